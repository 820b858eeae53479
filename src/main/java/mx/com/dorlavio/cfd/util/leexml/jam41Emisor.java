/*
 * Wraps the first cfdi:Emisor element of a parsed CFDI document and its first cfdi:DomicilioFiscal
 * descendant, reading attributes on each getter call. The constructor throws when there is no
 * emisor. The address element may be absent, and the address getters then return empty strings.
 */
package mx.com.dorlavio.cfd.util.leexml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41Emisor {
	// XML del cfdi
	private Document doc = null;

	private Element fstElmntEmisor;
	private Element fstElmntDomicilio;
	
	public jam41Emisor(Document argdoc) throws Exception {
		this.doc = argdoc;

		NodeList nodeLst = doc.getElementsByTagName("cfdi:Emisor");
		Node fstNode = nodeLst.item(0);
		// The cast comes before the null check, and casting null is allowed, so an absent emisor
		// still reaches the exception below.
		fstElmntEmisor = (Element) fstNode;
		
		  if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
			  
			  NodeList nodeDomi = fstElmntEmisor.getElementsByTagName("cfdi:DomicilioFiscal");
			  fstNode = nodeDomi.item(0);
			  // Stays null when the emisor has no DomicilioFiscal; getAttributeDomicilio absorbs
			  // that case.
			  fstElmntDomicilio = (Element)fstNode;
		  }
		  else throw new Exception("No se encontro la Clave Emisor");

	}
	
	public String getRfc(){
		return fstElmntEmisor.getAttribute("rfc");
	}
	
	public String getNombre(){
		String strNombre=fstElmntEmisor.getAttribute("nombre");
		// An absent or empty nombre falls back to the rfc attribute.
		if (strNombre.equalsIgnoreCase(""))strNombre=this.getRfc();
		return strNombre;
	}
	
 	private String getAttributeDomicilio(String argValor){
		String strReto="";
		try{
			// A null fstElmntDomicilio throws NullPointerException here, and the catch turns it
			// into "".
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
