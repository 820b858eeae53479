/*
 * Describes an addenda node with the accounting references for the invoice: a policy number and
 * the policy date. The constructor puts both keys in the order vector and then calls
 * doCargaAtributos, which gives each key a descriptor through setAtributos. getKeyOrden returns
 * that vector itself rather than a copy.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam81contabilidad extends jam01modelo implements jam03acceso {
	public static final String polizano           = "polizano";
	public static final String polizafecha        = "polizafecha";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName() {		
		return "ext:Contabilidad";
	}
	
	public String getDescription() {
		return "Nodo opcional de addenda para agregar los datos de la contabilidad";
	} 
	
	public boolean isConDetalles(){
		return false;
	}
	
	/**
	 * The order vector is filled before doCargaAtributos runs, so polizano always comes before
	 * polizafecha.
	 */
	public jam81contabilidad(jamcfd objThisCall) {
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(polizano);
		vctOrdenCadenaOriginal.addElement(polizafecha);
		doCargaAtributos();
	} 
	
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	
	public void doCargaAtributos() {
		jam02atributos objAtri = null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Referencia o No. de Poliza que respalda la transaccion contable de la factura");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(polizano, objAtri);
		
		// polizafecha is typed xs:dateTime while polizano stays a plain xs:string. Both keys share
		// the same uso code and the Colapsar whitespace setting.
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Fecha que se realizo la poliza contable que respalda la factura digital");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:dateTime");
		objAtri.setEspacioEnBlanco("Colapsar");		
		setAtributos(polizafecha, objAtri);
	}
	
	public void setXml(Document argDocumento) {
	}
}
