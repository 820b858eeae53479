/*
 * Reads the implocal:ImpuestosLocales element inside the first cfdi:Complemento into two lists:
 * local transferred taxes from implocal:TrasladosLocales and local withholdings from
 * implocal:RetencionesLocales. The rows use the same four-slot layout as jam41Impuestos, so that
 * class can append them to its own lists. Unlike the other readers, the constructor does not throw
 * for missing elements. Without the complement or the ImpuestosLocales element, both lists stay
 * empty and fstImpuestosLocales stays null. Totals are returned as written in the document, not
 * summed.
 */
package mx.com.dorlavio.cfd.util.leexml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41ImpuestosLocales {
	/**
	 * These hold the same values as the jam41Impuestos constants, which the constructor uses to
	 * fill the rows.
	 */
	public static final int KEY_importe=0;
	public static final int KEY_impuesto=1;
	public static final int KEY_tasa=2;
	public static final int KEY_ignorar=3;

	// XML del cfdi
	private Document doc = null;

	/**
	 * Non-null only once implocal:ImpuestosLocales is found; isImpuestosLocales and both totals
	 * depend on it.
	 */
	private Element fstImpuestosLocales=null;
	
	private Vector<String[]> vctTrasladados=new Vector<String[]>();
	private Vector<String[]> vctRetenidos=new Vector<String[]>();

	public jam41ImpuestosLocales(Document argdoc) throws Exception{
		doc=argdoc;
		
		String strNameClave="";
		
		strNameClave="cfdi:Complemento";
		
		NodeList nodeLst = doc.getElementsByTagName(strNameClave);
		Node fstNode = nodeLst.item(0);
		
		  if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){

			  Element fstComplemento=(Element) fstNode;
				
				strNameClave="implocal:ImpuestosLocales";
			  
				// Only the first cfdi:Complemento is searched, so an ImpuestosLocales element in a
				// later one is not read.
				NodeList nodeLocales=fstComplemento.getElementsByTagName(strNameClave);
				fstNode = nodeLocales.item(0);
		
				if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
					
					this.fstImpuestosLocales=(Element) fstNode;

// TRASLADOS BEGIN
					
					strNameClave="implocal:TrasladosLocales";
				  
					// The tag name must match exactly, with the implocal prefix that jam98traslado
					// writes, and attribute names here are capitalised, unlike in cfdi:Traslado.
					NodeList nodeTrasladado=fstImpuestosLocales.getElementsByTagName(strNameClave);
					fstNode = nodeTrasladado.item(0);
					
					if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
						
						for(int s=0;s<nodeTrasladado.getLength();s++){

							Node fstNodeD = nodeTrasladado.item(s);
						   
							if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
						   
							  Element fstElmntD = (Element)fstNodeD;

							  String[] arrTmp=new String[4];
							  arrTmp[jam41Impuestos.KEY_importe]=fstElmntD.getAttribute("Importe");	
							  arrTmp[jam41Impuestos.KEY_impuesto]=fstElmntD.getAttribute("ImpLocTrasladado");	
							  arrTmp[jam41Impuestos.KEY_tasa]=fstElmntD.getAttribute("TasadeTraslado");	
							  // Every local row starts as "N" in KEY_ignorar, matching the federal
							  // rows it is merged with.
							  arrTmp[jam41Impuestos.KEY_ignorar]="N";	
			
							  this.vctTrasladados.add(arrTmp);
						   		
							}
						}					
					}
// TRASLADOS END

// RETENIDOS BEGIN
					strNameClave="implocal:RetencionesLocales";
				  
					NodeList nodeRetenido=fstImpuestosLocales.getElementsByTagName(strNameClave);
					fstNode = nodeRetenido.item(0);
					
					if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
						
						for(int s=0;s<nodeRetenido.getLength();s++){

							Node fstNodeD = nodeRetenido.item(s);
						   
							if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
						   
							  Element fstElmntD = (Element)fstNodeD;
						  
							  String[] arrTmp=new String[4];
							  arrTmp[jam41Impuestos.KEY_importe]=fstElmntD.getAttribute("Importe");	
							  arrTmp[jam41Impuestos.KEY_impuesto]=fstElmntD.getAttribute("ImpLocRetenido");	
							  // RetencionesLocales rows get a fixed "0.00" tasa, as jam41Impuestos
							  // does for retenciones.
							  arrTmp[jam41Impuestos.KEY_tasa]="0.00";	
							  arrTmp[jam41Impuestos.KEY_ignorar]="N";	
							  
							  this.vctRetenidos.add(arrTmp);
						   		
							}
						}					
					}
// RETENIDOS END
		  }

		 }


	}
	
	public boolean isImpuestosLocales(){
		if(this.fstImpuestosLocales==null)return false;
		return true;
	}
	
	public boolean isTrasladados(){
		if(this.vctTrasladados.size()==0) return false;
		return true;
	}
	
	public boolean isRetenciones(){
		if(this.vctRetenidos.size()==0) return false;
		return true;
	}

	public String getTotalTrasladados(){
		String strTotalTrasladados="";
		
		if(this.fstImpuestosLocales==null){
			strTotalTrasladados="";
		}
		else{
			// Returns the TotaldeTraslados attribute as text, or "" when it is absent, so it can
			// differ from the sum of the rows.
			strTotalTrasladados=this.fstImpuestosLocales.getAttribute("TotaldeTraslados");
		}

		return strTotalTrasladados;
	}
	 
	public String getTotalRetenidos(){
		String strTotalRetenidos="";
		
		if(this.fstImpuestosLocales==null){
			strTotalRetenidos="";
		}
		else{
			// The same rule applies to TotaldeRetenciones.
			strTotalRetenidos=this.fstImpuestosLocales.getAttribute("TotaldeRetenciones");
		}

		return strTotalRetenidos;
	}
	
	public String[] getTrasladados(int argFile){
		return this.vctTrasladados.get(argFile);
	}

	public int getCountTrasladados(){
		return this.vctTrasladados.size();
	}
	
	public String[] getRetenidos(int argFile){
		return this.vctRetenidos.get(argFile);
	}

    public int getCountRetenidos(){
    	return this.vctRetenidos.size();
    }
}
