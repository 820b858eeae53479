/*
 * Describes an addenda node holding the extra invoice data that gets printed, with five keys. The
 * constructor lists the keys in the order vector first and then calls doCargaAtributos. That
 * method builds one jam02atributos per key and passes it to setAtributos under the same constant,
 * so each key in the order vector gets a descriptor. getName returns the same ext-prefixed name
 * whatever getVersionCFD reports.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam80datosimpresos extends jam01modelo implements jam03acceso {
	public static final String ordendecompras     = "ordendecompras";
	public static final String fechavto           = "fechavto";
	public static final String condicionpago      = "condicionpago";
	public static final String observaciones      = "observaciones";
	public static final String anticipo           = "anticipo";
	
	/**
	 * Key order for the node. The constructor fills it as ordendecompras, fechavto, condicionpago,
	 * observaciones, anticipo, which matches the order in which doCargaAtributos registers them.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName() {		
		if (getVersionCFD().equalsIgnoreCase("2.0"))  
			return "ext:DatosImpresos";
		else
			return "ext:DatosImpresos";
	}
	
	public String getDescription() {
		return "Nodo opcional de addenda que se utiliza para agregar todos los datos anexos que se imprimen";
	} 
	
	public boolean isConDetalles(){
		return false;
	}
	
	public jam80datosimpresos(jamcfd objThisCall) {
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(ordendecompras);
		vctOrdenCadenaOriginal.addElement(fechavto);
		vctOrdenCadenaOriginal.addElement(condicionpago);
		vctOrdenCadenaOriginal.addElement(observaciones);
		vctOrdenCadenaOriginal.addElement(anticipo);
		doCargaAtributos();
	} 
	
	/**
	 * Hands out the live vector, so changes made by a caller alter the order that every later
	 * reader of this instance sees.
	 */
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	
	public void doCargaAtributos() {
		jam02atributos objAtri = null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Numero de Orden de compras relacionada con la factura");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(ordendecompras, objAtri);
		
		// fechavto is the only date-typed key in this node and is declared as xs:dateTime.
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Fecha de vencimiento de la factura para el pago total.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:dateTime");
		objAtri.setEspacioEnBlanco("Colapsar");		
		setAtributos(fechavto, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Condiciones de pago de la factura digital");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setEspacioEnBlanco("Colapsar");		
		setAtributos(condicionpago, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Observaciones generales de la factura electronica");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setEspacioEnBlanco("Colapsar");		
		setAtributos(observaciones, objAtri);
		
		// Unlike the other four keys, anticipo gets the special type t_Importe instead of an xs
		// base type.
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Anticipo de la factura");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("t_Importe");
		objAtri.setEspacioEnBlanco("Colapsar");				
		setAtributos(anticipo, objAtri);
	}
	
	public void setXml(Document argDocumento) {
	}
}
