/*
 * Collects the transferred (cfdi:Traslado) and withheld (cfdi:Retencion) tax lines under the first
 * cfdi:Impuestos element into two lists of four-slot string arrays. It then appends the local tax
 * lines that jam41ImpuestosLocales reads from the same document, so in each list the federal rows
 * come first and the local rows after them. Rows are indexed by the KEY_ constants, with
 * KEY_ignorar starting at "N"; setTrasladadosExcluye flips it to "S". The totals parse each
 * importe leniently and return the sum as a Double string.
 */
package mx.com.dorlavio.cfd.util.leexml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41Impuestos {
	public static final int KEY_importe=0;
	public static final int KEY_impuesto=1;
	public static final int KEY_tasa=2;
	public static final int KEY_ignorar=3;

	// XML del cfdi
	private Document doc = null;

	private Element fstElmntImpuestos;
	
	private Vector<String[]> vctTrasladados=new Vector<String[]>();
	private Vector<String[]> vctRetenidos=new Vector<String[]>();
	/**
	 * Built first in the constructor, before the Impuestos check, so its own reading runs even
	 * when this constructor then throws.
	 */
	private jam41ImpuestosLocales objXmlImpuestosLocales;

	public jam41Impuestos(Document argdoc) throws Exception{
		doc=argdoc;
		objXmlImpuestosLocales=new jam41ImpuestosLocales(argdoc);

		String strNameClave="";
		
		strNameClave="cfdi:Impuestos";
		NodeList nodeLst = doc.getElementsByTagName(strNameClave);
		Node fstNode = nodeLst.item(0);
		
		  if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
			  fstElmntImpuestos=(Element)fstNode;
			  
// TRASLADOS BEGIN
				strNameClave="cfdi:Traslado";
			  
				// getElementsByTagName searches all descendants, so Traslado elements at any depth
				// under Impuestos are collected.
				NodeList nodeTrasladado=fstElmntImpuestos.getElementsByTagName(strNameClave);
				fstNode = nodeTrasladado.item(0);
				
				if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
					
					for(int s=0;s<nodeTrasladado.getLength();s++){

						Node fstNodeD = nodeTrasladado.item(s);
					   
						if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
					   
						  Element fstElmntD = (Element)fstNodeD;

						  String[] arrTmp=new String[4];
						  arrTmp[jam41Impuestos.KEY_importe]=fstElmntD.getAttribute("importe");	
						  arrTmp[jam41Impuestos.KEY_impuesto]=fstElmntD.getAttribute("impuesto");	
						  arrTmp[jam41Impuestos.KEY_tasa]=fstElmntD.getAttribute("tasa");	
						  // Every row starts with KEY_ignorar set to "N"; only
						  // setTrasladadosExcluye changes it.
						  arrTmp[jam41Impuestos.KEY_ignorar]="N";			 			
		
						  this.vctTrasladados.add(arrTmp);
					   		
						}
					}					
				}

				if(this.objXmlImpuestosLocales.isImpuestosLocales()){
					String[] strTraslados;
					for(int i=0;i<this.objXmlImpuestosLocales.getCountTrasladados();i++){
						strTraslados=this.objXmlImpuestosLocales.getTrasladados(i);
						// The local array objects are added by reference. Changes made through
						// this list, such as setTrasladadosExcluye, are therefore also seen
						// through getImpuestosLocales().
						vctTrasladados.add(strTraslados);
					}
				}

// TRASLADOS END

// RETENIDOS BEGIN
				strNameClave="cfdi:Retencion";
			  
				NodeList nodeRetenido=fstElmntImpuestos.getElementsByTagName(strNameClave);
				fstNode=nodeRetenido.item(0);

				if(fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
					
					for(int s=0;s<nodeRetenido.getLength();s++){

						Node fstNodeD = nodeRetenido.item(s);
					   
						if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
					   
						  Element fstElmntD = (Element)fstNodeD;
					  
						  String[] arrTmp=new String[4];
						  arrTmp[jam41Impuestos.KEY_importe]=fstElmntD.getAttribute("importe");	
						  arrTmp[jam41Impuestos.KEY_impuesto]=fstElmntD.getAttribute("impuesto");	
						  // Retencion rows carry no rate here, so the tasa slot is filled with
						  // "0.00".
						  arrTmp[jam41Impuestos.KEY_tasa]="0.00";	
						  arrTmp[jam41Impuestos.KEY_ignorar]="N";	
						  
						  this.vctRetenidos.add(arrTmp);
					   		
						}
					}					
				}

				if(this.objXmlImpuestosLocales.isImpuestosLocales()){
					String[] strRetenidos;
					
					for(int i=0;i<this.objXmlImpuestosLocales.getCountRetenidos();i++){
						strRetenidos=this.objXmlImpuestosLocales.getRetenidos(i);
						vctRetenidos.add(strRetenidos);
					}
				}
// RETENIDOS END
		  }
		  else throw new Exception("No se encontro la Clave Impuestos");

	}
	
	public boolean isImpuestosLocales(){
		// True when cfdi:Impuestos was found, which holds for every instance whose constructor
		// returned.
		if(this.fstElmntImpuestos==null)return false;
		return true;
	}
	
	public jam41ImpuestosLocales getImpuestosLocales(){
		return this.objXmlImpuestosLocales;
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
		double dblTotalTrasladados=0;
		
		for(int i=0;i<this.getCountTrasladados();i++){
			// Every row is summed, including rows marked "S" in KEY_ignorar.
			dblTotalTrasladados+=this.getDefaultCero(this.getTrasladados(i)[KEY_importe]);
		}
		
		// Double.toString formats the sum. For example, importes "16.00" and "" give "16.0", and
		// values from 10^7 up come out in E notation such as "1.0E7".
		return new Double(dblTotalTrasladados).toString();
	}
	
	 private double getDefaultCero(String argValor){
		 double dblValor;
		 
		 try{
			 // Blank or non-numeric text makes new Double throw NumberFormatException, and null
			 // makes it throw NullPointerException; both are counted as 0.
			 dblValor=new Double(argValor).doubleValue();
		 }
		 catch(Exception en){
			 dblValor=0;
		 }
		 
		 return dblValor;
	 }
	 
	public String getTotalRetenidos(){
		double dblTotalRetenidos=0;
		
		for(int i=0;i<this.getCountRetenidos();i++){
			dblTotalRetenidos+=this.getDefaultCero(this.getRetenidos(i)[KEY_importe]);
		}
		
		return new Double(dblTotalRetenidos).toString();
	}
	
	public String[] getTrasladados(int argIndex){
		return this.vctTrasladados.get(argIndex);
	}

	public void setTrasladadosExcluye(int argIndex){
		String[] arrTraslados=this.getTrasladados(argIndex);
		arrTraslados[KEY_ignorar]="S";
		// An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
		this.vctTrasladados.set(argIndex, arrTraslados);
	}

	
	
	public int getCountTrasladados(){
		return this.vctTrasladados.size();
	}
	
	public String[] getRetenidos(int argIndex){
		return this.vctRetenidos.get(argIndex);
	}
	
    public int getCountRetenidos(){
    	return this.vctRetenidos.size();
    }
}
