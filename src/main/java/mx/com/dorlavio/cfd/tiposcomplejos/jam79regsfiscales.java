/*
 * Describes a node that carries the name of the regimen under which the issuing taxpayer is taxed.
 * The constructor first puts the single key regimen in the order vector and then, through
 * doCargaAtributos, attaches that key's descriptor to the jam01modelo base. getName builds the
 * node name by prefixing whatever getVersionXML returns.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam79regsfiscales extends jam01modelo implements jam03acceso {
	public static final String regimen            = "Regimen";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName() {		 
		return getVersionXML() + "RegimenFiscal";
	}
	
	public String getDescription() {
		return "Nodo requerido para incorporar los regimenes en los que tributa el contribuyente emisor. Puede contener mas de un regimen.";
	} 
	
	public boolean isConDetalles(){
		return false;
	}
	
	public jam79regsfiscales(jamcfd objThisCall) {
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(regimen);
		
		doCargaAtributos();
	} 
	
	/**
	 * Returns the field itself, not a copy, so a caller that edits it changes this node's key
	 * order.
	 */
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	
	public void doCargaAtributos() {
		jam02atributos objAtri = null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para incorporar el nombre del regimen en el que tributa el contribuyente emisor.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		setAtributos(regimen, objAtri);
	}
	
	public void setXml(Document argDocumento) {
	}
}
