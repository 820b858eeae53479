package mx.com.dorlavio.cfd.util;

/**
 * Error del CFD: validacion, sello, certificado, timbrado o escritura del XML.
 */
public class jam20CFDException extends Exception {

	private static final long serialVersionUID = 1L;

	public jam20CFDException(String argMensaje) {
		super(argMensaje);
	}

}
