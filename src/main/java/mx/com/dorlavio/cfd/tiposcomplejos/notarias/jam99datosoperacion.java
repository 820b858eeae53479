/*
 * Holds the operation data group with five attributes: the notarial instrument number, its signing
 * date, and three amounts (MontoOperacion, Subtotal and IVA). The constructor records the five
 * keys in order, then calls doCargaAtributos, which creates one jam02atributos rule per key and
 * passes it to the base class with setAtributos. Every attribute here is marked R, and the group
 * keeps no child items.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99datosoperacion extends jam01modelo
	implements jam03acceso
{
	public static final String numInstrumentoNotarial = "NumInstrumentoNotarial";
	public static final String fechaInstNotarial = "FechaInstNotarial";
	public static final String montoOperacion = "MontoOperacion";
	public static final String subtotal = "Subtotal";
	public static final String iva = "IVA";
	
	/**
	 * Five-key order set in the constructor. getKeyOrden returns this same vector.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	@Override
	public String getName(){ return "notariospublicos:DatosOperacion" ; }
	@Override
	public String getDescription(){ return "Datos de Operacion de las notarias"; }
	@Override
	public boolean isConDetalles(){ return false; }
	
	public jam99datosoperacion( jamcfd objThisCall ){
		super(objThisCall);
		// Order of these calls fixes the order getKeyOrden reports, starting with
		// NumInstrumentoNotarial and ending with IVA.
		this.vctOrdenCadenaOriginal.addElement( numInstrumentoNotarial );
		this.vctOrdenCadenaOriginal.addElement( fechaInstNotarial );
		this.vctOrdenCadenaOriginal.addElement( montoOperacion );
		this.vctOrdenCadenaOriginal.addElement( subtotal );
		this.vctOrdenCadenaOriginal.addElement( iva );
		this.doCargaAtributos();
	}
	@Override
	public Vector<String> getKeyOrden(){ return this.vctOrdenCadenaOriginal; }
	
	@Override
	public void doCargaAtributos(){
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido que indica el numero del instrumento Notarial donde consta la operacion." );
			objAtri.setUso( "R" );
			// Integer bounds are inclusive. For example, 999999 is accepted and 1000000 is out of
			// range.
			objAtri.setTipoBase( "xs:integer" );
			objAtri.setValorMinimoIncluyete( "1" );
			objAtri.setValorMaximoIncluyete( "999999" );
			this.setAtributos( numInstrumentoNotarial ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido que indica la fecha de firma del instrumento Notarial." );
			objAtri.setUso( "R" );
			// xs:date means the XML Schema date form, year-month-day, with no time part.
			objAtri.setTipoBase( "xs:date" );
			this.setAtributos( fechaInstNotarial ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el monto de la contraprestacion o valor de la operacion.." );
			objAtri.setUso( "R" );
			// All three amounts share the t_Importe base type. No rule here ties Subtotal and IVA
			// to MontoOperacion.
			objAtri.setTipoBase( "t_Importe" );
			this.setAtributos( montoOperacion ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el subtotal de la contraprestacion o su valor en la operacion." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "t_Importe" );
			this.setAtributos( subtotal ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el IVA de la contraprestacion o su valor en la operacion." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "t_Importe" );
			this.setAtributos( iva ,objAtri );
	}

	@Override
	public void setXml( Document argDocumento ){
	}



	
}
