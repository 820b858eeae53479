package mx.com.dorlavio.cfd.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;

import pac.RespuestaTimbrado;
import pac.ServicioTimbrado;

/**
 * Sello digital, certificado, filtros de texto, ZIP de los reportes y timbrado con el PAC.
 */
public class jam10seguridad {

	/** Algoritmo de firma (nombre JCA) del sello digital */
	public static final String MD5_RSA = "MD5withRSA";

	/** Caracteres comunes de un RFC: letras (con Ñ, ñ y &) y digitos */
	public static final String COMUNES = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyz&0123456789";

	/** Caracteres validos en un valor del comprobante: todos los de la cadena original menos '|' */
	public static final String ESPECIALES = COMUNES + "ÁÉÍÓÚÜáéíóúü .,;:-_/\\()[]{}<>@#$%+=*?¿!¡'\"~^`°\t\r\n";

	/**
	 * El texto con solo los caracteres del conjunto.
	 */
	public static String getCadenaValida(String argTexto, String argConjunto) {
		StringBuilder sbReto = new StringBuilder();
		for (int i = 0; i < argTexto.length(); i++)
			if (argConjunto.indexOf(argTexto.charAt(i)) != -1) sbReto.append(argTexto.charAt(i));
		return sbReto.toString();
	}

	/**
	 * La marca de orden de bytes de una codificacion Unicode; "" para las demas.
	 */
	public static String getBOM(String argEncoding) {
		if (argEncoding.toUpperCase().startsWith("UTF")) return "\uFEFF";
		return "";
	}

	/**
	 * Base64 de la firma de la cadena original (UTF-8) con la llave privada del archivo .key del SAT
	 * (PKCS#8 DER cifrado), abierta con su contrasena.
	 */
	public static String getSelloDigital(String argCadena, String argPathKey, String argPassword, String argAlgoritmo) throws jam20CFDException {
		PrivateKey objLlave = null;
		try {
			PKCS8EncryptedPrivateKeyInfo objInfo = new PKCS8EncryptedPrivateKeyInfo(Files.readAllBytes(Paths.get(argPathKey)));
			objLlave = new JcaPEMKeyConverter().getPrivateKey(objInfo.decryptPrivateKeyInfo(
					new JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(new BouncyCastleProvider()).build(argPassword.toCharArray())));
		} catch (NoSuchFileException e) {
			throw new jam20CFDException("No se encontro el archivo de la llave privada : " + argPathKey);
		} catch (Exception e) {
			throw new jam20CFDException("No se pudo abrir la llave privada " + argPathKey + ", verifique la contrasena : " + e.getMessage());
		}
		try {
			Signature objFirma = Signature.getInstance(argAlgoritmo);
			objFirma.initSign(objLlave);
			objFirma.update(argCadena.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(objFirma.sign());
		} catch (Exception e) {
			throw new jam20CFDException("Error al generar el sello digital : " + e.getMessage());
		}
	}

	/**
	 * Base64 del archivo .cer (DER), el atributo certificado del CFD.
	 */
	public static String getCertificadoBase64(String argPathCer) throws jam20CFDException {
		try {
			return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(argPathCer)));
		} catch (IOException e) {
			throw new jam20CFDException("No se encontro el archivo del certificado : " + argPathCer);
		}
	}

	/**
	 * Graba en el ZIP el XML; ambos nombres son relativos a JAMLibKernel.JAMURL_ROOT_LOCAL_IMG.
	 */
	public static void doSaveZip(String argArchivoXml, String argArchivoZip) throws jam20CFDException {
		try {
			byte[] bytXml = Files.readAllBytes(Paths.get(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + argArchivoXml));
			try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + argArchivoZip))) {
				zos.putNextEntry(new ZipEntry(argArchivoXml));
				zos.write(bytXml);
				zos.closeEntry();
			}
		} catch (IOException e) {
			throw new jam20CFDException("Error al grabar el ZIP " + argArchivoZip + " : " + e.getMessage());
		}
	}

	/**
	 * Timbra el CFDI con el PAC SFAC.
	 */
	public static void doTimbrar(jamcfd argCfd, byte[] argXml, boolean argProduccion) throws jam20CFDException {
		setTimbre(argCfd, new ServicioTimbrado("SFAC").timbrar(argCfd.getUsrPAC(), argCfd.getPwdPAC(), argXml, argProduccion));
	}

	/**
	 * Timbra el CFDI con el PAC STOC.
	 */
	public static void doTimbrarSTO(jamcfd argCfd, byte[] argXml, boolean argProduccion) throws jam20CFDException {
		setTimbre(argCfd, new ServicioTimbrado("STOC").timbrar(argCfd.getUsrPAC(), argCfd.getPwdPAC(), argXml, argProduccion));
	}

	/**
	 * Pasa al CFD los datos del timbre; un rechazo del PAC termina con su mensaje.
	 */
	private static void setTimbre(jamcfd argCfd, RespuestaTimbrado argRespuesta) throws jam20CFDException {
		if (!argRespuesta.isTimbrado())
			throw new jam20CFDException("El PAC rechazo el CFDI : " + argRespuesta.getMensaje());
		argCfd.setUuid(argRespuesta.getUuid());
		argCfd.setFechaTimbrado(argRespuesta.getFechaTimbrado());
		argCfd.setSelloSAT(argRespuesta.getSelloSAT());
		argCfd.setNoCertificadoSAT(argRespuesta.getNoCertificadoSAT());
		argCfd.setVersion(argRespuesta.getVersion());
	}

}
