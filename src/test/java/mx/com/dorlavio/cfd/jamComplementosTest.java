/*
 * Builds 3.2 comprobantes with the shared jamPruebas setup, adds one complement or concept detail
 * per test, writes the XML with doCreaXML and parses it back to check both the cadena original and
 * the DOM. Each test gets a fresh jamcfd from jamPruebas.getCfd, so tests share no object state,
 * only the output folder under JAMURL_ROOT_LOCAL_IMG. The rule test breaks one field of a valid
 * comprobante at a time. It expects getValidaCadenaOriginal to fail, getVariableError to name the
 * field, and getMakeCadenaOriginal to throw a message ending in the field and node names.
 */
package mx.com.dorlavio.cfd;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Complementos, detalles de concepto y reglas de validacion del comprobante.
 */
public class jamComplementosTest {

	/**
	 * Folder that getXml writes to; jamPruebas.getXml reads from the same root but upper-cases the
	 * whole path.
	 */
	private static final String ROOT = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG;

	/**
	 * Writes the XML signed with SHA1withRSA under ROOT and returns it parsed; setTimbra(false) is
	 * called first so the flag is already in place when doCreaXML runs.
	 */
	private Document getXml(jamcfd objCfd, String argArchivo) throws Exception {
		objCfd.setTimbra(false);
		objCfd.doCreaXML(ROOT + argArchivo, "SHA1withRSA");
		return jamPruebas.getXml(argArchivo);
	}

	@Test
	public void impuestosLocales() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		jamPruebas.setImpuestosLocales(objCfd);
		Document xmlDoc = getXml(objCfd, "implocal.xml");

		// The cadena ends with the IVA transfer and its 160.00 total, then the complement: version
		// 1.0, total retained 5.00, total transferred 30.00, the CEDULAR retention row and the ISH
		// transfer row, closed by the double pipe. Only one row of each kind is added, so each
		// total equals that row's Importe.
		assertTrue(objCfd.getCadenaOriginal().endsWith("|IVA|16.00|160.00|160.00|1.0|5.00|30.00|CEDULAR|1.00|5.00|ISH|3.00|30.00||"),
				objCfd.getCadenaOriginal());
		Element eleLocales = jamPruebas.getNodo(xmlDoc, "implocal:ImpuestosLocales");
		// The local taxes element must sit under cfdi:Complemento, not at the root.
		assertEquals("cfdi:Complemento", eleLocales.getParentNode().getNodeName());
		assertEquals("1.0", eleLocales.getAttribute("version"));
		assertEquals("CEDULAR", jamPruebas.getNodo(xmlDoc, "implocal:RetencionesLocales").getAttribute("ImpLocRetenido"));
		assertEquals("3.00", jamPruebas.getNodo(xmlDoc, "implocal:TrasladosLocales").getAttribute("TasadeTraslado"));
	}

	@Test
	public void nomina() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		jamPruebas.setNomina(objCfd);
		// The 18-digit CLABE is set after setNomina, and it enters the cadena between
		// NumDiasPagados and PeriodicidadPago, as the contains check below shows.
		objCfd.getComplemento().getNomina().setVariable("CLABE", "012180001234567891");
		// Each add call opens a new row that the following set calls fill, so add must come before
		// its sets.
		objCfd.addNominaIncapacidades();
		objCfd.setIncapacidades("DiasIncapacidad", "2");
		objCfd.setIncapacidades("TipoIncapacidad", "1");
		objCfd.setIncapacidades("Descuento", "100.00");
		objCfd.addNominaHorasExtras();
		objCfd.setHorasExtras("Dias", "1");
		objCfd.setHorasExtras("TipoHoras", "Dobles");
		objCfd.setHorasExtras("HorasExtra", "3");
		objCfd.setHorasExtras("ImportePagado", "300.00");
		Document xmlDoc = getXml(objCfd, "nomina.xml");

		String strCadena = objCfd.getCadenaOriginal();
		assertTrue(strCadena.contains("|160.00|1.1|7|PEGJ800101HDFRRN09|2|2014-07-15|2014-07-01|2014-07-15|15|012180001234567891|QUINCENAL|"
				+ "1000.00|0.00|001|P01|SUELDO|1000.00|0.00|150.00|0.00|002|D01|ISR|150.00|0.00|"), strCadena);
		// The incapacity values (2, 1, 100.00) and then the overtime values (1, Dobles, 3, 300.00)
		// follow the deductions, in the order the fields were set.
		assertTrue(strCadena.endsWith("|ISR|150.00|0.00|2|1|100.00|1|Dobles|3|300.00||"), strCadena);
		Element eleNomina = jamPruebas.getNodo(xmlDoc, "nomina:Nomina");
		assertEquals("PEGJ800101HDFRRN09", eleNomina.getAttribute("CURP"));
		assertEquals("SUELDO", jamPruebas.getNodo(xmlDoc, "nomina:Percepcion").getAttribute("Concepto"));
		assertEquals("D01", jamPruebas.getNodo(xmlDoc, "nomina:Deduccion").getAttribute("Clave"));
		assertEquals("2", jamPruebas.getNodo(xmlDoc, "nomina:Incapacidad").getAttribute("DiasIncapacidad"));
		assertEquals("Dobles", jamPruebas.getNodo(xmlDoc, "nomina:HorasExtra").getAttribute("TipoHoras"));

		// CURP y CLABE se revisan porque la nomina lleva datos
		objCfd.getComplemento().getNomina().setVariable("CLABE", "0121800012345");
		// Shortening CLABE from 18 to 13 digits makes validation fail on CLABE.
		assertFalse(objCfd.getValidaCadenaOriginal());
		assertEquals("CLABE", objCfd.getVariableError().getName());
		// CLABE is emptied so it stops being the reported error; the 17-character CURP, one short
		// of the 18 set by setNomina, then fails.
		objCfd.getComplemento().getNomina().setVariable("CLABE", "");
		objCfd.getComplemento().getNomina().setVariable("CURP", "PEGJ800101HDFRRN0");
		assertFalse(objCfd.getValidaCadenaOriginal());
		assertEquals("CURP", objCfd.getVariableError().getName());
	}

	@Test
	public void notariosPublicos() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		// Version and the single-valued nodes are set through getNotarias, while inmuebles,
		// enajenantes and adquirientes are rows opened by their add calls.
		objCfd.getComplemento().getNotarias().setVariable("Version", "1.0");
		objCfd.addNotariasInmuebles();
		objCfd.setInmuebles("TipoInmueble", "01");
		objCfd.setInmuebles("Calle", "PRIMAVERA");
		objCfd.setInmuebles("Municipio", "TLALPAN");
		objCfd.getComplemento().getNotarias().getDatosOperacion().setVariable("NumInstrumentoNotarial", "4512");
		objCfd.getComplemento().getNotarias().getDatosNotario().setVariable("NumNotaria", "77");
		objCfd.getComplemento().getNotarias().getEnajenantes().setVariable("CoproSocConyugalE", "No");
		objCfd.addNotariasEnajentantes();
		objCfd.setEnajenantes("Nombre", "JUAN");
		objCfd.setEnajenantes("RFC", "PEGJ800101AB1");
		objCfd.setEnajenantes("Porcentaje", "100.00");
		// Adquirientes get CoproSocConyugalE "Si" and two rows of 60.00 and 40.00 percent;
		// enajenantes get "No" and one row.
		objCfd.getComplemento().getNotarias().getAdquirientes().setVariable("CoproSocConyugalE", "Si");
		objCfd.addNotariasAdquirientes();
		objCfd.setAdquirientes("Nombre", "ANA");
		objCfd.setAdquirientes("Porcentaje", "60.00");
		objCfd.addNotariasAdquirientes();
		objCfd.setAdquirientes("Nombre", "LUIS");
		objCfd.setAdquirientes("Porcentaje", "40.00");
		Document xmlDoc = getXml(objCfd, "notarias.xml");

		Element eleNotarias = jamPruebas.getNodo(xmlDoc, "notariospublicos:NotariosPublicos");
		assertEquals("1.0", eleNotarias.getAttribute("Version"));
		assertEquals("PRIMAVERA", jamPruebas.getNodo(xmlDoc, "notariospublicos:DescInmueble").getAttribute("Calle"));
		assertEquals("4512", jamPruebas.getNodo(xmlDoc, "notariospublicos:DatosOperacion").getAttribute("NumInstrumentoNotarial"));
		assertEquals("77", jamPruebas.getNodo(xmlDoc, "notariospublicos:DatosNotario").getAttribute("NumNotaria"));
		// Un enajenante va solo y sin Porcentaje
		Element eleEnajenante = jamPruebas.getNodo(xmlDoc, "notariospublicos:DatosUnEnajenante");
		assertEquals("notariospublicos:DatosEnajenante", eleEnajenante.getParentNode().getNodeName());
		assertEquals("JUAN", eleEnajenante.getAttribute("Nombre"));
		// Porcentaje was set to 100.00 on the enajenante, but it is left out of the single-party
		// node.
		assertFalse(eleEnajenante.hasAttribute("Porcentaje"));
		// Varios adquirientes van dentro de CopSC con su Porcentaje
		NodeList nodAdquirientes = jamPruebas.getNodo(xmlDoc, "notariospublicos:DatosAdquirientesCopSC").getElementsByTagName("notariospublicos:DatosAdquirienteCopSC");
		// Two adquirientes give two DatosAdquirienteCopSC children, and no single-adquiriente node
		// is written; item(1) is the second one, LUIS with 40.00.
		assertEquals(2, nodAdquirientes.getLength());
		assertEquals("40.00", ((Element) nodAdquirientes.item(1)).getAttribute("Porcentaje"));
		assertNull(jamPruebas.getNodo(xmlDoc, "notariospublicos:DatosUnAdquiriente"));
	}

	@Test
	public void detallesDelConcepto() throws Exception {
		jamcfd objCfd = jamPruebas.getCfd("3.2");
		// Every detail attaches to the one concept created by getCfd; addInformacionAduanera,
		// addComplementoConcepto and addParte open rows, while setCuentaPredial is called with no
		// add.
		objCfd.addInformacionAduanera();
		objCfd.setInformacionAduanera("numero", "10 47 3807 8003832");
		objCfd.setInformacionAduanera("fecha", "2014-06-20");
		objCfd.setInformacionAduanera("aduana", "NUEVO LAREDO");
		objCfd.setCuentaPredial("numero", "CP-1234");
		objCfd.addComplementoConcepto();
		objCfd.setComplementoConcepto("sector", "EDUCATIVO");
		objCfd.addParte();
		objCfd.setParte("cantidad", "2");
		objCfd.setParte("descripcion", "RONDANA");
		objCfd.setParte("importe", "0.00");
		Document xmlDoc = getXml(objCfd, "concepto.xml");

		// In the cadena the concept's own fields come first, then the customs data, the cuenta
		// predial and the parte, and only after them the IVA transfer.
		assertTrue(objCfd.getCadenaOriginal().contains("|1|PIEZA|TORNILLO|1000.00|1000.00|10 47 3807 8003832|2014-06-20|NUEVO LAREDO|CP-1234|2|RONDANA|0.00|IVA|"),
				objCfd.getCadenaOriginal());
		Element eleConcepto = jamPruebas.getNodo(xmlDoc, "cfdi:Concepto");
		assertEquals("NUEVO LAREDO", ((Element) eleConcepto.getElementsByTagName("cfdi:InformacionAduanera").item(0)).getAttribute("aduana"));
		assertEquals("CP-1234", ((Element) eleConcepto.getElementsByTagName("cfdi:CuentaPredial").item(0)).getAttribute("numero"));
		assertEquals(1, eleConcepto.getElementsByTagName("cfdi:ComplementoConcepto").getLength());
		NodeList nodPartes = eleConcepto.getElementsByTagName("cfdi:Parte");
		assertEquals(1, nodPartes.getLength());
		assertEquals("RONDANA", ((Element) nodPartes.item(0)).getAttribute("descripcion"));
		// The Parte must be a direct child of the Concepto, not nested inside ComplementoConcepto.
		assertEquals(eleConcepto, nodPartes.item(0).getParentNode());
	}

	@Test
	public void reglasDeValidacion() {
		// Each case holds the variable expected from getVariableError, the node name expected at
		// the end of the message, and a change that breaks a valid comprobante. "INGRESO" fails
		// while setDatos uses "ingreso", so the allowed-value check tells case apart. An RFC of 10
		// or 14 characters falls outside 12 to 13. The dates fail for a space instead of T, a
		// month 13, and slashes.
		Object[][] arrCasos = {
				// requerido en un nodo con datos
				{ "rfc", "cfdi:Receptor", (Consumer<jamcfd>) c -> c.setReceptor("rfc", " ") },
				{ "pais", "cfdi:Domicilio", (Consumer<jamcfd>) c -> { c.setDomicilio("pais", ""); c.setDomicilio("calle", "JUAREZ"); } },
				// valores permitidos
				{ "tipoDeComprobante", "cfdi:Comprobante", (Consumer<jamcfd>) c -> c.setComprobante("tipoDeComprobante", "INGRESO") },
				{ "impuesto", "cfdi:Traslados", (Consumer<jamcfd>) c -> c.setImpuestoTraslado("impuesto", "IV") },
				// RFC: guion y longitud de 12 o 13
				{ "rfc", "cfdi:Emisor", (Consumer<jamcfd>) c -> c.setEmisor("rfc", "EPR-100101AB") },
				{ "rfc", "cfdi:Emisor", (Consumer<jamcfd>) c -> c.setEmisor("rfc", "EPR100101A") },
				{ "rfc", "cfdi:Emisor", (Consumer<jamcfd>) c -> c.setEmisor("rfc", "EPRX100101AB12") },
				// dateTime y date
				{ "fecha", "cfdi:Comprobante", (Consumer<jamcfd>) c -> c.setComprobante("fecha", "2014-07-01 10:00:00") },
				{ "fecha", "cfdi:Comprobante", (Consumer<jamcfd>) c -> c.setComprobante("fecha", "2014-13-01T10:00:00") },
				{ "fecha", "cfdi:InformacionAduanera", (Consumer<jamcfd>) c -> { c.addInformacionAduanera(); c.setInformacionAduanera("numero", "1");
					c.setInformacionAduanera("aduana", "A"); c.setInformacionAduanera("fecha", "20/06/2014"); } } };
		for (Object[] arrCaso : arrCasos) {
			// A new valid CFD per case keeps earlier changes from leaking, and the two asserts
			// prove the base passes before the change is applied.
			jamcfd objCfd = jamPruebas.getCfd("3.2");
			assertTrue(objCfd.getValidaCadenaOriginal());
			assertNull(objCfd.getVariableError());
			@SuppressWarnings("unchecked")
			Consumer<jamcfd> objCambio = (Consumer<jamcfd>) arrCaso[2];
			objCambio.accept(objCfd);
			assertFalse(objCfd.getValidaCadenaOriginal(), (String) arrCaso[0]);
			assertEquals(arrCaso[0], objCfd.getVariableError().getName());
			// The message must end with, for example, "rfc en cfdi:Receptor".
			doRevisaMensaje(objCfd, arrCaso[0] + " en " + arrCaso[1]);
		}
		// Un 2.0 lleva 12 o 13 letras y digitos en el RFC, sin contar lo que no es comun
		jamcfd objCfd = jamPruebas.getCfd("2.0");
		// Without the two spaces, "EPR 100101 AB1" has 12 letters and digits, so a 2.0 accepts it
		// even though the 3.2 cases reject a hyphenated RFC.
		objCfd.setEmisor("rfc", "EPR 100101 AB1");
		assertTrue(objCfd.getValidaCadenaOriginal());
		// Nodos vacios (un receptor sin RFC, una informacion aduanera sin fecha) no fallan
		objCfd.setReceptor("rfc", "");
		objCfd.setReceptor("nombre", "");
		objCfd.addInformacionAduanera();
		assertTrue(objCfd.getValidaCadenaOriginal());
	}

	private static void doRevisaMensaje(jamcfd objCfd, String argTexto) {
		// assertThrows accepts any Exception subtype and returns it, so the message check runs on
		// whatever getMakeCadenaOriginal throws.
		Exception ex = assertThrows(Exception.class, () -> objCfd.getMakeCadenaOriginal());
		assertTrue(ex.getMessage().endsWith(argTexto), ex.getMessage());
	}

}
