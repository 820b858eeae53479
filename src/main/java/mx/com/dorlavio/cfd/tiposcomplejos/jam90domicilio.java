/*
 * Describes an address node that serves one of three roles, chosen by the flag passed to the
 * constructor: the issuer's fiscal address, the place of issue, or the receiver's address. getName
 * and getDescription pick their text by comparing that flag, ignoring case, with the
 * domiciliofiscal, expedidoen and domicilio constants. The constructor stores the flag, fills the
 * order vector with the ten address keys and calls doCargaAtributos, which registers a descriptor
 * for each key. The setUso methods then let a caller change one key's uso code after construction.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam90domicilio extends jam01modelo implements jam03acceso {
	/**
	 * domiciliofiscal, domicilio and expedidoen are role flags for the constructor, not attribute
	 * keys. Only the ten constants from calle to codigoPostal go into the order vector.
	 */
	public static final String domiciliofiscal     = "domiciliofiscal";
	public static final String domicilio          = "domicilio";
	public static final String expedidoen         = "expedidoen";
	public static final String calle              = "calle";
	public static final String noExterior         = "noExterior";
	public static final String noInterior         = "noInterior";
	public static final String colonia            = "colonia";
	public static final String localidad          = "localidad";
	public static final String referencia         = "referencia";
	public static final String municipio          = "municipio";
	public static final String estado             = "estado";
	public static final String pais               = "pais";
	public static final String codigoPostal       = "codigoPostal";
	
	/**
	 * Returned as-is by getKeyOrden, so edits made outside this class change this node's order.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	// Tipo de domicilio que representa el nodo: domiciliofiscal, expedidoen o domicilio
	private String strHandled = null;
	
	/**
	 * Builds the name by appending a role-specific suffix to getVersionXML. For example, a flag of
	 * EXPEDIDOEN matches expedidoen and yields the prefix followed by ExpedidoEn. A flag matching
	 * none of the three gives null, and a null flag makes equalsIgnoreCase throw a
	 * NullPointerException.
	 */
	public String getName() {		
		if (strHandled.equalsIgnoreCase(domiciliofiscal))
			return getVersionXML() + "DomicilioFiscal";
		else if (strHandled.equalsIgnoreCase(expedidoen))
			return getVersionXML() + "ExpedidoEn";
		else if (strHandled.equalsIgnoreCase(domicilio))
				return getVersionXML() + "Domicilio";
			else
				return null;
	}
	
	/**
	 * Uses the same three-way comparison as getName, so the two methods agree on the role. An
	 * unknown flag again returns null.
	 */
	public String getDescription() {
		if (strHandled.equalsIgnoreCase(domiciliofiscal))
			return "Nodo requerido para precisar la informacion de ubicacion del domicilio fiscal del contribuyente emisor";
		else if (strHandled.equalsIgnoreCase(expedidoen))
			return "Nodo opcional para precisar la informacion de ubicacion del domicilio en donde es emitido el comprobante fiscal en caso de que sea distinto del domicilio fiscal del contribuyente emisor.";
		else if (strHandled.equalsIgnoreCase(domicilio))
			return "Nodo para la definicion de la ubicacion donde se da el domicilio del receptor del comprobante fiscal.";
		else
			return null;
	} 
	
	public boolean isConDetalles(){
		return false;
	}
	
	/**
	 * The role flag does not change which keys or descriptors get registered, so all three roles
	 * share the same ten attributes. The flag has to be set here for getName and getDescription to
	 * work.
	 */
	public jam90domicilio(String argFlagHandled, jamcfd objThisCall) {
		super(objThisCall);
		strHandled = argFlagHandled;
		
		// This order, from calle to codigoPostal, is the order getKeyOrden reports.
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
		doCargaAtributos();
	} 
	
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}
	
	public void doCargaAtributos() {
		jam02atributos objAtri = null;
		
		objAtri = new jam02atributos();		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para precisar la avenida, calle, camino o carretera donde se da la ubicacion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// Nine of the ten keys set a minimum length of "1". codigoPostal alone sets
		// setLongitud("5") in its place, and calle alone has no whitespace setting.
		objAtri.setLongitudMinima("1");
		setAtributos(calle, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para el nombre o razon social del contribuyente emisor del comprobante.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(noExterior, objAtri);
		
		// noInterior, colonia, localidad and referencia start with uso O, while the other six keys
		// start with R. The setUso methods can change either value per instance.
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para expresar informacion adicional para especificar la ubicacion cuando calle y numero exterior (noExterior) no resulten suficientes para determinar la ubicacion de forma precisa.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(noInterior, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Este atributo opcional sirve para precisar la colonia en donde se da la ubicacion cuando se desea ser mas especifico en casos de ubicaciones urbanas.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(colonia, objAtri);
				
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional que sirve para precisar la ciudad o poblacion donde se da la ubicacion.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(localidad, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para expresar una referencia de ubicacion adicional.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(referencia, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para precisar el municipio o delegacion (en el caso del Distrito Federal) en donde se da la ubicacion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(municipio, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para precisar el estado o entidad federativa donde se da la ubicacion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(estado, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para precisar el pais donde se da la ubicacion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(pais, objAtri);
		
		// codigoPostal is the only key given a fixed length, "5", instead of a minimum length.
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido que sirve para asentar el codigo postal en donde se da la ubicacion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitud("5");
		objAtri.setEspacioEnBlanco("Colapsar");
		setAtributos(codigoPostal, objAtri);
	}
	
	public void setXml(Document argDocumento) {
	}
	
	/**
	 * Each setUso method reads back the descriptor that doCargaAtributos stored under its key and
	 * replaces that descriptor's uso code. The key constant used here must match the one used when
	 * the descriptor was registered.
	 */
	public void setUsoCalle(String argValor) {	super.getAtributos(calle).setUso(argValor); }
	public void setUsoNoExterior(String argValor) { super.getAtributos(noExterior).setUso(argValor); }
	public void setUsoNoInterior(String argValor) { super.getAtributos(noInterior).setUso(argValor); }
	public void setUsoColonia(String argValor) { super.getAtributos(colonia).setUso(argValor); }
	public void setUsoLocalidad(String argValor) { super.getAtributos(localidad).setUso(argValor); }
	public void setUsoReferencia(String argValor) { super.getAtributos(referencia).setUso(argValor); }
	public void setUsoMunicipio(String argValor) { super.getAtributos(municipio).setUso(argValor); }
	public void setUsoEstado(String argValor) { super.getAtributos(estado).setUso(argValor); }
	public void setUsoPais(String argValor) { super.getAtributos(pais).setUso(argValor); }
	public void setUsoCodigoPostal(String argValor) { super.getAtributos(codigoPostal).setUso(argValor); }		
}
