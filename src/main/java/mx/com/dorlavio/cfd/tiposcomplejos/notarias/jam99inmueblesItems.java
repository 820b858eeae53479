/*
 * Describes the property element of the notaries complement. The constructor records eleven
 * attribute keys in the order that getKeyOrden later returns. It then calls doCargaAtributos,
 * which registers a jam02atributos rule for each key through setAtributos. Each rule carries a
 * description, a use flag of "R" or "O", a base or special type, and either a length range or a
 * pattern. The element name and description are fixed strings.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99inmueblesItems extends jam01modelo implements jam03acceso {
	/**
	 * Each value is the key used both in the order vector and in setAtributos, so the two stay in
	 * step only while the same constant is used in both places.
	 */
	public static final String tipoInmueble = "TipoInmueble";
	public static final String calle = "Calle";
	public static final String noExterior = "NoExterior";
	public static final String noInterior = "NoInterior";
	public static final String colonia = "Colonia";
	public static final String localidad = "Localidad";
	public static final String referencia = "Referencia";
	public static final String municipio = "Municipio";
	public static final String estado = "Estado";
	public static final String pais = "Pais";
	public static final String codigoPostal = "CodigoPostal";

	
	/**
	 * Holds the keys in the order the constructor adds them; getKeyOrden returns this same vector,
	 * not a copy.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	@Override
	public String getName() {
		return "notariospublicos:DescInmueble";
	}

	@Override
	public String getDescription() {
		return "Inmueble de compra venta";
	}

	@Override
	public boolean isConDetalles() {
		return false;
	}

	/**
	 * The order of the addElement calls is the order getKeyOrden reports, so a new key must be
	 * inserted at its place in that sequence.
	 */
	public jam99inmueblesItems(jamcfd objThisCall) {
		super(objThisCall);

		vctOrdenCadenaOriginal.addElement(tipoInmueble);
		vctOrdenCadenaOriginal.addElement(calle);
		vctOrdenCadenaOriginal.addElement(noExterior);
		vctOrdenCadenaOriginal.addElement(noInterior);
		vctOrdenCadenaOriginal.addElement(colonia);
		vctOrdenCadenaOriginal.addElement(localidad);
		vctOrdenCadenaOriginal.addElement(referencia);
		vctOrdenCadenaOriginal.addElement(municipio);
		vctOrdenCadenaOriginal.addElement(estado);
		vctOrdenCadenaOriginal.addElement(pais);
		vctOrdenCadenaOriginal.addElement(codigoPostal);

		// Called from the constructor, so every instance has its rules loaded before any caller
		// can reach it.
		doCargaAtributos();
	}

	@Override
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	@Override
	public void setXml(Document argDocumento) {
		
	}
	@Override
	public void doCargaAtributos() {
		//Atributo requerido
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para la expresion del tipo de inmueble enajenado conforme al catalogo publicado en el portal del SAT en internet.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// Exactly two digits: "03" fits the pattern, while "3" and "103" do not when the whole
		// value must match.
		objAtri.setPatron("[0-9]{2}");
		setAtributos(tipoInmueble, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo requerido sirve para precisar la avenida, calle, camino o carretera donde se ubica el inmueble");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// Length limits are passed as strings; here a street must be 1 to 150 characters.
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("150");
		setAtributos(calle, objAtri);
		//Atributo opcional
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para expresar el numero particular en donde se da la ubicacion del inmueble en una calle dada.");
		// Use "O" marks an optional attribute, against "R" for the required ones.
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("55");
		setAtributos(noExterior, objAtri);
		//Atributo opcional
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para expresar informacion adicional para especificar la ubicacion cuando calle y numero exterior (noExterior) no resulten suficientes para determinar la ubicacion precisa del inmueble.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("30");
		setAtributos(noInterior, objAtri);
		//Atributo opcional
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para precisar la colonia en donde se da la ubicacion del inmueble cuando se desea ser mas especifico en casos de ubicaciones urbanas.");
		objAtri.setUso("O");
		// From colonia on, the type is set with setTipoEspecial instead of setTipoBase, with the
		// same "xs:string" value.
		objAtri.setTipoEspecial("xs:string"); 
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		setAtributos(colonia, objAtri);
		//Atributo opcional
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional que sirve para precisar la ciudad o poblacion donde se da la ubicacion del inmueble.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string"); 
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		setAtributos(localidad, objAtri);
		//Atributo opcional
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para expresar una referencia adicional de ubicacion del inmueble.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string"); 
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		setAtributos(referencia, objAtri);
		//Atributo requerido
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para precisar el municipio o delegacion (en el caso del Distrito Federal) en donde se da la ubicacion del inmueble.");
		// Required like calle, with the same 1 to 100 limits as the optional locality fields.
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string"); 
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		setAtributos(municipio, objAtri);
		//Atributo requerido
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Entidad Federativa donde se ubica el inmueble conforme al catalogo publicado en el portal del SAT en internet.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string"); 
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		setAtributos(estado, objAtri);
		//Atributo requerido
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para precisar el pais donde se da la ubicacion, conforme al catalogo publicado en el portal del SAT en internet.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string"); 
		// Pais and codigoPostal carry a pattern and no length range, so the pattern alone fixes
		// their size.
		objAtri.setPatron("[A-Z,n]{3}");
		setAtributos(pais, objAtri);
		//Atributo requerido
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para asentar el codigo postal en donde se da la ubicacion del inmueble.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string"); 
		// Five digits, e.g. "06600"; a four-digit code such as "6600" does not fit.
		objAtri.setPatron("[0-9]{5}");
		setAtributos(codigoPostal, objAtri);
	}

}
