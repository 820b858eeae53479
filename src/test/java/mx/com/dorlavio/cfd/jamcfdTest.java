/*
 * Builds comprobantes through jamcfd and checks the results: the original chain (cadena original),
 * the written XML bytes and DOM, validation errors, and the sello. Each test builds an object
 * either from the key, certificate and password or through jamPruebas. It fills the object with
 * setters and then calls getMakeCadenaOriginal or doCreaXML. Files are written under
 * JAMLibKernel.JAMURL_ROOT_LOCAL_IMG and read back under their upper-cased names. Each sello is
 * verified against the certificate over the chain from getCadenaOriginal. The last test drives
 * jamcfdtest.main and captures what it prints.
 */
package mx.com.dorlavio.cfd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.cfd.util.jam20CFDException;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Cadena original, sello, validacion y escritura de CFD 2.0 y CFDI 3.2.
 */
public class jamcfdTest {

	@Test
	public void cadenaOriginalConDosConceptosTrasladoYRetencion() throws Exception {
		// The expected chain holds a first concept (TORNILLO, 1000.00) and an IVA transfer at
		// 16.00 that this test never sets, so jamPruebas.setDatos must supply them.
		jamcfd objCfd = new jamcfd(jamPruebas.KEY, jamPruebas.CER, jamPruebas.PASSWORD);
		jamPruebas.setDatos(objCfd);
		// The amounts add up: 1500.00 = 1000.00 + 500.00, and 1640.00 = 1500.00 + 240.00
		// transferred − 100.00 withheld.
		objCfd.setComprobante("subTotal", "1500.00");
		objCfd.setComprobante("total", "1640.00");
		// addConcepto opens a second concept, and the setConcepto calls that follow fill it; it
		// appears after TORNILLO in the chain.
		objCfd.addConcepto();
		objCfd.setConcepto("cantidad", "2");
		objCfd.setConcepto("unidad", "PIEZA");
		// The pipe and its doubled space collapse into "TUERCA CHICA", so a value can never add a
		// field separator to the chain.
		objCfd.setConcepto("descripcion", "TUERCA | CHICA");
		objCfd.setConcepto("valorUnitario", "250.00");
		objCfd.setConcepto("importe", "500.00");
		objCfd.setImpuesto("totalImpuestosRetenidos", "100.00");
		objCfd.addImpuestoRetencion();
		objCfd.setImpuestoRetencion("impuesto", "ISR");
		objCfd.setImpuestoRetencion("importe", "100.00");
		// No addImpuestoTraslado call comes first, so this overwrites the importe of the IVA
		// transfer from setDatos; the chain shows a single IVA entry with 240.00.
		objCfd.setImpuestoTraslado("importe", "240.00");
		objCfd.setImpuesto("totalImpuestosTrasladados", "240.00");

		// 2.0 lleva sin LugarExpedicion ni regimen; el '|' de un valor se quita.
		assertEquals("||2.0|2014-07-01T10:00:00|ingreso|PAGO EN UNA SOLA EXHIBICION|1500.00|1640.00|EFECTIVO|"
				+ "EPR100101AB1|EMPRESA DE PRUEBA|BENITO JUAREZ|DISTRITO FEDERAL|MEXICO|03100|"
				+ "CLI900215XY2|CLIENTE|MEXICO|"
				+ "1|PIEZA|TORNILLO|1000.00|1000.00|2|PIEZA|TUERCA CHICA|250.00|500.00|"
				+ "ISR|100.00|100.00|IVA|16.00|240.00|240.00||", objCfd.getMakeCadenaOriginal());
	}

	@Test
	public void cfd20SelladoConBomSinPrefijo() throws Exception {
		jamcfd objCfd = new jamcfd(jamPruebas.KEY, jamPruebas.CER, jamPruebas.PASSWORD);
		jamPruebas.setDatos(objCfd);
		// La carpeta conserva su nombre; solo el del archivo va en mayusculas
		new File(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "Salida").mkdirs();
		objCfd.doCreaXML(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "Salida/cfd20.xml", jam10seguridad.MD5_RSA);

		File filXml = new File(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "Salida/CFD20.XML");
		byte[] bytXml = Files.readAllBytes(filXml.toPath());
		assertArrayEquals(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, java.util.Arrays.copyOf(bytXml, 3));
		Document xmlDoc = jamPruebas.getXml(filXml);
		Element eleComprobante = xmlDoc.getDocumentElement();
		assertEquals("Comprobante", eleComprobante.getTagName());
		assertEquals("2.0", eleComprobante.getAttribute("version"));
		assertEquals("http://www.sat.gob.mx/cfd/2", eleComprobante.getAttribute("xmlns"));
		// Only the prefix is fixed; more schema pairs may follow the trailing space.
		assertTrue(eleComprobante.getAttribute("xsi:schemaLocation").startsWith("http://www.sat.gob.mx/cfd/2 http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv2.xsd "));
		assertNotNull(jamPruebas.getNodo(xmlDoc, "Emisor"));
		assertEquals(0, xmlDoc.getElementsByTagName("RegimenFiscal").getLength());
		// The sello must verify with MD5withRSA over exactly the chain jamcfd kept, using the
		// public key of the same certificate.
		assertTrue(jamPruebas.isFirmaValida(objCfd.getCadenaOriginal(), eleComprobante.getAttribute("sello"),
				new FileInputStream(jamPruebas.CER), "MD5withRSA"));
	}

	@Test
	public void cfdi32SinTimbrarConPrefijoYRegimenes() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		objCfd.setTimbra(false);
		// The setup already carries one regimen, so this one becomes item 1 of two.
		objCfd.addRegimenFiscal();
		objCfd.setRegimenFiscal("Regimen", "REGIMEN DE INCORPORACION");
		objCfd.doCreaXML(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "cfdi32.xml", "SHA1withRSA");

		byte[] bytXml = Files.readAllBytes(new File(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "CFDI32.XML").toPath());
		assertEquals('<', bytXml[0]);
		Document xmlDoc = jamPruebas.getXml("cfdi32.xml");
		Element eleComprobante = xmlDoc.getDocumentElement();
		assertEquals("cfdi:Comprobante", eleComprobante.getTagName());
		assertEquals("http://www.sat.gob.mx/cfd/3", eleComprobante.getAttribute("xmlns:cfdi"));
		assertEquals("MEXICO, D.F.", eleComprobante.getAttribute("LugarExpedicion"));
		assertEquals(2, xmlDoc.getElementsByTagName("cfdi:RegimenFiscal").getLength());
		assertEquals("REGIMEN DE INCORPORACION", ((Element) xmlDoc.getElementsByTagName("cfdi:RegimenFiscal").item(1)).getAttribute("Regimen"));
		assertNotNull(jamPruebas.getNodo(xmlDoc, "cfdi:Conceptos"));
		assertEquals(0, xmlDoc.getElementsByTagName("cfdi:Complemento").getLength());
		// In 3.2 the chain places LugarExpedicion between metodoDePago and the issuer RFC.
		assertTrue(objCfd.getCadenaOriginal().contains("|EFECTIVO|MEXICO, D.F.|EPR100101AB1|"));
		assertTrue(jamPruebas.isFirmaValida(objCfd.getCadenaOriginal(), eleComprobante.getAttribute("sello"),
				new FileInputStream(jamPruebas.CER), "SHA1withRSA"));
	}

	@Test
	public void validacionNombraAtributoYNodo() {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		// A value of a single space counts as missing.
		objCfd.setComprobante("LugarExpedicion", " ");
		jam20CFDException ex = assertThrows(jam20CFDException.class, () -> objCfd.doCreaXML(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "invalido.xml", jam10seguridad.MD5_RSA));
		assertEquals("LugarExpedicion", objCfd.getVariableError().getName());
		assertTrue(ex.getMessage().contains("LugarExpedicion en cfdi:Comprobante"), ex.getMessage());
		assertFalse(new File(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + "INVALIDO.XML").exists());
	}

	@Test
	public void ejemploEscribePruebaXmlYRechazaContrasenaErronea() throws Exception {
		File filPrueba = new File("PRUEBA.XML");
		filPrueba.delete();
		PrintStream prsSalida = System.out;
		ByteArrayOutputStream baoSalida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(baoSalida, true, StandardCharsets.UTF_8));
		try {
			// The wrong password must print a short message without a stack trace ("\tat ") and
			// must not create PRUEBA.XML in the working directory.
			jamcfdtest.main(new String[] { jamPruebas.KEY, jamPruebas.CER, "mala" });
			assertFalse(filPrueba.exists());
			jamcfdtest.main(new String[] { jamPruebas.KEY, jamPruebas.CER, jamPruebas.PASSWORD });
		} finally {
			// System.out is restored even when main throws, so later tests print normally.
			System.setOut(prsSalida);
		}
		String strSalida = baoSalida.toString(StandardCharsets.UTF_8);
		assertTrue(strSalida.startsWith("No se pudo abrir la llave privada"), strSalida);
		assertFalse(strSalida.contains("\tat "), strSalida);
		Element eleComprobante = jamPruebas.getXml(filPrueba).getDocumentElement();
		assertEquals("ingreso", eleComprobante.getAttribute("tipoDeComprobante"));
		String strCadena = "||2.0|2010-05-03T14:11:36|ingreso|UNA SOLA EXHIBICion yyy|2000.00|00.00|2320.00|EPR100101AB1|"
				+ "EMPRESA DE PRUEBA SA DE CV|AV. REFORMA 100|CUAUHTEMOC|DISTRITO FEDERAL|MEXICO|06600|CLI900215XY2|"
				+ "CLIENTE DE PRUEBA SA DE CV|MEXICO|1.00|SERVICIO|01|ASESORIA FISCAL Y ADMINISTRATIVA|2000.00|2000.00|"
				+ "IVA|16.00|320.00|320.00||";
		assertTrue(jamPruebas.isFirmaValida(strCadena, eleComprobante.getAttribute("sello"), new FileInputStream(jamPruebas.CER), "MD5withRSA"));
		filPrueba.delete();
	}

}
