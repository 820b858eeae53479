/*
 * Describes an addenda node for an invoice drawn up in a foreign currency, holding the currency
 * code and its exchange rate. The constructor lists moneda and then cotizacion in the order
 * vector, and calls doCargaAtributos to attach a descriptor to each key via setAtributos.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam82monedaextranjera extends jam01modelo implements jam03acceso {
	public static final String moneda             = "moneda";
	public static final String cotizacion         = "cotizacion";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName() {		
		return "ext:MonedaExtranjera";
	}
	
	public String getDescription() {
		return "Nodo opcional de addenda para especificar en la moneda que se ha confeccionado la factura";
	} 
	
	public boolean isConDetalles(){
		return false;
	}
	
	public jam82monedaextranjera(jamcfd objThisCall) {
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(moneda);
		vctOrdenCadenaOriginal.addElement(cotizacion);
		doCargaAtributos();
	} 
	
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	
	public void doCargaAtributos() {
		jam02atributos objAtri = null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Moneda extranjera con que se a confeccionado la factura");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		// Restricts moneda to the comma-separated list USD,EUR. It is the only key in this file
		// with a list of permitted values.
		objAtri.setValoresPermitidos("USD,EUR");
		setAtributos(moneda, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Cotizacion de la moneda extranjera a la moneda nacional confeccionada a la fecha de la factura");
		objAtri.setUso("O");
		// cotizacion uses the special type t_Importe rather than an xs base type. Neither key in
		// this node sets a whitespace rule.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(cotizacion, objAtri);
	}
	
	public void setXml(Document argDocumento) {
	}
}
