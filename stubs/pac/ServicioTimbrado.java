package pac;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * STAND-IN (stubs/): los PAC SFAC y STOC, que no se pueden tener aqui. Revisa la cuenta
 * (jam.pac.usuario y jam.pac.clave) y que el XML sea un CFDI 3.0 o 3.2 sellado; le da un UUID, la
 * fecha de timbrado, el numero de su certificado (pac.cer) y el sello SAT con su llave (pac.key) sobre
 * ||1.0|UUID|FechaTimbrado|selloCFD|noCertificadoSAT||, y anota el CFDI en su registro (la carpeta
 * jam.pac.registro), donde lo consulta el stand-in del SAT.
 */
public class ServicioTimbrado {

	private static final String VERSION_TIMBRE = "1.0";

	private String strPac = null;

	public ServicioTimbrado(String argPac) {
		strPac = argPac;
	}

	/**
	 * Timbra el CFDI; el PAC de prueba tiene un solo modo, asi que argProduccion no cambia nada.
	 */
	public RespuestaTimbrado timbrar(String argUsuario, String argClave, byte[] argXml, boolean argProduccion) {
		if (!JAMLibKernel.getConfiguracion("jam.pac.usuario", "PRUEBA").equals(argUsuario)
				|| !JAMLibKernel.getConfiguracion("jam.pac.clave", "PRUEBA").equals(argClave))
			return new RespuestaTimbrado(strPac + " : usuario o contrasena incorrectos");
		Element eleComprobante = null;
		try {
			Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(argXml));
			eleComprobante = xmlDoc.getDocumentElement();
		} catch (Exception e) {
			return new RespuestaTimbrado(strPac + " : el documento no es XML valido");
		}
		String strVersion = eleComprobante.getAttribute("version");
		if (!eleComprobante.getTagName().equals("cfdi:Comprobante") || !(strVersion.equals("3.0") || strVersion.equals("3.2")))
			return new RespuestaTimbrado(strPac + " : el documento no es un CFDI 3.0 o 3.2");
		String strSelloCFD = eleComprobante.getAttribute("sello");
		if (strSelloCFD.isEmpty())
			return new RespuestaTimbrado(strPac + " : el CFDI no lleva sello");
		try {
			X509Certificate objCer = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(getArchivo("pac.cer"));
			String strNoCertificado = new String(objCer.getSerialNumber().toByteArray(), StandardCharsets.US_ASCII);
			String strUuid = UUID.randomUUID().toString().toUpperCase();
			String strFecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
			String strCadena = "||" + VERSION_TIMBRE + "|" + strUuid + "|" + strFecha + "|" + strSelloCFD + "|" + strNoCertificado + "||";
			Signature objFirma = Signature.getInstance("SHA1withRSA");
			objFirma.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(getArchivo("pac.key").readAllBytes())));
			objFirma.update(strCadena.getBytes(StandardCharsets.UTF_8));
			String strSelloSAT = Base64.getEncoder().encodeToString(objFirma.sign());

			Properties prpRegistro = new Properties();
			prpRegistro.setProperty("pac", strPac);
			prpRegistro.setProperty("uuid", strUuid);
			prpRegistro.setProperty("emisor", getRfc(eleComprobante, "cfdi:Emisor"));
			prpRegistro.setProperty("receptor", getRfc(eleComprobante, "cfdi:Receptor"));
			prpRegistro.setProperty("total", eleComprobante.getAttribute("total"));
			prpRegistro.setProperty("fechaTimbrado", strFecha);
			try (OutputStream out = new FileOutputStream(getRegistro() + strUuid + ".properties")) {
				prpRegistro.store(out, "CFDI timbrado por " + strPac);
			}
			return new RespuestaTimbrado(strUuid, strFecha, strSelloSAT, strNoCertificado, VERSION_TIMBRE);
		} catch (Exception e) {
			return new RespuestaTimbrado(strPac + " : error interno " + e.getMessage());
		}
	}

	/**
	 * Dice si el CFDI con ese UUID se timbro para ese emisor, receptor y total.
	 */
	public static boolean isTimbrado(String argEmisor, String argReceptor, String argTotal, String argUuid) {
		File filRegistro = new File(getRegistro() + argUuid + ".properties");
		if (argUuid == null || !filRegistro.isFile()) return false;
		Properties prpRegistro = new Properties();
		try (InputStream in = new FileInputStream(filRegistro)) {
			prpRegistro.load(in);
			return prpRegistro.getProperty("emisor").equals(argEmisor) && prpRegistro.getProperty("receptor").equals(argReceptor)
					&& new BigDecimal(prpRegistro.getProperty("total")).compareTo(new BigDecimal(argTotal)) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	private static String getRegistro() {
		return JAMLibKernel.getRaiz(JAMLibKernel.getConfiguracion("jam.pac.registro", "ARCHIVOS/PAC/"));
	}

	private static InputStream getArchivo(String argNombre) {
		return ServicioTimbrado.class.getResourceAsStream(argNombre);
	}

	private static String getRfc(Element argComprobante, String argNodo) {
		if (argComprobante.getElementsByTagName(argNodo).getLength() == 0) return "";
		return ((Element) argComprobante.getElementsByTagName(argNodo).item(0)).getAttribute("rfc");
	}

}
