package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam90domicilio;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * La clase {@code jam20receptor} realiza acciones relativas al
 * atributo Receptor del CFD o CBB
 * 
 */
public class jam20receptor extends jam01modelo implements jam03acceso {

	/**
	 * Clave del Registro Federal de Contribuyentes correspondiente al
	 * contribuyente receptor del comprobante.
	 */
	public final static String rfc = "rfc";

	/**
	 * Nombre o razón social del contribuyente receptor.
	 */
	public final static String nombre = "nombre";

	/**
	 * Attribute order for the original string is rfc, then nombre. Reordering the additions in the
	 * constructor changes that string.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	private jam90domicilio objDomReceptor = null;

	/**
	 * REgresa el Nombre oficial de la clase
	 */
	public String getName() {
		return this.getVersionXML() + "Receptor";
	}

	/**
	 * Regresa la descripción de la clase
	 */
	public String getDescription() {
		return "Nodo requerido para precisar la informacion del contribuyente receptor del comprobante.";
	}

	public boolean isConDetalles() {
		return false;
	}

	/**
	 * Constructor de la clase
	 */
	public jam20receptor(jamcfd objThisCall) {
		super(objThisCall);

		// These two additions fix the order that getKeyOrden returns.
		this.vctOrdenCadenaOriginal.addElement(jam20receptor.rfc);
		this.vctOrdenCadenaOriginal.addElement(jam20receptor.nombre);
		// This object must exist before doCargaAtributos runs, because that method sets usage
		// flags on it. Calling it earlier would throw NullPointerException.
		this.objDomReceptor = new jam90domicilio("domicilio", this.getCfd());

		this.doCargaAtributos();

	}

	/**
	 * Regresa el orden de los atributos para la cadena original
	 */
	public Vector<String> getKeyOrden() {
		// Returns the same Vector this instance holds, so a caller that changes it alters the
		// order for every later use.
		return this.vctOrdenCadenaOriginal;
	}

	/**
	 * Carga las caracterticas de los atributos de la clase
	 */
	public void doCargaAtributos() {

		jam02atributos objAtri = null;

		// ///// RFC
		objAtri = new jam02atributos();
		objAtri
				.setDescripcion("Atributo requerido para precisar la Clave del Registro Federal de Contribuyentes correspondiente al contribuyente receptor del comprobante.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_RFC");
		this.setAtributos(jam20receptor.rfc, objAtri);

		// ///// Nombre
		objAtri = new jam02atributos();
		objAtri
				.setDescripcion("Atributo opcional para precisar el nombre o razon social del contribuyente receptor.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		this.setAtributos(jam20receptor.nombre, objAtri);

		// ////////////// DOMICILIO
		objAtri = new jam02atributos();
		objAtri
				.setDescripcion("Nodo para la definicion de la ubicacion donde se da el domicilio del receptor del comprobante fiscal.");
		// The domicilio node is registered as required under the key "domicilio". getDomicilioAtt
		// reads that same key.
		objAtri.setUso("R");
		this.setAtributos("domicilio", objAtri);
		// Within the address only pais is required ("R"). Every other part is optional ("O").
		this.objDomReceptor.setUsoCalle("O");
		this.objDomReceptor.setUsoNoExterior("O");
		this.objDomReceptor.setUsoNoInterior("O");
		this.objDomReceptor.setUsoColonia("O");
		this.objDomReceptor.setUsoLocalidad("O");
		this.objDomReceptor.setUsoReferencia("O");
		this.objDomReceptor.setUsoMunicipio("O");
		this.objDomReceptor.setUsoEstado("O");
		this.objDomReceptor.setUsoPais("R");
		this.objDomReceptor.setUsoCodigoPostal("O");
	}

	/**
	 * Aplica la configuración al nodo XML RECEPTOR
	 */
	public void setXml(Document xmlDoc) {

		Element eleReceptor = xmlDoc.createElement(this.getName());

		this.setAttribute(eleReceptor, jam20receptor.rfc);
		this.setAttribute(eleReceptor, jam20receptor.nombre);

		// Receptor is attached to the document root before its address is built. Domicilio goes
		// under Receptor, not under the root.
		xmlDoc.getDocumentElement().appendChild(eleReceptor);

		// ------------------------------------------------------- Domicilio
		Element item = xmlDoc.createElement(this.getDomicilio().getName());
		// Address attributes are written in this fixed order.
		this.getDomicilio().setAttribute(item, "calle");
		this.getDomicilio().setAttribute(item, "noExterior");
		this.getDomicilio().setAttribute(item, "noInterior");
		this.getDomicilio().setAttribute(item, "colonia");
		this.getDomicilio().setAttribute(item, "localidad");
		this.getDomicilio().setAttribute(item, "referencia");
		this.getDomicilio().setAttribute(item, "municipio");
		this.getDomicilio().setAttribute(item, "estado");
		this.getDomicilio().setAttribute(item, "pais");
		this.getDomicilio().setAttribute(item, "codigoPostal");
		eleReceptor.appendChild(item);

	}

	/**
	 * Regresa la instancia de obj del domicilio fiscal
	 */
	public jam90domicilio getDomicilio() {
		return this.objDomReceptor;
	}

	public jam02atributos getDomicilioAtt() {
		return this.getAtributos("domicilio");
	}
}
