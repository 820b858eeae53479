/*
 * Describes the attribute set of the Mabe addenda root node. The constructor records eighteen
 * attribute keys in a fixed order, stores three namespace declarations through setVariable, and
 * then calls doCargaAtributos, which passes one jam02atributos per key to the inherited
 * setAtributos. Callers read the key order back through getKeyOrden. The class holds metadata only
 * and no attribute values, and the detail, tax, retention and discount nodes are described by the
 * sibling classes in this package.
 */
package mx.com.dorlavio.cfd.estructura.addendas.mabe;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

/**
 * <p>
 * This class represent the Addenda Mabe
 * </p>
 *
 */
public class jam01documento extends jam01modelo implements jam03acceso {

	/**
	 * These names start with the xmlns and xsi prefixes, so they are namespace declaration names
	 * rather than element or data attribute names; the constructor pairs each one with a URI
	 * through setVariable.
	 */
	public static final String xmlns =  "xmlns:mabe";
	public static final String xmlnsxsi = "xmlns:xsi";
	/**
	 * The value stored under this key must hold two space-separated tokens, the namespace URI
	 * followed by the schema document location, as xsi:schemaLocation requires. Its first token
	 * must match the value stored under xmlns, so changing one URI means changing both.
	 */
	public static final String xsischemaLocation =  "xsi:schemaLocation";

	/**
	 * XML attribute names of the addenda. Each constant is both the key passed to setAtributos and
	 * the entry in the order list, so changing a value renames the attribute in both places. The
	 * subtotal has its own key; jam00addenda writes it as the importe of Subtotal.
	 */
	public static final String version = "version";
	public static final String tipoDocumento = "tipoDocumento";
	public static final String folio = "folio";
	public static final String fecha = "fecha";
	public static final String ordenCompra = "ordenCompra";
	public static final String referencia1 = "referencia1";
	public static final String referencia2 = "referencia2";
	public static final String tipoMoneda = "tipoMoneda";
	public static final String tipoCambio = "tipoCambio";
	public static final String importeConLetra = "importeConLetra";
	public static final String codigo = "codigo";
	public static final String plantaEntrega = "plantaEntrega";
	public static final String calle = "calle";
	public static final String noExterior = "noExterior";
	public static final String noInterior = "noInterior";
	public static final String codigoPostal = "codigoPostal";
	public static final String subtotal = "subtotal";
	/**
	 * The Java name is total but the key is "importe", so setAtributos(total, ...) and the order
	 * list both carry "importe". Search for the string rather than the constant name when tracing
	 * that XML attribute.
	 */
	public static final String total = "importe";

	/**
	 * Holds the attribute keys in the order getKeyOrden reports them. The constructor fills it
	 * once with eighteen distinct keys, and nothing in this class removes or clears entries.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName() {
		return "Addenda";
	}

	public String getDescription() {
		return "Nodo opcional para recibir las extensiones al presente formato que sean de utilidad al contribuyente. Para las reglas de uso del mismo, referirse al formato de origen.";
	}
	
	public boolean isConDetalles() {
		return false;
	}
	
	/**
	 * The field initializer that creates the vector runs only after super(objThisCall) returns. If
	 * the jam01modelo constructor called getKeyOrden, it would get null. The order list and
	 * doCargaAtributos name the same eighteen keys in the same sequence, from version to importe.
	 * Adding an attribute means adding it in both places; otherwise it is either ordered with no
	 * metadata or described but never ordered.
	 */
	public jam01documento(jamcfd objThisCall) {
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement(version);
		this.vctOrdenCadenaOriginal.addElement(tipoDocumento);
		this.vctOrdenCadenaOriginal.addElement(folio);
		this.vctOrdenCadenaOriginal.addElement(fecha);
		this.vctOrdenCadenaOriginal.addElement(ordenCompra);
		this.vctOrdenCadenaOriginal.addElement(referencia1);
		this.vctOrdenCadenaOriginal.addElement(referencia2);
		this.vctOrdenCadenaOriginal.addElement(tipoMoneda);
		this.vctOrdenCadenaOriginal.addElement(tipoCambio);
		this.vctOrdenCadenaOriginal.addElement(importeConLetra);
		this.vctOrdenCadenaOriginal.addElement(codigo);
		this.vctOrdenCadenaOriginal.addElement(plantaEntrega);
		this.vctOrdenCadenaOriginal.addElement(calle);
		this.vctOrdenCadenaOriginal.addElement(noExterior);
		this.vctOrdenCadenaOriginal.addElement(noInterior);
		this.vctOrdenCadenaOriginal.addElement(codigoPostal);
		this.vctOrdenCadenaOriginal.addElement(subtotal);
		this.vctOrdenCadenaOriginal.addElement(total);
		
		// The three namespace entries go through setVariable, not setAtributos, and none of them
		// is in the order list, so getKeyOrden never reports them.
		setVariable(xmlns, "http://recepcionfe.mabempresa.com/cfd/addenda/v1");
		setVariable(xmlnsxsi, "http://www.w3.org/2001/XMLSchema-instance");
		setVariable(xsischemaLocation, "http://recepcionfe.mabempresa.com/cfd/addenda/v1 http://recepcionfe.mabempresa.com/cfd/addenda/v1/mabev1.xsd");
		doCargaAtributos();
	}
	
	/**
	 * Returns the field itself, not a copy. A caller that adds or removes elements changes the
	 * order for every later reader of this instance.
	 */
	public Vector<String> getKeyOrden() {
		return this.vctOrdenCadenaOriginal;
	}
	
	/**
	 * Builds a separate jam02atributos for each key; the local variable is only reassigned between
	 * keys. Nine keys get uso "R": version, tipoDocumento, folio, fecha, tipoMoneda, codigo,
	 * plantaEntrega, subtotal and importe. The other nine get "O".
	 */
	public void doCargaAtributos() {
		jam02atributos objAtri = null;

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que muestra la version de la addenda de mabe.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("R");
		// Version is the only attribute in this class given an EspacioEnBlanco setting. It is also
		// the only one whose tipoEspecial is not an xs: or t_Importe type name.
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(version, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el tipo de documento enviado.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(tipoDocumento, objAtri);	

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el folio del documento.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(folio, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la fecha del documento.");
		objAtri.setUso("R");
		// Fecha is typed xs:date, which holds a date in YYYY-MM-DD form with no time of day.
		objAtri.setTipoEspecial("xs:date");
		setAtributos(fecha, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la orden de compra.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(ordenCompra, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la referencia1 opcional para uso futuro.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(referencia1, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la referencia2 opcional para uso futuro.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(referencia2, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el tipo de moneda MXP, USD, XEU.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(tipoMoneda, objAtri);		
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el tipo de cambio.");
		objAtri.setUso("O");
		// TipoCambio is the only xs:decimal attribute here, and it is optional. The two amounts
		// further down use the t_Importe type name instead.
		objAtri.setTipoEspecial("xs:decimal");
		setAtributos(tipoCambio, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe con letra.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(importeConLetra, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el codigo con el que se le identifica al proveeedor.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(codigo, objAtri);		

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la planta de destino.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(plantaEntrega, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la calle de la planta de destino.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(calle, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el no.- exterior de la planta de destino.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(noExterior, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el no.- interior de la planta de destino.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(noInterior, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el codigo postal de la planta de destino.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(codigoPostal, objAtri);		
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe subtotal del documento.");
		objAtri.setUso("R");
		// Subtotal and importe share the t_Importe type name with the amount attributes of the
		// detail, tax, retention and discount nodes.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(subtotal, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe total del documento.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(total, objAtri);		
	}

	public void setXml(Document xmlDoc) {

	}
}
