package mx.com.dorlavio.cfd;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One node of the comprobante. Variables are kept as name-to-string values, each with its own
 * validation attributes. Subclasses supply the node name, the key order, the attributes and the
 * XML output.
 */
public abstract class jam01modelo {
	private jam02atributos objAtriError = null;
	private Hashtable<String, String> htbVarValores = new Hashtable<String, String>();
	private Hashtable<String, jam02atributos> htbVarAtributos = new Hashtable<String, jam02atributos>();
	private jamcfd objCFD = null;	

	public jam01modelo(jamcfd argCFD){
		this.objCFD = argCFD;
	}
	/**
	 * Obtiene el nombre del nodo
	 * @return El nombre del nodo.
	 */
	public abstract String getName();

	/**
	 * Obtiene la descripcion del nodo.
	 * @return La descripcion del nodo.
	 */
	public abstract String getDescription();

	/**
	 * Carga los atributos del nodo del que es modelo la clase.
	 */
	public abstract void doCargaAtributos();
	/**
	 * Checa si el nodo puede tener desgloses de informacion,
	 * como el caso del nodo conceptos y domicilio.
	 * @return true si el nodo puede tener desgloses, False de lo contrario.
	 */
	public abstract boolean isConDetalles();

	/**
	 * Devuelve las claves principales del nodo
	 * @return vectKey
	 */
	public abstract Vector<String> getKeyOrden();
	/**
	 * Pasa el nodo a la entidad Element de DOM
	 * @param argxml
	 */
	public abstract void setXml(Document argxml);
	/**
	 * Devuelve el atributo cfd
	 * @return objCFD
	 */
	public jamcfd getCfd(){
		return this.objCFD;
	}
	
	/**
	 * Devuelve la version del cfd que se esta utilizando
	 * @return la version del cfd
	 */
	public String getVersionCFD() {
		return this.objCFD.getVersionCFD();
	}
	
	/**
	 * Obtiene el prefijo de los nodos del comprobante segun su version
	 * @return "cfdi:" salvo para las versiones 2.0 y 2.2
	 */
	public String getVersionXML(){
		// Versions 2.0 and 2.2 get no prefix. Every other version string, including an
		// unrecognised one, gets "cfdi:".
		if (!this.getVersionCFD().equalsIgnoreCase("2.0") && !this.getVersionCFD().equalsIgnoreCase("2.2"))
			return "cfdi:";
		return "";
	}
	/**
	 * Obtiene el acceso al pac ...
	 * @return usrPAC
	 */
	public String getUsrPac() {
		return this.objCFD.getUsrPAC();
	}

	/**
	 * Obtiene el acceso al pac ...
	 * @return pwdPAC
	 */
	public String getPwdPac() {
		return this.objCFD.getPwdPAC();
	}

	/**
	 * Inserta una nueva variable cargada.
	 * 
	 * @param argKey
	 *            Nombre de la variable a insertar.
	 * @param argValor
	 *            Valor de la variable a insertar.
	 */
	public void setVariable(String argKey, String argValor) {
		argKey = JAMUtil.JAMConvNullStr(argKey);
		// Under versions 3.0 and 3.2 the rfc value is kept as given. Every other key, and rfc
		// under any other version, is first passed through getCadenaValida with ESPECIALES.
		if ((this.getVersionCFD().equalsIgnoreCase("3.0") && argKey.equalsIgnoreCase("rfc")) ||
		    (this.getVersionCFD().equalsIgnoreCase("3.2") && argKey.equalsIgnoreCase("rfc"))){			
			argValor = JAMUtil.JAMConvNullStr(argValor);
		}else{
			argValor = jam10seguridad.getCadenaValida(JAMUtil.JAMConvNullStr(argValor), jam10seguridad.ESPECIALES);
		}
		// Runs of whitespace collapse to one space, so "  A   B " is stored as "A B". A value made
		// only of blanks is stored as "".
		StringTokenizer stTexto = new StringTokenizer(argValor);
		String strCade = "", sCadenaSinBlancos = "";

		while (stTexto.hasMoreElements()) {
			strCade = (String) stTexto.nextElement();
			sCadenaSinBlancos += strCade.trim() + " ";
		}

		// Storing under an existing key replaces the earlier value.
		this.htbVarValores.put(argKey, sCadenaSinBlancos.trim());
	}

	/**
	 * Setea los atributos de validacion de una variable.
	 * 
	 * @param argKey
	 *            Palabra de la clave a insertar.
	 * @param argAttr
	 *            Los atributos Para validacion.
	 */
	public void setAtributos(String argKey, jam02atributos argAttr) {
		// The attribute object takes the key as its name. One instance registered under two keys
		// ends up named after the last key.
		argAttr.setName(argKey);
		this.htbVarAtributos.put(argKey, argAttr);
	}

	/**
	 * Obtiene el valor de una variable en particular segun su nombre.
	 * 
	 * @param argKey
	 *            Nombre de la variable a obtener su valor.
	 * @return El valor asignado a la variable, null si no existe o no ha sido
	 *         cargada.
	 */
	public String getVariable(String argKey) {
		String strReto = this.htbVarValores.get(argKey);
		// Blank stored values read as null, so the required check and getCadena treat them as
		// unset.
		if (strReto != null && strReto.trim().equalsIgnoreCase(""))
			return null;
		return strReto;
	}

	/**
	 * Obtiene la estructura de atributos de acuerdo a un nombre.
	 * 
	 * @param argKey
	 *            Nombre del structAtributos a obtener.
	 * @return objAtrib_i Objeto structAtributos encontrado, null si no existe o
	 *         no ha sido cargado.
	 */
	public jam02atributos getAtributos(String argKey) {
		return this.htbVarAtributos.get(argKey);
	}

	/**
	 * Obtiene la estructura de atributos de acuerdo al que esta fallando algun
	 * valor.
	 * 
	 * @return jam02atributos Objeto structAtributos encontrado, null si no existe
	 *         o no ha sido cargado.
	 */
	public jam02atributos getVariableError() {
		return objAtriError;
	}

	/**
	 * Valida el valor de las variables contenidos en la clase contra los
	 * structAtributos cargados.
	 * 
	 * @return Falso si alguna variable pilla al validarse contra sus atributos
	 */
	public boolean getValida() {
		// When no variable holds data, a missing required value is not an error. An empty node can
		// therefore pass even with required keys.
		boolean logVacio = isVacio();
		String strValor = "";
		jam02atributos objAtri = null;
		Pattern pattern = null;
		// Keys are checked in getKeyOrden order and checking stops at the first failure. The
		// failing attributes are kept for getVariableError.
		Vector<String> vctKey = this.getKeyOrden();

		for (int i = 0; i < vctKey.size(); i++) {
			strValor = this.getVariable(vctKey.get(i));
			objAtri = this.getAtributos(vctKey.get(i));

			// Si es requerido y tiene valor nulo...
			if (objAtri.getUso().equalsIgnoreCase(jam02atributos.VAR_REQUERIDO) && strValor == null) {
				if (!logVacio){
					objAtriError = objAtri;
					return false;
				}
			}
			// Si tiene valor, vs lista de restriccion (valores separados por coma, completos)
			if (strValor != null && objAtri.getValoresPermitidos() != null && !Arrays.asList(objAtri.getValoresPermitidos().split(",")).contains(strValor)) {
				objAtriError = objAtri;
				return false;
			}

			// Si tiene patron de valor (digitos, de cualquier longitud)
			if (strValor != null && JAMUtil.JAMConvNullStr(objAtri.getPatron()).equalsIgnoreCase("[0-9]+") && !strValor.matches("[0-9]+")) {
				objAtriError = objAtri;
				return false;
			}

			// Si tiene tipo especial... validamos el rfc

			if (JAMUtil.JAMConvNullStr(objAtri.getTipoEspecial()).equalsIgnoreCase(jam02atributos.VAR_TIPO_ESPECIAL_RFC) && strValor != null) {
				// An RFC fails if it holds a hyphen. After filtering with COMUNES its trimmed
				// length must be 12 or 13.
				if (strValor.indexOf("-") != -1) {
					objAtriError = objAtri;
					return false;
				}
				String strComun = jam10seguridad.getCadenaValida(strValor, jam10seguridad.COMUNES);
				if (strComun.trim().length() > 13) {
					objAtriError = objAtri;
					return false;
				} else if (strComun.trim().length() < 12) {
					objAtriError = objAtri;
					return false;
				}
			}

			// si es un dateTime, checamos la validacion
			if (objAtri.getTipoBase() != null && objAtri.getTipoBase().equalsIgnoreCase(jam02atributos.VAR_DATETIME) && strValor != null) {
				// A dateTime must split on "T" into exactly two parts, shaped as yyyy-MM-dd and
				// HH:mm:ss.
				StringTokenizer stTexto = new StringTokenizer(strValor, "T");
				if (stTexto.countTokens() != 2){
					objAtriError = objAtri;
					return false;
				}
				try{
					String strFecha = (String)stTexto.nextElement();
					String strHora = (String)stTexto.nextElement();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
					// Non-lenient parsing rejects fields out of range, such as month 13 or minute
					// 61, instead of rolling them over.
					df.setLenient(false);
					sdf.setLenient(false);	
					df.parse(strFecha);
					sdf.parse(strHora);
				}catch(ParseException e){
					objAtriError = objAtri;
					return false;					
				}
				
			}
			// si es un date nos da formato validar
			if (objAtri.getTipoBase() != null && objAtri.getTipoBase().equalsIgnoreCase(jam02atributos.VAR_DATE) && strValor != null) {
				try{
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					df.setLenient(false);
					df.parse(strValor);
				}catch(ParseException e){
					objAtriError = objAtri;
					return false;					
				}				
			}			

			
			// CURP and CLABE checks run only while the nomina complement of the owning cfd holds
			// data.
			if (!this.objCFD.getComplemento().getNomina().isVacio()){
				// Si tiene tipo especial... validamos el curp
				if (JAMUtil.JAMConvNullStr(objAtri.getTipoEspecial()).equalsIgnoreCase(jam02atributos.VAR_TIPO_CURP) && strValor!=null) {
					//revisamos la longitudad
					if (strValor.length() != 18){
						objAtriError = objAtri;
						return false;
					}
					pattern = Pattern.compile(objAtri.getPatron());
					Matcher mat = pattern.matcher(strValor);
					if (!mat.matches()){
						objAtriError = objAtri;
						return false;
					}
				}
				//Revisamos la clabe bancaria en caso de tenerla
				if (JAMUtil.JAMConvNullStr(objAtri.getTipoEspecial()).equalsIgnoreCase(jam02atributos.VAR_TIPO_CLABE) && strValor!=null) {
					pattern = Pattern.compile(objAtri.getPatron());
					Matcher mat = pattern.matcher(strValor);
					if (!mat.matches()){
						objAtriError = objAtri;
						return false;
					}
				}
				
			}
			
		}
		return true;
	}
	/**
	 * Devuelve la cadena original de los datos del nodo
	 * 
	 * @return Cadena
	 */
	public String getCadena() {
		// Values are joined in getKeyOrden order, each trimmed and followed by delimitador. Unset
		// values add nothing, so "A", null, "B" gives "A|B|".
		String strValor = null, strReto = "";
		Vector<String> vctKey = null;

		// vamos sacar los datos...
		vctKey = this.getKeyOrden();
		for (int i = 0; i < vctKey.size(); i++) {
			strValor = this.getVariable(vctKey.get(i));
			if (strValor != null && !strValor.trim().equalsIgnoreCase("")) {
				strReto += strValor.trim() + jam03acceso.delimitador;
			}
		}
		return strReto;
	}
	/**
	 * Establece en el nodo el atributo de la variable, si tiene valor
	 * 
	 * @param argEle
	 *            Nodo al que se ha de establecer los atributos 
	 * @param key
	 *            Nombre de la variable y del atributo
	 */
	
	public void setAttribute(Element argEle,String key){
		String strValor = this.getVariable(key);
		// An unset or blank variable produces no attribute at all rather than an empty one.
		if (strValor!=null){
			argEle.setAttribute(key, strValor);
		}
	}
	/**
	 * Dice si la estructura tiene datos
	 * 
	 * @return Falso si alguna variable tiene datos
	 */
	public boolean isVacio() {
		// True only when every stored value is blank. Key order plays no part here.
		Enumeration<String> ek = this.htbVarValores.elements();
		String strValor = "";
		while (ek.hasMoreElements()) {
			strValor = ek.nextElement();
			if (strValor != null && !strValor.trim().equalsIgnoreCase(""))
				return false;
		}
		return true;
	}
}
