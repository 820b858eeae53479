package mx.com.dorlavio.cfd.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import mx.com.dorlavio.cfd.jamPruebas;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.util.leexml.jam41Conceptos;
import mx.com.dorlavio.cfd.util.leexml.jam41Emisor;
import mx.com.dorlavio.cfd.util.leexml.jam41Impuestos;
import mx.com.dorlavio.cfd.util.leexml.jam41Nomina;
import mx.com.dorlavio.cfd.util.leexml.jam41Receptor;
import mx.com.dorlavio.cfd.util.leexml.jam41TimbreFiscal;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * CFDI timbrado por el PAC, su codigo QR, su estado en el SAT y su lectura.
 */
public class jamTimbradoTest {

	/**
	 * All outputs and read-backs of this class live in this folder.
	 */
	private static final String ROOT = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG;

	/**
	 * setPAC must come before doCreaXML, because stamping happens inside doCreaXML.
	 */
	private jamcfd getTimbrado(String argPac, String argArchivo) throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		objCfd.setPAC(argPac);
		objCfd.doCreaXML(ROOT + argArchivo, "SHA1withRSA");
		return objCfd;
	}

	@ParameterizedTest
	@ValueSource(strings = { "SFAC", "STOC" })
	public void timbraConElPac(String argPac) throws Exception {
		jamcfd objCfd = getTimbrado(argPac, "timbre-" + argPac + ".xml");
		Document xmlDoc = jamPruebas.getXml("timbre-" + argPac + ".xml");
		jam41TimbreFiscal objTimbre = new jam41TimbreFiscal(xmlDoc);
		assertEquals(objCfd.getUuid(), objTimbre.getUuid());
		// The UUID is upper-case hex in 8-4-4-4-12 groups; the PAC stub upper-cases a random UUID.
		assertTrue(objTimbre.getUuid().matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}"));
		assertEquals(objCfd.getFechaTimbrado(), objTimbre.getFechaTimbrado());
		assertEquals("1.0", objTimbre.getVersion());
		assertEquals(xmlDoc.getDocumentElement().getAttribute("sello"), objTimbre.getSelloCFD());
		// This is the serial of pac.cer read as ASCII text, which is how the PAC stub builds
		// noCertificadoSAT.
		assertEquals("00001000000509876543", objTimbre.getNoCertificadoSAT());
		// This rebuilds the stamp chain ||1.0|UUID|FechaTimbrado|selloCFD|noCertificadoSAT|| that
		// the PAC signs, and checks the SAT sello against the pac.cer resource.
		String strCadena = "||1.0|" + objTimbre.getUuid() + "|" + objTimbre.getFechaTimbrado() + "|" + objTimbre.getSelloCFD() + "|"
				+ objTimbre.getNoCertificadoSAT() + "||";
		assertTrue(jamPruebas.isFirmaValida(strCadena, objTimbre.getSelloSAT(), getClass().getResourceAsStream("/pac/pac.cer"), "SHA1withRSA"));
		// El PAC recibio la copia -pac del XML
		assertTrue(new File(ROOT + "TIMBRE-" + argPac + "-PAC.XML").isFile());
	}

	@Test
	public void contrasenaErroneaDelPac() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		objCfd.setPwdPAC("mala");
		// The message wraps the PAC's reply, and it names SFAC, which is the PAC used when none is
		// set.
		jam20CFDException ex = assertThrows(jam20CFDException.class, () -> objCfd.doCreaXML(ROOT + "rechazado.xml", "SHA1withRSA"));
		assertTrue(ex.getMessage().contains("El PAC rechazo el CFDI : SFAC : usuario o contrasena incorrectos"), ex.getMessage());
		// Unlike a validation failure, a rejection still leaves the sealed file on disk, with
		// Impuestos but no stamp and with a null UUID.
		Document xmlDoc = jamPruebas.getXml("rechazado.xml");
		assertNotNull(jamPruebas.getNodo(xmlDoc, "cfdi:Impuestos"));
		assertNull(jamPruebas.getNodo(xmlDoc, "tfd:TimbreFiscalDigital"));
		assertNull(objCfd.getUuid());
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	public void uuidPrevioSinTimbrar(boolean argTimbra) throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		// The bad PAC password proves the PAC is never called: a call would throw, as in
		// contrasenaErroneaDelPac.
		objCfd.setPwdPAC("mala");
		objCfd.setTimbra(argTimbra);
		objCfd.setUuid("6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6");
		objCfd.setFechaTimbrado("2014-07-01T10:05:00");
		objCfd.setNoCertificadoSAT("00001000000509876543");
		objCfd.setSelloSAT("SELLO");
		objCfd.setVersion("1.0");
		// With a preset UUID, the given stamp values are written with stamping both on and off,
		// and no -PAC copy is made.
		objCfd.doCreaXML(ROOT + "previo.xml", "SHA1withRSA");
		jam41TimbreFiscal objTimbre = new jam41TimbreFiscal(jamPruebas.getXml("previo.xml"));
		assertEquals("6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6", objTimbre.getUuid());
		assertEquals("2014-07-01T10:05:00", objTimbre.getFechaTimbrado());
		assertEquals("SELLO", objTimbre.getSelloSAT());
		assertFalse(new File(ROOT + "PREVIO-PAC.XML").exists());
	}

	@Test
	public void codigoQrYEstadoEnElSat() throws Exception {
		// An empty PAC name still produces a stamp, since the QR and the SAT lookup below use its
		// UUID.
		jamcfd objCfd = getTimbrado("", "qr.xml");
		String strServidor = JAMLibKernel.getRaiz(JAMLibKernel.getConfiguracion("jam.raiz.servidor", "ARCHIVOS/SERVIDOR/"));
		new File(strServidor + "qr.png").delete();
		new jam30QrCode(ROOT + "qr.png", objCfd);
		// The total is printed with six decimals, 1160 → 1160.000000.
		String strTexto = "?re=" + jamPruebas.RFC_EMISOR + "&rr=" + jamPruebas.RFC_RECEPTOR + "&tt=1160.000000&id=" + objCfd.getUuid();
		BufferedImage imgQr = ImageIO.read(new File(ROOT + "qr.png"));
		assertEquals(300, imgQr.getWidth());
		assertEquals(strTexto, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(imgQr)))).getText());
		assertArrayEquals(Files.readAllBytes(new File(ROOT + "qr.png").toPath()), Files.readAllBytes(new File(strServidor + "qr.png").toPath()));
		// Un segundo QR del mismo CFD graba los bytes guardados, sin enviarlos.
		new jam30QrCode(ROOT + "qr2.png", objCfd, false);
		assertArrayEquals(objCfd.getPicCBB(), Files.readAllBytes(new File(ROOT + "qr2.png").toPath()));
		assertFalse(new File(strServidor + "qr2.png").exists());

		jam40Sat objSat = new jam40Sat(jamPruebas.RFC_EMISOR, jamPruebas.RFC_RECEPTOR, "1160.00", objCfd.getUuid());
		assertEquals("Vigente", objSat.getEstado());
		assertTrue(objSat.isValidado());
		objSat = new jam40Sat(jamPruebas.RFC_EMISOR, jamPruebas.RFC_RECEPTOR, "1160.01", objCfd.getUuid());
		assertEquals("No Encontrado", objSat.getEstado());
		// No registry file exists for this UUID, so the status is "No Encontrado" and isValidado
		// is false, but getEstatus still carries a code.
		objSat = new jam40Sat(jamPruebas.RFC_EMISOR, jamPruebas.RFC_RECEPTOR, "1160.00", "00000000-0000-0000-0000-000000000000");
		assertEquals("No Encontrado", objSat.getEstado());
		assertFalse(objSat.isValidado());
		assertNotNull(objSat.getEstatus());
	}

	@Test
	public void leeElCfdiTimbrado() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		objCfd.setDomicilioFiscal("calle", "INSURGENTES");
		objCfd.setDomicilio("estado", "JALISCO");
		objCfd.addConcepto();
		objCfd.setConcepto("cantidad", "2");
		objCfd.setConcepto("unidad", "CAJA");
		objCfd.setConcepto("noIdentificacion", "T-2");
		objCfd.setConcepto("descripcion", "TUERCA");
		objCfd.setConcepto("valorUnitario", "10.00");
		objCfd.setConcepto("importe", "20.00");
		objCfd.setImpuesto("totalImpuestosRetenidos", "10.00");
		objCfd.addImpuestoRetencion();
		objCfd.setImpuestoRetencion("impuesto", "ISR");
		objCfd.setImpuestoRetencion("importe", "10.00");
		jamPruebas.setImpuestosLocales(objCfd);
		jamPruebas.setNomina(objCfd);
		objCfd.doCreaXML(ROOT + "lectura.xml", "SHA1withRSA");
		Document xmlDoc = jamPruebas.getXml("lectura.xml");

		jam41Emisor objEmisor = new jam41Emisor(xmlDoc);
		assertEquals(jamPruebas.RFC_EMISOR, objEmisor.getRfc());
		assertEquals("EMPRESA DE PRUEBA", objEmisor.getNombre());
		assertEquals("INSURGENTES", objEmisor.getCalle());
		assertEquals("03100", objEmisor.getCodigoPostal());
		jam41Receptor objReceptor = new jam41Receptor(xmlDoc);
		assertEquals(jamPruebas.RFC_RECEPTOR, objReceptor.getRfc());
		assertEquals("JALISCO", objReceptor.getEstado());
		jam41Conceptos objConceptos = new jam41Conceptos(xmlDoc);
		assertEquals(2, objConceptos.getCount());
		// Index 1 is the concept added here, and each row is an array indexed by the KEY_
		// constants.
		assertEquals("T-2", objConceptos.getConcepto(1)[jam41Conceptos.KEY_noIdentificacion]);
		// 1020 = 20.00 from this concept plus 1000 from the concept in the setup.
		assertEquals(1020.0, objConceptos.getTotal(), 0.001);
		jam41Impuestos objImpuestos = new jam41Impuestos(xmlDoc);
		assertTrue(objImpuestos.getImpuestosLocales().isImpuestosLocales());
		assertEquals(2, objImpuestos.getCountTrasladados());
		assertEquals("ISH", objImpuestos.getTrasladados(1)[jam41Impuestos.KEY_impuesto]);
		assertEquals("3.00", objImpuestos.getTrasladados(1)[jam41Impuestos.KEY_tasa]);
		assertEquals(2, objImpuestos.getCountRetenidos());
		assertEquals("CEDULAR", objImpuestos.getRetenidos(1)[jam41Impuestos.KEY_impuesto]);
		assertEquals("5.00", objImpuestos.getRetenidos(1)[jam41Impuestos.KEY_importe]);
		jam41Nomina objNomina = new jam41Nomina(xmlDoc);
		assertTrue(objNomina.isNomina());
		assertEquals("PEGJ800101HDFRRN09", objNomina.getCURP());
		assertEquals("1000.00", objNomina.getTotalPercepcionGravado());
		assertEquals("SUELDO", objNomina.getPercepciones(0)[jam41Nomina.KEY_concepto]);
		assertEquals("D", objNomina.getConceptos(1)[jam41Nomina.KEY_concepto_tipo]);
		assertEquals("150.00", objNomina.getDeducciones(0)[jam41Nomina.KEY_importeGravado]);
		assertEquals("002", objNomina.getDeducciones(0)[jam41Nomina.KEY_tipoPercepcion]);
		assertEquals(objCfd.getUuid(), new jam41TimbreFiscal(xmlDoc).getUuid());
	}

}
