/*
 * Wraps the first cfdi:Receptor element of a parsed CFDI document and its first cfdi:Domicilio
 * descendant, reading attributes on each getter call. The constructor throws when no receptor
 * exists. A missing address leaves its element null, and the address getters then return empty
 * strings.
 */
package mx.com.dorlavio.cfd.util.leexml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41Receptor {
	// XML del cfdi
	private Document doc = null;

	private Element fstElmntReceptor;
	private Element fstElmntDomicilio;
	
	public jam41Receptor(Document argdoc) throws Exception {
		doc = argdoc;

		NodeList nodeLst = doc.getElementsByTagName("cfdi:Receptor");
		Node fstNode = nodeLst.item(0);
		// Casting null is allowed, so an absent receptor still reaches the exception below.
		fstElmntReceptor = (Element) fstNode;
		
		  if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
			  
			  // The receptor address is read from cfdi:Domicilio, whereas jam41Emisor reads
			  // cfdi:DomicilioFiscal.
			  NodeList nodeDomi = fstElmntReceptor.getElementsByTagName("cfdi:Domicilio");
			  fstNode = nodeDomi.item(0);
			  fstElmntDomicilio = (Element)fstNode;
		  }
		  else throw new Exception("No se encontro la Clave Receptor");

	}
	
	public String getRfc(){
		return fstElmntReceptor.getAttribute("rfc");
	}
	
	public String getNombre(){
		String strNombre=fstElmntReceptor.getAttribute("nombre");
		// An absent or empty nombre falls back to the rfc attribute, which may itself be "".
		if (strNombre.equalsIgnoreCase(""))strNombre=this.getRfc();
		
		return strNombre;
	}
	
	private String getAttributeDomicilio(String argValor){
		String strReto="";
		try{
			// A null fstElmntDomicilio throws NullPointerException here, and the catch maps it to
			// "".
			strReto=fstElmntDomicilio.getAttribute(argValor);
		}
		catch (Exception eg){
			strReto="";
		}		
		
		return strReto;
	}
 
	public String getPais(){
		return this.getAttributeDomicilio("pais");
	}

	public String getEstado(){
		return this.getAttributeDomicilio("estado");
	}

	public String getMunicipio(){
		return this.getAttributeDomicilio("municipio");
	}
	
	public String getColonia(){
		return this.getAttributeDomicilio("colonia");
	}

	public String getLocalidad(){
		return this.getAttributeDomicilio("localidad");
	}

	public String getCodigoPostal(){
		return this.getAttributeDomicilio("codigoPostal");
	}
	
	public String getCalle(){
		return this.getAttributeDomicilio("calle");
	}
	
	public String getNoExterior(){
		return this.getAttributeDomicilio("noExterior");
	}

	public String getNoInterior(){
		return this.getAttributeDomicilio("noInterior");
	}
	
	
}
