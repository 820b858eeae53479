/*
 * Holds one variable's validation rules as plain strings, plus constants for the values those
 * rules take. jam01modelo.setAtributos stores each object under its variable key. getValida walks
 * the keys of getKeyOrden in order, reads uso, allowed values, pattern, special type and base
 * type, and records the first object that fails. The length, digit, decimal and range fields are
 * not read by getValida.
 */
package mx.com.dorlavio.cfd;

public class jam02atributos {

	public static final String VAR_OPCIONAL = "O";
	/**
	 * A missing value fails getValida only when uso equals this value (ignoring case) and the node
	 * has at least one non-blank variable, so an entirely empty node passes.
	 */
	public static final String VAR_REQUERIDO = "R";
	public static final String VAR_COLAPSAR = "Colapsar";	
	public static final String VAR_TIPO_ESPECIAL_IMPORTE = "t_Importe";
	/**
	 * For this special type getValida rejects any value containing '-'. It then requires the
	 * value, filtered by jam10seguridad.COMUNES and trimmed, to be 12 or 13 characters long.
	 */
	public static final String VAR_TIPO_ESPECIAL_RFC = "t_RFC";
	/**
	 * The payroll types are checked only while the payroll complement holds data: CURP must be
	 * exactly 18 characters and fully match getPatron, and CLABE must fully match getPatron.
	 */
	public static final String VAR_TIPO_CURP = "nomina:t_CURP";
	public static final String VAR_TIPO_CLABE = "nomina:t_Clabe";
	public static final String VAR_TIPO_IMPORTE = "nomina:t_Importe";
	public static final String VAR_TIPO_NOTARIA_RFC = "notariospublicos:t_RFC";
	public static final String VAR_TIPO_NOTARIA_CURP = "notariospublicos:t_CURP";
	public static final String VAR_TIPO_NOTARIA_EFEDERATIVA = "notariospublicos:t_EntidadFederativa";
	public static final String VAR_CON_DETALLE_SI = "SI";
	public static final String VAR_CON_DETALLE_NO = "NO";
	public static final String VAR_STRING = "xs:string";
	/**
	 * A dateTime value must split on 'T' into exactly two tokens, parsed strictly as yyyy-MM-dd
	 * and HH:mm:ss, so 2014-02-30T10:00:00 fails. VAR_DATE values are parsed with the date format
	 * only.
	 */
	public static final String VAR_DATETIME = "xs:dateTime";
	public static final String VAR_INTEGER = "xs:integer";
	public static final String VAR_DECIMAL = "xs:decimal";
	public static final String VAR_DATE = "xs:date";	
	

	private String strDescripcion = null;
	private String strUso = null;
	private String strValorPrefijado = null;
	private String strTipoBase = null;
	private String strEspacioEnBlanco = null;
	private String strLongitud = null;
	private String strLongitudMinima = null;
	private String strLongitudMaxima = null;
	/**
	 * getValida tests the value against [0-9]+ only when this field equals that literal text,
	 * ignoring case. For the CURP and CLABE types it is compiled as a full-match regex.
	 */
	private String strPatron = null;
	private String strTipoEspecial = null;
	/**
	 * Comma-separated list of exact allowed values; getValida splits on ',' without trimming, so
	 * an entry written as ' B' matches only ' B', never 'B'.
	 */
	private String strValoresPermitidos = null;
	private String strDigitosTotales = null;
	/**
	 * Set by setAtributos to the storage key, so the object returned by getVariableError names the
	 * variable that failed.
	 */
	private String strName = null;
	private String strPosicionesDecimales = null;
	private String strValorMinimoIncluyente = null;
	private String strValorMaximoIncluyente = null;	
	

	public String getName() {
		return this.strName;
	}

	public String getDescripcion() {
		return this.strDescripcion;
	}

	public String getUso() {
		return this.strUso;
	}

	public String getValorPrefijado() {
		return this.strValorPrefijado;
	}

	public String getTipoBase() {
		return this.strTipoBase;
	}

	public String getEspacioEnBlanco() {
		return this.strEspacioEnBlanco;
	}

	public String getLongitud() {
		return this.strLongitud;
	}

	public String getLongitudMinima() {
		return this.strLongitudMinima;
	}

	public String getLongitudMaxima() {
		return this.strLongitudMaxima;
	}

	public String getPatron() {
		return this.strPatron;
	}

	public String getTipoEspecial() {
		return this.strTipoEspecial;
	}

	public String getValoresPermitidos() {
		return this.strValoresPermitidos;
	}

	public String getDigitosTotales() {
		return this.strDigitosTotales;
	}
	
	public String getPosicionesDecimales() {
		return strPosicionesDecimales;
	}
	
	public String getValorMinimoIncluyete(){
		return strValorMinimoIncluyente;
	}


	public void setDescripcion(String argValor) {
		this.strDescripcion = argValor;
	}

	public void setUso(String argValor) {
		this.strUso = argValor;
	}

	public void setValorPrefijado(String argValor) {
		this.strValorPrefijado = argValor;
	}

	public void setTipoBase(String argValor) {
		this.strTipoBase = argValor;
	}

	public void setEspacioEnBlanco(String argValor) {
		this.strEspacioEnBlanco = argValor;
	}

	public void setLongitud(String argValor) {
		this.strLongitud = argValor;
	}

	public void setLongitudMinima(String argValor) {
		this.strLongitudMinima = argValor;
	}

	public void setLongitudMaxima(String argValor) {
		this.strLongitudMaxima = argValor;
	}

	public void setPatron(String argValor) {
		this.strPatron = argValor;
	}

	public void setTipoEspecial(String argValor) {
		this.strTipoEspecial = argValor;
	}

	public void setValoresPermitidos(String argValor) {
		this.strValoresPermitidos = argValor;
	}

	public void setDigitosTotales(String argValor) {
		this.strDigitosTotales = argValor;
	}

	public void setName(String argValor) {
		this.strName = argValor;
	}

	public void setPosicionesDecimales(String argValor) {
		this.strPosicionesDecimales = argValor;
	}
	
	public void setValorMinimoIncluyete(String argValor){
		this.strValorMinimoIncluyente = argValor;
	}
	
	public void setValorMaximoIncluyete(String argValor){
		this.strValorMaximoIncluyente = argValor;
	}	

}
