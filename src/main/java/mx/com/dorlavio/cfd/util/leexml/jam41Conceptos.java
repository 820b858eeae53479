/*
 * Reads every cfdi:Concepto element of a parsed CFDI document into a list of six-slot string
 * arrays, one per element in document order. It then offers indexed access, a count and a summed
 * importe. The constructor does all the reading through addConcepto, which is the single path that
 * fills the list, so rows added later by callers share the same layout.
 */
package mx.com.dorlavio.cfd.util.leexml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41Conceptos {
	public static final int KEY_cantidad=0;
	public static final int KEY_unidad=1;
	public static final int KEY_noIdentificacion=2;
	public static final int KEY_descripcion=3;
	public static final int KEY_valorUnitario=4;
	public static final int KEY_importe=5;
	
	/**
	 * Each entry is indexed by the KEY_ constants, not by the argument order of addConcepto.
	 */
	private Vector<String[]> vctUuidConcepto=new Vector<String[]>();	
	private Document doc = null;	
	

	public jam41Conceptos(Document argdoc) throws Exception{
		doc=argdoc;

		NodeList nodeLst = doc.getElementsByTagName("cfdi:Concepto");
		Node fstNode = nodeLst.item(0);

		// Only the first match is tested. When there is none the constructor throws, so every
		// instance holds at least one concepto.
		if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE) {
			  
			for(int s=0;s<nodeLst.getLength();s++){
	
				Node fstNodeD = nodeLst.item(s);
			   
				if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
			   
				  Element fstElmntD = (Element)fstNodeD;
			  
				  // getAttribute returns an empty string for an absent attribute, so a row never
				  // holds null.
				  this.addConcepto(
								fstElmntD.getAttribute("descripcion"), 
								fstElmntD.getAttribute("cantidad"), 
								fstElmntD.getAttribute("valorUnitario"), 
								fstElmntD.getAttribute("unidad"), 
								fstElmntD.getAttribute("importe"),
								fstElmntD.getAttribute("noIdentificacion"));
					
				}
			}
		}
		else throw new Exception("No se encontro la Clave Conceptos");	
	}
	
	public void addConcepto(String argDescripcion,String argCantidad,String argValorUnitario,String argUnidad,String argImporte,String argNoIdentificacion){
		String[] arrTmp=new String[6];

		arrTmp[KEY_descripcion]=argDescripcion;
		arrTmp[KEY_cantidad]=argCantidad;
		arrTmp[KEY_valorUnitario]=argValorUnitario;
		arrTmp[KEY_unidad]=argUnidad;
		arrTmp[KEY_importe]=argImporte;
		arrTmp[KEY_noIdentificacion]=argNoIdentificacion;
		
		vctUuidConcepto.add(arrTmp);		
	}
	
	public double getTotal(){
		double dblReto=0;
		String[] arrToma;
		
		for(int i=0;i<this.getCount();i++){
			arrToma=this.getConcepto(i);
			// A blank or non-numeric importe makes new Double throw NumberFormatException. For
			// example, importes "100.00" and "16.50" give 116.5.
			dblReto+=new Double(arrToma[KEY_importe]).doubleValue();
		}
		
		return dblReto;
	}
	
	public boolean isConceptos(){
		if(this.vctUuidConcepto.size()==0)return false;
		return true;
	}
	
	public String[] getConcepto(int argFile){
		return this.vctUuidConcepto.get(argFile);
	}
	public int getCount()
	{
		return this.vctUuidConcepto.size();
	}

}
