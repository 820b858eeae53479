package mx.com.dorlavio.cfd;

import java.util.Hashtable;

/**
* Clase que almacena los datos del PAC y del timbre fiscal digital
*/

public abstract class jam05pacs {
	/** Version del CFD */
	private String		strVersionCfd	= null;
	/** PAC*/
	private String		strPac			= "";
	/** Usuario del PAC*/
	private String		strUsrPac		= null;
	/** Pwd del PAC*/
	private String		strPwdPac		= null;
	/** UUID que se va a cancelar*/
	private String		strUuidCancela	= null;
	/** CBB*/
	private byte[]		picCBB			= null;
	/** UUID que va a llevar el XML*/
	private String		strUuid			= null;
	/** Sello del CFD*/
	private String		strSelloCFD		= null;
	/** Fecha de timbrado*/
	private String		strFechaTimbrado = null;
	/** Numero de certificado*/
	private String		strNoCertificadoSAT = null;
	/** Version*/
	private String		strVersion			= null;
	/** Sello del SAT*/
	private String		strSelloSAT			= null;

	/** Clave del nodo del timbre fiscal digital*/
	private static final String	pacSolucionFactible = "tfd:TimbreFiscalDigital";
	/** Contenedor de valores*/
	private Hashtable<String, Hashtable<String, String>> htbVarPacs = new Hashtable<String, Hashtable<String, String>>();
	/** Contenedor de valores*/
	private Hashtable<String, String> htbVarInfoPacs = null;

	/**
	* Constructor
	*/
	public jam05pacs() {
		// Registers the namespace and schema location under the key "tfd:TimbreFiscalDigital", the
		// same value that getPacSolucionFactible returns.
		htbVarInfoPacs = new Hashtable<String, String>();
		htbVarInfoPacs.put("xmlns:tfd"				,"http://www.sat.gob.mx/TimbreFiscalDigital");
		htbVarInfoPacs.put("xsi:schemaLocation"		,"http://www.sat.gob.mx/TimbreFiscalDigital http://www.sat.gob.mx/sitio_internet/TimbreFiscalDigital/TimbreFiscalDigital.xsd");
		htbVarPacs.put("tfd:TimbreFiscalDigital",htbVarInfoPacs);
	}
	
	/**
	* Devuelve la clave del nodo del timbre fiscal digital
	*/
	public static String getPacSolucionFactible() {
		return pacSolucionFactible;
	}//getPacSolucionFactible
	
	/**
	* Devuelve el valor de un PAC
	*/
	public String getPacValores(final String argKeyPac, final String argKey) {
		// Returns null when either the PAC key or the attribute key is unknown.
		Hashtable<String, String> htbTmp = htbVarPacs.get(argKeyPac);
		if (htbTmp != null)
			return htbTmp.get(argKey);
		return null;
	}//getPacValores
	
	public String	getVersionCFD()	 	{return strVersionCfd;}
	/**
	 * The PAC starts as "" rather than null, so callers can call equalsIgnoreCase on it without a
	 * null check.
	 */
	public String	getPAC()			    	{return strPac;}
	public String	getUsrPAC()				{return strUsrPac;}
	public String	getPwdPAC()		    	{return strPwdPac;}
	public String	getUuidCancela()		{return strUuidCancela;}
	public String	getUuid()		    	{return strUuid;}
	public byte[]	getPicCBB()		    	{return picCBB;}
	public String	getSelloCFD()			{return strSelloCFD;}
	public String	getFechaTimbrado()	{return strFechaTimbrado;}
	public String	getNoCertificadoSAT(){return strNoCertificadoSAT;}
	public String	getVersion()			{return strVersion;}
	public String	getSelloSAT()			{return strSelloSAT;}
	
	/**
	 * Set this first. setUuid and setUuidCancela read it and throw NullPointerException while it
	 * is null.
	 */
	public void setVersionCFD(final String argVersionCfd)	{strVersionCfd 			= argVersionCfd;}
	public void setPAC(final String argPAC)				{strPac					= argPAC;}
	public void setUsrPAC(final String argUsrPac)		{strUsrPac				= argUsrPac;}
	public void setPwdPAC(final String argPwdPAC)		{strPwdPac				= argPwdPAC;}
	/**
	 * The value is kept only for versions 3.0 and 3.2; for other versions the call is silently
	 * ignored.
	 */
	public  void setUuidCancela(final String argUuidCancela) {if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) strUuidCancela = argUuidCancela;}
	/**
	 * The same version rule applies as in setUuidCancela. A UUID set here makes jam04xml skip
	 * stamping.
	 */
	public  void setUuid(final String argUuid)       {if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) strUuid = argUuid;}
	public void setPicCBB(final byte[] argpicCBB)		{picCBB					= argpicCBB;}
	public void setSelloCFD(final String argSelloCFD)		{strSelloCFD			= argSelloCFD;}
	public void setFechaTimbrado(final String argFechaTimbrado)	{strFechaTimbrado	= argFechaTimbrado;}
	public void setNoCertificadoSAT(final String argNoCertificadoSAT){strNoCertificadoSAT=argNoCertificadoSAT;}
	public void setVersion(final String argVersion)		{strVersion				= argVersion;}
	public void setSelloSAT(final String argSelloSAT)		{strSelloSAT			= argSelloSAT;}

}
