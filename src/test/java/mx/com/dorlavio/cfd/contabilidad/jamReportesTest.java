/*
 * Runs the electronic accounting reports by class name through EjecutaReporte and checks their
 * output against seeded tables. Each test starts from emptied tables and one company row, inserts
 * its own data with JAMClienteDB, deletes old output, runs a report with a command string, then
 * reads the XML and its ZIP from the local root and checks attributes, the log row and the balance
 * records. Text the report writes to standard error is captured, so both expected messages and
 * their absence are asserted.
 */
package mx.com.dorlavio.cfd.contabilidad;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mx.com.dorlavio.cfd.jamPruebas;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import erp.EjecutaReporte;

/**
 * Reportes de contabilidad electronica, creados por su clase como lo hace el ejecutor de reportes.
 */
public class jamReportesTest {

	/**
	 * Ends in a separator, since getRaiz adds one, so file names are appended directly.
	 */
	private static final String ROOT = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG;
	/**
	 * Ends in a dot so a bare class name such as siccont02 becomes a qualified name.
	 */
	private static final String PAQUETE = "mx.com.dorlavio.cfd.contabilidad.";

	@BeforeEach
	public void limpia() throws Exception {
		// Each test starts with these tables empty and company 1 registered as RFC EPR-100101-AB1
		// for July 2014; output names are expected as that RFC without dashes, the year, a
		// two-digit month and a suffix, as in EPR100101AB1201407CT.
		JAMClienteDB.getRowSets(new String[] { "delete from SICCONT02_XML", "delete from REP_SICCONT02_XML", "delete from MSGPOLI03_BALANZA",
				"delete from MSGPOLI14_DET_BALANZAFECHA", "delete from MSGPOLI01_GENERAL_XML", "delete from PYMINGR18_MSGPOLI01_XML",
				"delete from MSGPOLI13", "delete from SOCUTIL01_MOV_LOGS", "delete from SOCSYST01_CFD",
				"insert into SICCONT02_XML (RELA_SOCSYST01, RFC, ANO, MES, TOTALCTAS) values (1, 'EPR-100101-AB1', 2014, 7, 3)" });
	}

	/** Corre el reporte y da lo que mostro al usuario. */
	private String ejecuta(String argClase, String argComando, String argTipo) throws Exception {
		// Standard error is swapped for a UTF-8 buffer so accented messages compare intact, and
		// restored in finally even when the report throws; a thrown exception skips the return and
		// reaches the test.
		PrintStream prsError = System.err;
		ByteArrayOutputStream baoError = new ByteArrayOutputStream();
		System.setErr(new PrintStream(baoError, true, StandardCharsets.UTF_8));
		try {
			EjecutaReporte.ejecuta(PAQUETE + argClase, argComando, argTipo);
		} finally {
			System.setErr(prsError);
		}
		return baoError.toString(StandardCharsets.UTF_8);
	}

	/** Lee el XML y comprueba que el ZIP lleva el mismo XML. */
	private Document getXmlYZip(String argNombre) throws Exception {
		byte[] bytXml = Files.readAllBytes(new File(ROOT + argNombre + ".XML").toPath());
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(ROOT + argNombre + ".ZIP"))) {
			// The ZIP must hold the XML as its first entry, under the same relative name and with
			// identical bytes, as doSaveZip writes it.
			ZipEntry objEntrada = zis.getNextEntry();
			assertEquals(argNombre + ".XML", objEntrada.getName());
			assertArrayEquals(bytXml, zis.readAllBytes());
		}
		return jamPruebas.getXml(new File(ROOT + argNombre + ".XML"));
	}

	/**
	 * Removes output of earlier runs so a stale file cannot pass the checks; deleting a missing
	 * file just returns false.
	 */
	private void borra(String argNombre) {
		new File(ROOT + argNombre + ".XML").delete();
		new File(ROOT + argNombre + ".ZIP").delete();
	}

	/**
	 * Reads the first row of the log table, which limpia empties before each test.
	 */
	private JAMRowSet getLog() throws Exception {
		JAMRowSet rstLog = JAMClienteDB.getRowSets(new String[] { "select * from SOCUTIL01_MOV_LOGS" })[0];
		rstLog.first();
		return rstLog;
	}

	@Test
	public void catalogoDeCuentas() throws Exception {
		// Three accounts for company 1 and one for company 2; only the first two of company 1 are
		// expected in the catalog, so the row with an empty grouping code and the other company's
		// row are left out.
		JAMClienteDB.getRowSets(new String[] {
				"insert into REP_SICCONT02_XML values (1, '1', '100', '100', 'CAJA Y BANCOS ', 1, 'D', null)",
				"insert into REP_SICCONT02_XML values (1, '2', '102.01', '100-01', 'BANCOS', 2, 'D', '100')",
				"insert into REP_SICCONT02_XML values (1, '3', '', '100-99', 'SIN AGRUPADOR', 2, 'D', '100')",
				"insert into REP_SICCONT02_XML values (2, '1', '200', '200', 'OTRA EMPRESA', 1, 'A', null)" });
		borra("EPR100101AB1201407CT");
		// Un parametro vacio no impide leer los demas
		ejecuta("siccont02", "masterreport=REP_CATALOGO&usrsession=ADMIN&:m:000000NIVEL=&:m:000000EMPRESA=1", null);

		// The trailing space of CAJA Y BANCOS is expected trimmed, and the level-1 account, whose
		// parent is null, carries no SubCtaDe.
		Element eleCatalogo = getXmlYZip("EPR100101AB1201407CT").getDocumentElement();
		assertEquals("catalogocuentas:Catalogo", eleCatalogo.getTagName());
		assertEquals("EPR100101AB1", eleCatalogo.getAttribute("RFC"));
		// Month 7 from the seeded row is written with two digits.
		assertEquals("07", eleCatalogo.getAttribute("Mes"));
		assertEquals("2014", eleCatalogo.getAttribute("Anio"));
		NodeList nodCtas = eleCatalogo.getElementsByTagName("catalogocuentas:Ctas");
		assertEquals(2, nodCtas.getLength());
		assertEquals("CAJA Y BANCOS", ((Element) nodCtas.item(0)).getAttribute("Desc"));
		assertFalse(((Element) nodCtas.item(0)).hasAttribute("SubCtaDe"));
		assertEquals("102.01", ((Element) nodCtas.item(1)).getAttribute("CodAgrup"));
		assertEquals("100", ((Element) nodCtas.item(1)).getAttribute("SubCtaDe"));
		assertEquals("2", ((Element) nodCtas.item(1)).getAttribute("Nivel"));
		JAMRowSet rstLog = getLog();
		// The log records the report name followed by /$V/ IDCTRONCAL, and the session user.
		assertEquals("REP_CATALOGO /$V/ IDCTRONCAL", rstLog.getString("SOCUTIL01_TABLA"));
		assertEquals("ADMIN", rstLog.getString("SOCUTIL01_USUARIO"));

		// Empresa sin RFC ni catalogo
		Exception ex = assertThrows(Exception.class, () -> EjecutaReporte.ejecuta(PAQUETE + "siccont02", "masterreport=R&usrsession=A&:m:000000EMPRESA=3", null));
		// Company 3 has no SICCONT02_XML row, so the report throws with this message; the call
		// goes straight to EjecutaReporte because only the exception is checked.
		assertEquals("Error al leer datos de configuracion : Error. No se ha encontrado RFC de la Empresa o el Catálogo de Cuentas", ex.getMessage());
	}

	/**
	 * Column list shared by every poliza line; getLinea appends the values and the closing
	 * parenthesis.
	 */
	private static final String COLS_POLIZA = "insert into MSGPOLI01_GENERAL_XML (ID_MSGPOLI01, ID_MSGPOLI02, RFC, MES, ANO, TIPO_POLIZA, MSGPOLI01_DOCNRO, "
			+ "MSGPOLI01_FECHA, MSGPOLI01_DESCRIPCION, EMPRESA, ENTIDAD_TIPO, ENTIDAD, ENTIDAD_RFC, TIPO_ACCION_CODIGO, SICCONT02_CODEXT, "
			+ "SICCONT02_DESCRI, MSGPOLI02_DEBE, MSGPOLI02_HABER, MONEDA, CAMBIO) values (";

	/**
	 * argPoliza fills ID_MSGPOLI01 and argLinea ID_MSGPOLI02, which getReferencia links to; every
	 * line shares RFC, July 2014, document 123, the date and the client CLI900215XY2.
	 */
	private static String getLinea(int argPoliza, int argLinea, String argAccion, String argCuenta, String argDebe, String argHaber) {
		return COLS_POLIZA + argPoliza + ", " + argLinea + ", 'EPR100101AB1', '07', '2014', '1', '123', '2014-07-15', 'COBRO FACTURA A15', "
				+ "'EMPRESA DE PRUEBA', 'C', 'CLIENTE', 'CLI900215XY2', '" + argAccion + "', '" + argCuenta + "', 'CUENTA " + argCuenta + "', "
				+ argDebe + ", " + argHaber + ", 'MXN', 1)";
	}

	/**
	 * A reference for line argLinea with a key such as CHEQUE or UUID-M, always with bank 002,
	 * account 1234567890, client bank 012 and client account 0987654321.
	 */
	private static String getReferencia(int argLinea, String argClave, String argReferencia) {
		return "insert into MSGPOLI13 (RELA_MSGPOLI02, SOCSYST10_CODIGO, MSGPOLI13_REFERENCIA, MSGPOLI13_ORIGEN, BANCO_SAT, CUENTA, BANCO_PROCLI_SAT, "
				+ "BANCO_PROCLI_CUENTA) values (" + argLinea + ", '" + argClave + "', '" + argReferencia + "', 1, '002', '1234567890', '012', '0987654321')";
	}

	@Test
	public void polizas() throws Exception {
		String strUuid = "6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6";
		// Poliza 10 has a cheque line, a line with UUID, amount and RFC references, and a transfer
		// line; poliza 11 has a matching row in PYMINGR18_MSGPOLI01_XML, and poliza 12 has only
		// references.
		JAMClienteDB.getRowSets(new String[] {
				getLinea(10, 101, "COBRO", "102-01", "1500.5", "0"),
				getLinea(10, 102, "COBRO", "105-01", "0", "1160"),
				getLinea(10, 103, "COBRO", "102-02", "200", "0"),
				getReferencia(101, "CHEQUE", "4521"),
				getReferencia(102, "UUID-CLIENTE", strUuid),
				getReferencia(102, "UUID-M", "1160.00"),
				getReferencia(102, "UUID-R", "CLI900215XY2"),
				getReferencia(103, "TBANCARIA", "TR-77"),
				getLinea(11, 111, "AUTOFACTVENT", "105-02", "0", "580"),
				"insert into PYMINGR18_MSGPOLI01_XML values (11, '" + strUuid + "', 580)",
				getLinea(12, 121, "AUTOFACTVENT", "105-03", "0", "300"), getReferencia(121, "UUID-CLIENTE", strUuid),
				getReferencia(121, "UUID-M", "300.00"), getReferencia(121, "UUID-R", "CLI900215XY2") });
		borra("EPR100101AB1201407PL");
		ejecuta("rep_msgpoli01_polizas", "masterreport=REP_POLIZAS&usrsession=ADMIN&:m:000000IDCTRONCAL=10", null);

		Element elePolizas = getXmlYZip("EPR100101AB1201407PL").getDocumentElement();
		assertEquals("PLZ:Polizas", elePolizas.getTagName());
		assertEquals("07", elePolizas.getAttribute("Mes"));
		// Document number 123 appears padded to seven digits, 0000123, with 14 from the year 2014.
		assertEquals("C0000123/14", elePolizas.getAttribute("NumOrden"));
		Element elePoliza = jamPruebas.getNodo(elePolizas.getOwnerDocument(), "PLZ:Poliza");
		assertEquals("0000123", elePoliza.getAttribute("NumUnIdenPol"));
		assertEquals("2014-07-15", elePoliza.getAttribute("Fecha"));
		NodeList nodTrans = elePolizas.getElementsByTagName("PLZ:Transaccion");
		assertEquals(3, nodTrans.getLength());
		// Amounts carry two decimals: the 1500.5 debit is written 1500.50.
		assertEquals("1500.50", ((Element) nodTrans.item(0)).getAttribute("Debe"));
		assertEquals("0.00", ((Element) nodTrans.item(0)).getAttribute("Haber"));
		Element eleCheque = (Element) ((Element) nodTrans.item(0)).getElementsByTagName("PLZ:Cheque").item(0);
		assertEquals("4521", eleCheque.getAttribute("Num"));
		assertEquals("002", eleCheque.getAttribute("Banco"));
		// The cheque takes its number from the CHEQUE reference, bank 002 from BANCO_SAT, the
		// amount from the line's debit and the RFC from the line's client.
		assertEquals("1500.50", eleCheque.getAttribute("Monto"));
		assertEquals("CLI900215XY2", eleCheque.getAttribute("RFC"));
		assertEquals(0, ((Element) nodTrans.item(0)).getElementsByTagName("PLZ:CompNal").getLength());
		Element eleComp = (Element) ((Element) nodTrans.item(1)).getElementsByTagName("PLZ:CompNal").item(0);
		assertEquals(strUuid, eleComp.getAttribute("UUID_CFDI"));
		assertEquals("1160.00", eleComp.getAttribute("Monto"));
		assertEquals("CLI900215XY2", eleComp.getAttribute("RFC"));
		Element eleTrans = (Element) ((Element) nodTrans.item(2)).getElementsByTagName("PLZ:Transferencia").item(0);
		assertEquals("002", eleTrans.getAttribute("BancoOri"));
		assertEquals("0987654321", eleTrans.getAttribute("CtaDest"));
		assertEquals("200.00", eleTrans.getAttribute("Monto"));
		// The log keeps the IDCTRONCAL of the run, poliza 10.
		assertEquals(10, getLog().getInt("SOCUTIL01_ULTID"));

		// AUTOFACTVENT toma el UUID de la vista de facturas, con el RFC de la empresa
		borra("EPR100101AB1201407PL");
		ejecuta("rep_msgpoli01_polizas", "masterreport=REP_POLIZAS&usrsession=ADMIN&:m:000000IDCTRONCAL=11", null);
		eleComp = jamPruebas.getNodo(getXmlYZip("EPR100101AB1201407PL"), "PLZ:CompNal");
		assertEquals(strUuid, eleComp.getAttribute("UUID_CFDI"));
		assertEquals("580.00", eleComp.getAttribute("Monto"));
		// Here the RFC is the company's, EPR100101AB1, not the client's, and 580.00 comes from the
		// invoice view row.
		assertEquals("EPR100101AB1", eleComp.getAttribute("RFC"));

		// Sin factura en la vista, AUTOFACTVENT toma UUID, monto y RFC de las referencias
		borra("EPR100101AB1201407PL");
		ejecuta("rep_msgpoli01_polizas", "masterreport=REP_POLIZAS&usrsession=ADMIN&:m:000000IDCTRONCAL=12", null);
		eleComp = jamPruebas.getNodo(getXmlYZip("EPR100101AB1201407PL"), "PLZ:CompNal");
		// With no invoice row for poliza 12, amount 300.00 and RFC CLI900215XY2 come from its
		// UUID-M and UUID-R references.
		assertEquals("300.00", eleComp.getAttribute("Monto"));
		assertEquals("CLI900215XY2", eleComp.getAttribute("RFC"));
	}

	@Test
	public void polizasConReferenciasErroneas() throws Exception {
		String strUuid = "6F2E1F0A-1B2C-4D3E-8F90-A1B2C3D4E5F6";
		// Polizas 20 to 23 each have one faulty reference: a malformed UUID, a UUID with no UUID-M
		// amount, a lowercase RFC, and a cheque whose BANCO_SAT the last update clears.
		JAMClienteDB.getRowSets(new String[] {
				getLinea(20, 201, "COBRO", "105-20", "0", "10"), getReferencia(201, "UUID-CLIENTE", "NO-ES-UUID"),
				getLinea(21, 211, "COBRO", "105-21", "0", "10"), getReferencia(211, "UUID-CLIENTE", strUuid), getReferencia(211, "UUID-R", "CLI900215XY2"),
				getLinea(22, 221, "COBRO", "105-22", "0", "10"), getReferencia(221, "UUID-CLIENTE", strUuid), getReferencia(221, "UUID-M", "10.00"),
				getReferencia(221, "UUID-R", "cliente"),
				getLinea(23, 231, "COBRO", "105-23", "10", "0"), getReferencia(231, "CHEQUE", "1") + " ",
				"update MSGPOLI13 set BANCO_SAT = null where RELA_MSGPOLI02 = 231" });
		// Each expected message names the account of the faulty line.
		String[][] arrCasos = { { "20", "El UUID ingresado no es válido : 105-20" }, { "21", "Seleccionó UUID pero no asigno la Clave MONTO : 105-21" },
				{ "22", "El RFC ingresado no es válido : 105-22" }, { "23", "No se ha ingresado el Codigo del SAT : 105-23" } };
		for (String[] arrCaso : arrCasos) {
			borra("EPR100101AB1201407PL");
			// The message is trimmed of its line ending, and no XML may be written for a rejected
			// poliza.
			assertEquals(arrCaso[1], ejecuta("rep_msgpoli01_polizas", "masterreport=R&usrsession=A&:m:000000IDCTRONCAL=" + arrCaso[0], null).trim());
			assertFalse(new File(ROOT + "EPR100101AB1201407PL.XML").exists());
		}
	}

	@Test
	public void balanzaNormalYComplementaria() throws Exception {
		// Copies the test certificate and key under the local root, where SicCont02CFD looks for
		// the CER file named in SOCSYST01_CFD; without that file it builds no CFD.
		new File(ROOT + "CSD").mkdirs();
		Files.copy(new File(jamPruebas.CER).toPath(), new File(ROOT + "CSD/EMPRESA1.CER").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File(jamPruebas.KEY).toPath(), new File(ROOT + "CSD/EMPRESA1.KEY").toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Company 1 has three July accounts at levels 1 to 3 and one June row; with NIVEL=2 and
		// month 7 only accounts 100 and 100-01 are expected.
		JAMClienteDB.getRowSets(new String[] {
				"insert into SOCSYST01_CFD (RELA_SOCSYST01, SOCSYST01_FE_KEY, SOCSYST01_FE_CER, SOCSYST01_CLAVEPRIVADA, VERCFD) "
						+ "values (1, 'CSD/EMPRESA1.KEY', 'CSD/EMPRESA1.CER', '" + jamPruebas.PASSWORD + "', '3.2')",
				"insert into MSGPOLI03_BALANZA values (1, 2014, 7, 1, '100', 1000, 0, 2500.5, 0, 1500.5, 0)",
				"insert into MSGPOLI03_BALANZA values (1, 2014, 7, 2, '100-01', 0, 200, 0, 200, 0, 0)",
				"insert into MSGPOLI03_BALANZA values (1, 2014, 7, 3, '100-01-01', 0, 200, 0, 200, 0, 0)",
				"insert into MSGPOLI03_BALANZA values (1, 2014, 6, 1, '100', 9, 9, 9, 9, 9, 9)" });
		String strComando = "masterreport=REP_BALANZA&usrsession=ADMIN&:m:000000EMPRESA=1&:m:000000ANO=2014&:m:000000MES=7&:m:000000SINMOVI=1&:m:000000NIVEL=2";
		borra("EPR100101AB1201407BN");
		// A successful run writes nothing to standard error.
		assertEquals("", ejecuta("msgpoli03_balanza", strComando, "N"));

		Element eleBalanza = getXmlYZip("EPR100101AB1201407BN").getDocumentElement();
		assertEquals("BCE:Balanza", eleBalanza.getTagName());
		assertEquals("N", eleBalanza.getAttribute("TipoEnvio"));
		assertEquals("07", eleBalanza.getAttribute("Mes"));
		assertFalse(eleBalanza.hasAttribute("FechaModBal"));
		// Certificado is the Base64 of the CER file, and noCertificado is the serial number's
		// bytes read as ASCII, as SicCont02CFD.getNroCertificado does.
		assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(jamPruebas.CER).toPath())), eleBalanza.getAttribute("Certificado"));
		assertEquals("00001000000501234567", eleBalanza.getAttribute("noCertificado"));
		NodeList nodCtas = eleBalanza.getElementsByTagName("BCE:Ctas");
		assertEquals(2, nodCtas.getLength());
		Element eleCta = (Element) nodCtas.item(0);
		assertEquals("100", eleCta.getAttribute("NumCta"));
		assertEquals("1000.00", eleCta.getAttribute("SaldoIni"));
		assertEquals("1500.50", eleCta.getAttribute("Debe"));
		assertEquals("0.00", eleCta.getAttribute("Haber"));
		// SaldoFin 2500.50 equals SaldoIni 1000.00 plus Debe 1500.50 minus Haber 0.00.
		assertEquals("2500.50", eleCta.getAttribute("SaldoFin"));
		JAMRowSet rstBalanza = JAMClienteDB.getRowSets(new String[] { "select * from MSGPOLI14_DET_BALANZAFECHA" })[0];
		assertEquals(1, rstBalanza.getRowcount());
		rstBalanza.first();
		// One balance record for the normal run, with a positive id, type N, three accounts and
		// company 1's month and year.
		assertTrue(rstBalanza.getInt("ID_MSGPOLI14") > 0);
		assertEquals("N", rstBalanza.getString("MSGPOLI14_TIPO"));
		assertEquals(3, rstBalanza.getInt("MSGPOLI14_TOTCTAS"));
		assertEquals(7, rstBalanza.getInt("MSGPOLI14_MES"));
		assertEquals(2014, rstBalanza.getInt("MSGPOLI14_ANO"));
		assertEquals(1, rstBalanza.getInt("RELA_SOCSYST01"));
		assertEquals("REP_BALANZA /$V/ IDCTRONCAL", getLog().getString("SOCUTIL01_TABLA"));

		// La complementaria lleva la fecha de la ultima balanza registrada
		borra("EPR100101AB1201407BC");
		ejecuta("msgpoli03_balanza", strComando, "C");
		eleBalanza = getXmlYZip("EPR100101AB1201407BC").getDocumentElement();
		assertEquals("C", eleBalanza.getAttribute("TipoEnvio"));
		// A complementary run carries today's date as FechaModBal and adds a second balance
		// record.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), eleBalanza.getAttribute("FechaModBal"));
		assertEquals(2, JAMClienteDB.getRowSets(new String[] { "select * from MSGPOLI14_DET_BALANZAFECHA" })[0].getRowcount());

		// Otra empresa: complementaria sin balanza normal registrada, y normal sin CFD con que firmar
		JAMClienteDB.getRowSets(new String[] { "delete from SOCSYST01_CFD",
				"insert into SICCONT02_XML (RELA_SOCSYST01, RFC, ANO, MES, TOTALCTAS) values (2, 'OTR100101AB1', 2014, 7, 1)",
				"insert into MSGPOLI03_BALANZA values (2, 2014, 7, 1, '200', 0, 0, 0, 0, 0, 0)" });
		String strOtra = strComando.replace("EMPRESA=1", "EMPRESA=2").replace("SINMOVI=1", "SINMOVI=0");
		borra("OTR100101AB1201407BC");
		// Sin movimientos no hay cuentas
		assertEquals("Error al leer datos de configuracion : Error. No se ha encontrado RFC de la Empresa o el Catálogo de Cuentas",
				ejecuta("msgpoli03_balanza", strOtra, "C").trim());
		strOtra = strOtra.replace("SINMOVI=0", "SINMOVI=1");
		// With movements allowed the complementary run is still refused, since company 2 has no
		// normal balance recorded, and no file is written.
		assertEquals("Error al leer datos de configuracion : Selecciono Balanza Complementaria y no hay registro de Balanza Nomal",
				ejecuta("msgpoli03_balanza", strOtra, "C").trim());
		assertFalse(new File(ROOT + "OTR100101AB1201407BC.XML").exists());
		// The normal run still writes the XML, without Certificado since no configuration row
		// exists, and adds the third balance record.
		ejecuta("msgpoli03_balanza", strOtra, "N");
		eleBalanza = getXmlYZip("OTR100101AB1201407BN").getDocumentElement();
		assertFalse(eleBalanza.hasAttribute("Certificado"));
		assertEquals(3, JAMClienteDB.getRowSets(new String[] { "select * from MSGPOLI14_DET_BALANZAFECHA" })[0].getRowcount());
	}

}
