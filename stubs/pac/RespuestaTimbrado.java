/*
 * Holds a stamping reply: the message-only constructor leaves isTimbrado false, while the
 * five-value constructor sets it true with message "Timbrado".
 */
package pac;

/**
 * STAND-IN (stubs/): respuesta del PAC de prueba de ServicioTimbrado. Un rechazo solo lleva su mensaje.
 */
public class RespuestaTimbrado {

	private boolean logTimbrado = false;
	private String strMensaje = null;
	private String strUuid = null;
	private String strFechaTimbrado = null;
	private String strSelloSAT = null;
	private String strNoCertificadoSAT = null;
	private String strVersion = null;

	public RespuestaTimbrado(String argMensaje) {
		strMensaje = argMensaje;
	}

	public RespuestaTimbrado(String argUuid, String argFechaTimbrado, String argSelloSAT, String argNoCertificadoSAT, String argVersion) {
		logTimbrado = true;
		strMensaje = "Timbrado";
		strUuid = argUuid;
		strFechaTimbrado = argFechaTimbrado;
		strSelloSAT = argSelloSAT;
		strNoCertificadoSAT = argNoCertificadoSAT;
		strVersion = argVersion;
	}

	public boolean isTimbrado() { return logTimbrado; }
	public String getMensaje() { return strMensaje; }
	public String getUuid() { return strUuid; }
	public String getFechaTimbrado() { return strFechaTimbrado; }
	public String getSelloSAT() { return strSelloSAT; }
	public String getNoCertificadoSAT() { return strNoCertificadoSAT; }
	public String getVersion() { return strVersion; }

}
