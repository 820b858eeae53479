/*
 * Builds comprobantes from a configuration row in SOCSYST01_CFD through the jamcfd(modalidad,
 * documento, rowset) constructor. doAddendas then picks a customer addenda from
 * GRID_SOCSYST19_ADDENDAS, and the tests check the written XML. copiaCsd puts the test key and
 * certificate where the configuration row points, limpia empties the tables the tests touch before
 * each test, and getCfdBD inserts the configuration row for each comprobante. Every row uses
 * company 1 and document 7, so each test's seed data lines up with the keys that getCfdBD and
 * setAddenda write.
 */
package mx.com.dorlavio.cfd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

import mx.com.dorlavio.cfd.util.leexml.jam41TimbreFiscal;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * CFD armado con el renglon de configuracion de la empresa y addendas de cliente, en Firebird.
 */
public class jamcfdBDTest {

	private static final String ROOT = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG;

	@BeforeAll
	public static void copiaCsd() throws Exception {
		// mkdirs creates ROOT/CSD when missing, and REPLACE_EXISTING lets the copy run again over
		// files from an earlier run.
		new File(ROOT + "CSD").mkdirs();
		// The names CSD/EMPRESA1.KEY and CSD/EMPRESA1.CER match the relative paths that getCfdBD
		// stores in SOCSYST01_FE_KEY and SOCSYST01_FE_CER.
		Files.copy(new File(jamPruebas.KEY).toPath(), new File(ROOT + "CSD/EMPRESA1.KEY").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File(jamPruebas.CER).toPath(), new File(ROOT + "CSD/EMPRESA1.CER").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@BeforeEach
	public void limpia() throws Exception {
		// The statements go in one getRowSets call in array order, so the regimen insert comes
		// after the delete of its own table. That company 1 row is what
		// cfdiDelRenglonDeConfiguracion expects from getRegFiscal, and what the addenda test
		// expects as RegimenFiscalEmisor.
		JAMClienteDB.getRowSets(new String[] { "delete from SOCSYST01_CFD", "delete from SOCSYST08_DET_REGFISCALES",
				"delete from GRID_SOCSYST19_ADDENDAS", "delete from PYMINGR01", "delete from PYMINGR05_IMPUESTOS", "delete from ON2CFDS10",
				"delete from ON2CFDS12_IMPUESTOS", "delete from ADDENDA_AUTOZONE", "delete from PYMINGR01_AXXA", "delete from PYMINGR01_MAPFRE",
				"insert into SOCSYST08_DET_REGFISCALES (RELA_SOCSYST01, SOCSYST08_REGIMEN) values (1, 'REGIMEN GENERAL DE LEY')" });
	}

	/**
	 * El CFD del documento 7 (modalidad 0 o 2) con el renglon de configuracion de la empresa 1.
	 */
	static jamcfd getCfdBD(int argModalidad, String argUuid) throws Exception {
		// The row links company 1 to document 7 through both RELA_SICINGR01 and RELA_PYMVENT24 and
		// stores version 3.2 and PAC STOC. UUID holds argUuid quoted, or the SQL literal null when
		// argUuid is null.
		JAMClienteDB.getRowSets(new String[] { "insert into SOCSYST01_CFD (RELA_SOCSYST01, RELA_SICINGR01, RELA_PYMVENT24, SOCSYST01_FE_KEY, "
				+ "SOCSYST01_FE_CER, SOCSYST01_CLAVEPRIVADA, VERCFD, SOCSYST01_CFDI_USR, SOCSYST01_CFDI_PWD, SOCSYST01_CFDI_PAC, UUID, UUID_FECHA, "
				+ "VERSION, SELLOSAT, NOCERTSAT) values (1, 7, 7, 'CSD/EMPRESA1.KEY', 'CSD/EMPRESA1.CER', '" + jamPruebas.PASSWORD + "', '3.2', "
				+ "'PRUEBA', 'PRUEBA', 'STOC', " + (argUuid == null ? "null" : "'" + argUuid + "'")
				+ ", '2014-07-01T10:05:00', '1.0', 'SELLOSAT', '00001000000509876543')" });
		JAMRowSet rstCfd = JAMClienteDB.getRowSets(new String[] { "select * from SOCSYST01_CFD where RELA_SOCSYST01 = 1" })[0];
		// first() moves the cursor onto the row before the constructor reads it.
		rstCfd.first();
		jamcfd objCfd = new jamcfd(argModalidad, 7, rstCfd);
		// setDatos fills the same base comprobante as getCfd, so the comprobante data matches the
		// file-based tests while the row supplies the configuration.
		jamPruebas.setDatos(objCfd);
		return objCfd;
	}

	private Document getConAddenda(int argModalidad, String argArchivo) throws Exception {
		jamcfd objCfd = getCfdBD(argModalidad, null);
		// These three keys feed the default addenda: observaciones and moneda appear in ext nodes,
		// and moneda and cotizacion become Moneda and TipoCambio on the root, as addendaPorOmision
		// checks.
		Hashtable<String, String> htbParam = new Hashtable<String, String>();
		htbParam.put("observaciones", "ENTREGA EN ALMACEN");
		htbParam.put("moneda", "USD");
		htbParam.put("cotizacion", "13.50");
		// doAddendas runs before doCreaXML so the addenda is part of the written file.
		objCfd.doAddendas(htbParam);
		objCfd.doCreaXML(ROOT + argArchivo, "SHA1withRSA");
		return jamPruebas.getXml(argArchivo);
	}

	private void setAddenda(String argClase) throws Exception {
		// SOCSYST19_COMANDO holds the fully qualified class name that the tests expect doAddendas
		// to apply for document 7, with version fixed at 1.0.
		JAMClienteDB.getRowSets(new String[] { "insert into GRID_SOCSYST19_ADDENDAS (RELA_SOCSYST01, RELA_SICINGR01, RELA_PYMVENT24, SOCSYST19_VERSION, "
				+ "SOCSYST19_COMANDO) values (1, 7, 7, '1.0', '" + argClase + "')" });
	}

	@Test
	public void cfdiDelRenglonDeConfiguracion() throws Exception {
		jamcfd objCfd = getCfdBD(0, null);
		assertEquals("3.2", objCfd.getVersionCFD());
		assertEquals("STOC", objCfd.getPAC());
		JAMRowSet rstRegimen = objCfd.getRegFiscal();
		assertTrue(rstRegimen.first());
		assertEquals("REGIMEN GENERAL DE LEY", rstRegimen.getString("SOCSYST08_REGIMEN"));
		objCfd.doCreaXML(ROOT + "bd.xml", "SHA1withRSA");
		Element eleComprobante = jamPruebas.getXml("bd.xml").getDocumentElement();
		// The sello in the written XML must verify against the certificate's public key over
		// exactly the text getCadenaOriginal returns.
		assertTrue(jamPruebas.isFirmaValida(objCfd.getCadenaOriginal(), eleComprobante.getAttribute("sello"), new FileInputStream(jamPruebas.CER), "SHA1withRSA"));
		// The UUID read back from the timbre in the file must match the one jamcfd reports.
		assertEquals(objCfd.getUuid(), new jam41TimbreFiscal(jamPruebas.getXml("bd.xml")).getUuid());
	}

	@Test
	public void cfdiYaTimbradoDelRenglon() throws Exception {
		// With a UUID already in the row, the timbre in the XML is expected to carry the row's
		// UUID and SELLOSAT values.
		jamcfd objCfd = getCfdBD(0, "6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6");
		objCfd.doCreaXML(ROOT + "bdprevio.xml", "SHA1withRSA");
		jam41TimbreFiscal objTimbre = new jam41TimbreFiscal(jamPruebas.getXml("bdprevio.xml"));
		assertEquals("6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6", objTimbre.getUuid());
		assertEquals("SELLOSAT", objTimbre.getSelloSAT());
		// The name is upper-cased like the other output files; no such file is expected when the
		// row already has a UUID.
		assertFalse(new File(ROOT + "BDPREVIO-PAC.XML").exists());
	}

	@Test
	public void addendaMabe() throws Exception {
		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.mabe.jam00addenda");
		// Shared column list and leading values; each insert appends CLIENTE_NROINT, the postal
		// code and the line data. Both PYMINGR01 rows carry DESCUENTO 50, SUBTOTAL 1000 and TOTAL
		// 1160, the header values the addenda reports.
		String strCols = " (ID_TRONCAL, DOCUMENTO, FOLIO_ELECT, FECHA, ORDENCOMPRA, CODIGO_MONEDA, COTIZACION, CODIGO_EMISOR, CLIENTE_COD, "
				+ "CLIENTE_DIRECCION, CLIENTE_NROEXT, CLIENTE_NROINT, CLIENTE_CODPOSTAL, CODIGO, CONCEPTO, CODIGO_UNIDAD, CANTIDAD, PRECIO, IMPORTE, "
				+ "DESCUENTO, SUBTOTAL, TOTAL) values (7, 'Factura', 'A15', '2014-07-01', 'OC-9', 'MXN', 1, 'PROV1', 'PL01', 'AV. MABE', '10', ";
		JAMClienteDB.getRowSets(new String[] {
				"insert into PYMINGR01" + strCols + "null, '03100', 'T-1', 'TORNILLO', 'PZA', 1, 900, 900, 50, 1000, 1160)",
				"insert into PYMINGR01" + strCols + "null, '03100', 'T-2', 'TUERCA', 'PZA', 2, 50, 100, 50, 1000, 1160)",
				"insert into PYMINGR05_IMPUESTOS (ID_TRONCAL, TIPO, IMPUESTO, TASA, IMPORTE) values (7, 'I', 'IVA', 16, 160)",
				"insert into PYMINGR05_IMPUESTOS (ID_TRONCAL, TIPO, IMPUESTO, TASA, IMPORTE) values (7, 'R', 'ISR', 10, 100)",
				"insert into ON2CFDS10" + strCols + "'B', '03100', 'T-3', 'TAPA', 'PZA', 1, 1000, 1000, 0, 1000, 1160)" });

		Document xmlDoc = getConAddenda(0, "mabe.xml");
		Element eleFactura = jamPruebas.getNodo(xmlDoc, "mabe:Factura");
		assertEquals("cfdi:Addenda", eleFactura.getParentNode().getNodeName());
		// DOCUMENTO 'Factura' is written upper-cased, and FOLIO_ELECT A15 becomes referencia1.
		assertEquals("FACTURA", eleFactura.getAttribute("tipoDocumento"));
		assertEquals("A15", eleFactura.getAttribute("referencia1"));
		// Cliente sin numero interior (NULL): la Entrega va sin noInterior.
		assertFalse(jamPruebas.getNodo(xmlDoc, "mabe:Entrega").hasAttribute("noInterior"));
		assertEquals("03100", jamPruebas.getNodo(xmlDoc, "mabe:Entrega").getAttribute("codigoPostal"));
		NodeList nodDetalles = xmlDoc.getElementsByTagName("mabe:Detalle");
		assertEquals(2, nodDetalles.getLength());
		// Detail lines are numbered from 1 in insert order, so the second line, TUERCA, is number
		// 2.
		assertEquals("1", ((Element) nodDetalles.item(0)).getAttribute("noLineaArticulo"));
		assertEquals("2", ((Element) nodDetalles.item(1)).getAttribute("noLineaArticulo"));
		assertEquals("TUERCA", ((Element) nodDetalles.item(1)).getAttribute("descripcion"));
		// TIPO 'I' rows go under Traslados and 'R' rows under Retenciones; one row of each gives
		// one child in each.
		assertEquals(1, jamPruebas.getNodo(xmlDoc, "mabe:Traslados").getElementsByTagName("*").getLength());
		assertEquals("IVA", ((Element) jamPruebas.getNodo(xmlDoc, "mabe:Traslados").getElementsByTagName("*").item(0)).getAttribute("tipo"));
		assertEquals("ISR", ((Element) jamPruebas.getNodo(xmlDoc, "mabe:Retenciones").getElementsByTagName("*").item(0)).getAttribute("tipo"));
		// Numeric columns come out in Java double form, so 50 becomes "50.0" and 1160 becomes
		// "1160.0".
		assertEquals("50.0", jamPruebas.getNodo(xmlDoc, "mabe:Descuentos").getAttribute("importe"));
		assertEquals("1000.0", jamPruebas.getNodo(xmlDoc, "mabe:Subtotal").getAttribute("importe"));
		assertEquals("1160.0", jamPruebas.getNodo(xmlDoc, "mabe:Total").getAttribute("importe"));
		// When a customer addenda applies, the default ext nodes are absent.
		assertNull(jamPruebas.getNodo(xmlDoc, "ext:DatosImpresos"));

		// Modalidad 2 lee PRD_ON2CFDS10; sin descuento no hay mabe:Descuentos.
		xmlDoc = getConAddenda(2, "mabe2.xml");
		assertEquals("TAPA", jamPruebas.getNodo(xmlDoc, "mabe:Detalle").getAttribute("descripcion"));
		// The ON2CFDS10 row has CLIENTE_NROINT 'B' and DESCUENTO 0, and no Traslados node is
		// expected in this mode.
		assertEquals("B", jamPruebas.getNodo(xmlDoc, "mabe:Entrega").getAttribute("noInterior"));
		assertNull(jamPruebas.getNodo(xmlDoc, "mabe:Descuentos"));
		assertNull(jamPruebas.getNodo(xmlDoc, "mabe:Traslados"));
	}

	@Test
	public void addendasAxaAutozoneYMapfre() throws Exception {
		// One source row per addenda, all for document 7 and modalidad 0, so the three classes can
		// be tried in turn over the same data.
		JAMClienteDB.getRowSets(new String[] {
				"insert into PYMINGR01_AXXA (ID_TRONCAL, MODALIDAD, FOLIOPREFACTURA, FECHAPREFACTURA, SINIESTRO, RIESGO, LESIONADO, MODELO, PLACAS, "
						+ "MARCA, TIPO, ANO, POLIZA, AUTORIZACION, COMPROBANTE) values (7, 0, 'PF-1', '2014-06-30', 'S-77', 'R1', 'NO', 'SEDAN', "
						+ "'ABC123', 'NISSAN', 'AUTO', '2012', 'POL-5', 'AUT-9', 'FACTURA')",
				"insert into ADDENDA_AUTOZONE (ID_TRONCAL, MODALIDAD, VENDOR_ID) values (7, 0, 'vnd-42')",
				"insert into PYMINGR01_MAPFRE (ID_TRONCAL, MODALIDAD, VEHICULO, SINIESTRO, POLIZA) values (7, 0, 'VIN-1', 'S-88', 'POL-6')" });

		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.axa.jam00addenda");
		Document xmlDoc = getConAddenda(0, "axa.xml");
		Element eleEncabezado = jamPruebas.getNodo(xmlDoc, "if:Encabezado");
		// The total of 1160.00 from setDatos is spelled out in words with the currency suffix, and
		// RegimenFiscalEmisor comes from the regimen row inserted by limpia.
		assertEquals("MIL CIENTO SESENTA PESOS 00/100 M.N.", eleEncabezado.getAttribute("importeConLetra"));
		assertEquals("S-77", eleEncabezado.getAttribute("Siniestro"));
		assertEquals("FACTURA", eleEncabezado.getAttribute("TipoComprobante"));
		assertEquals("REGIMEN GENERAL DE LEY", eleEncabezado.getAttribute("RegimenFiscalEmisor"));
		assertEquals("1", jamPruebas.getNodo(xmlDoc, "if:Cuerpo").getAttribute("Cantidad"));

		// The earlier addenda row and the configuration row are removed, so getConAddenda inserts
		// a fresh configuration row and only the new class is configured.
		JAMClienteDB.getRowSets(new String[] { "delete from GRID_SOCSYST19_ADDENDAS", "delete from SOCSYST01_CFD" });
		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.autozone.jam00addenda");
		xmlDoc = getConAddenda(0, "autozone.xml");
		// VENDOR_ID is stored as 'vnd-42' and written upper-cased.
		assertEquals("VND-42", jamPruebas.getNodo(xmlDoc, "ADDENDA20").getAttribute("VENDOR_ID"));
		assertEquals("1.0", jamPruebas.getNodo(xmlDoc, "ADDENDA20").getAttribute("VERSION"));
		// Sin VENDOR_ID la addenda lleva el resto
		JAMClienteDB.getRowSets(new String[] { "delete from SOCSYST01_CFD", "update ADDENDA_AUTOZONE set VENDOR_ID = null" });
		xmlDoc = getConAddenda(0, "autozone2.xml");
		// With VENDOR_ID null the attribute is left out rather than written empty, while the other
		// attributes still appear.
		assertFalse(jamPruebas.getNodo(xmlDoc, "ADDENDA20").hasAttribute("VENDOR_ID"));
		assertEquals("Juan Perez", jamPruebas.getNodo(xmlDoc, "ADDENDA20").getAttribute("BUYER"));

		JAMClienteDB.getRowSets(new String[] { "delete from GRID_SOCSYST19_ADDENDAS", "delete from SOCSYST01_CFD" });
		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.mapfre.jam00addenda");
		xmlDoc = getConAddenda(0, "mapfre.xml");
		// This addenda writes POLIZA and VEHICULO as element text, not attributes, hence
		// getTextContent.
		assertEquals("T33A15", jamPruebas.getNodo(xmlDoc, "Documento").getAttribute("ID"));
		assertEquals("POL-6", jamPruebas.getNodo(xmlDoc, "Numero").getTextContent());
		assertEquals("VIN-1", jamPruebas.getNodo(xmlDoc, "NroSerie").getTextContent());
	}

	@Test
	public void addendaPorOmision() throws Exception {
		// Sin renglon de addenda
		Document xmlDoc = getConAddenda(0, "omision.xml");
		// The default addenda is built from the doAddendas parameters passed by getConAddenda.
		assertEquals("ENTREGA EN ALMACEN", jamPruebas.getNodo(xmlDoc, "ext:DatosImpresos").getAttribute("observaciones"));
		assertEquals("USD", jamPruebas.getNodo(xmlDoc, "ext:MonedaExtranjera").getAttribute("moneda"));
		assertEquals("USD", xmlDoc.getDocumentElement().getAttribute("Moneda"));
		assertEquals("13.50", xmlDoc.getDocumentElement().getAttribute("TipoCambio"));

		// Con dos renglones
		JAMClienteDB.getRowSets(new String[] { "delete from SOCSYST01_CFD" });
		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.autozone.jam00addenda");
		setAddenda("mx.com.dorlavio.cfd.estructura.addendas.mapfre.jam00addenda");
		// With two addenda rows for the same document, the default addenda is expected:
		// ext:DatosImpresos is present and ADDENDA20 is not.
		xmlDoc = getConAddenda(0, "omision2.xml");
		assertNotNull(jamPruebas.getNodo(xmlDoc, "ext:DatosImpresos"));
		assertNull(jamPruebas.getNodo(xmlDoc, "ADDENDA20"));

		// Una clase que no es addenda
		JAMClienteDB.getRowSets(new String[] { "delete from SOCSYST01_CFD", "delete from GRID_SOCSYST19_ADDENDAS" });
		// A class that exists but is not an addenda must make doAddendas print its message and
		// still write the default addenda.
		setAddenda("java.lang.StringBuilder");
		// System.out is swapped for an in-memory stream to capture that message and restored in
		// finally, so later tests print normally even if getConAddenda throws.
		PrintStream prsSalida = System.out;
		ByteArrayOutputStream baoSalida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(baoSalida, true, StandardCharsets.UTF_8));
		try {
			xmlDoc = getConAddenda(0, "omision3.xml");
		} finally {
			System.setOut(prsSalida);
		}
		assertTrue(baoSalida.toString(StandardCharsets.UTF_8).contains("Error al Procesar Otras Addendas, sigue el proceso default"));
		assertNotNull(jamPruebas.getNodo(xmlDoc, "ext:DatosImpresos"));
	}

}
