/*
 * Shared test fixtures: test CSD paths and password, a base comprobante filled field by field,
 * ready-made local tax and nomina complements, and helpers that read the written XML and check a
 * signature. Tests call getCfd, optionally one of the set helpers, then build the XML and inspect
 * it with getXml and getNodo. setDatos is also applied by the database test to a jamcfd built from
 * a configuration row, so it relies only on the setter calls and not on how the object was
 * constructed.
 */
package mx.com.dorlavio.cfd;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datos y lecturas comunes de las pruebas.
 */
public class jamPruebas {

	/**
	 * Paths are relative to the working directory; the database test copies these two files under
	 * the image root.
	 */
	public static final String KEY = "stubs/csd/csd_prueba.key";
	public static final String CER = "stubs/csd/csd_prueba.cer";
	/**
	 * Passed with KEY and CER to the jamcfd constructor and also stored in the database
	 * configuration row.
	 */
	public static final String PASSWORD = "pruebacsd1";
	public static final String RFC_EMISOR = "EPR100101AB1";
	public static final String RFC_RECEPTOR = "CLI900215XY2";

	/**
	 * Un CFD valido de la version: emisor (con regimen en 2.2 y 3.2), receptor, un concepto y el IVA
	 * trasladado.
	 */
	public static jamcfd getCfd(String argVersion) {
		// The last two arguments are both "PRUEBA", the same text the database test stores in
		// SOCSYST01_CFDI_USR and SOCSYST01_CFDI_PWD.
		jamcfd objCfd = new jamcfd(KEY, CER, PASSWORD, argVersion, "PRUEBA", "PRUEBA");
		setDatos(objCfd);
		return objCfd;
	}

	/**
	 * The amounts agree with each other: one concept of 1 × 1000.00, IVA at 16.00 gives 160.00,
	 * and the total is 1000.00 + 160.00 = 1160.00. Tests that add complements expect these values
	 * in the cadena.
	 */
	public static void setDatos(jamcfd objCfd) {
		objCfd.setComprobante("serie", "A");
		objCfd.setComprobante("folio", "15");
		objCfd.setComprobante("fecha", "2014-07-01T10:00:00");
		objCfd.setComprobante("tipoDeComprobante", "ingreso");
		objCfd.setComprobante("formaDePago", "PAGO EN UNA SOLA EXHIBICION");
		objCfd.setComprobante("metodoDePago", "EFECTIVO");
		objCfd.setComprobante("LugarExpedicion", "MEXICO, D.F.");
		objCfd.setComprobante("subTotal", "1000.00");
		objCfd.setComprobante("total", "1160.00");
		objCfd.setEmisor("rfc", RFC_EMISOR);
		objCfd.setEmisor("nombre", "EMPRESA DE PRUEBA");
		objCfd.setDomicilioFiscal("municipio", "BENITO JUAREZ");
		objCfd.setDomicilioFiscal("estado", "DISTRITO FEDERAL");
		objCfd.setDomicilioFiscal("pais", "MEXICO");
		objCfd.setDomicilioFiscal("codigoPostal", "03100");
		// Only versions ending in ".2" get a regimen row; for "2.0" the block is skipped.
		if (objCfd.getVersionCFD().endsWith(".2")) {
			objCfd.addRegimenFiscal();
			objCfd.setRegimenFiscal("Regimen", "REGIMEN GENERAL DE LEY");
		}
		objCfd.setReceptor("rfc", RFC_RECEPTOR);
		objCfd.setReceptor("nombre", "CLIENTE");
		objCfd.setDomicilio("pais", "MEXICO");
		objCfd.setConcepto("cantidad", "1");
		objCfd.setConcepto("unidad", "PIEZA");
		objCfd.setConcepto("descripcion", "TORNILLO");
		objCfd.setConcepto("valorUnitario", "1000.00");
		objCfd.setConcepto("importe", "1000.00");
		// totalImpuestosTrasladados goes on the impuestos node before addImpuestoTraslado opens
		// the single transfer row that the next three calls fill.
		objCfd.setImpuesto("totalImpuestosTrasladados", "160.00");
		objCfd.addImpuestoTraslado();
		objCfd.setImpuestoTraslado("impuesto", "IVA");
		objCfd.setImpuestoTraslado("tasa", "16.00");
		objCfd.setImpuestoTraslado("importe", "160.00");
	}

	/**
	 * Una retencion local (CEDULAR) y un traslado local (ISH) con sus totales.
	 */
	public static void setImpuestosLocales(jamcfd objCfd) {
		// Each add opens a row that the next three set calls fill. The totals go on the complement
		// itself through getImpuestosLocales and equal the single rows: 5.00 retained and 30.00
		// transferred.
		objCfd.addImpuestoLocalRetencion();
		objCfd.setImpuestoLocalRetencion("ImpLocRetenido", "CEDULAR");
		objCfd.setImpuestoLocalRetencion("TasadeRetencion", "1.00");
		objCfd.setImpuestoLocalRetencion("Importe", "5.00");
		objCfd.addImpuestoLocalTraslado();
		objCfd.setImpuestoLocalTraslado("ImpLocTrasladado", "ISH");
		objCfd.setImpuestoLocalTraslado("TasadeTraslado", "3.00");
		objCfd.setImpuestoLocalTraslado("Importe", "30.00");
		objCfd.getComplemento().getImpuestosLocales().setVariable("TotaldeRetenciones", "5.00");
		objCfd.getComplemento().getImpuestosLocales().setVariable("TotaldeTraslados", "30.00");
	}

	/**
	 * Una nomina valida con una percepcion y una deduccion.
	 */
	public static void setNomina(jamcfd objCfd) {
		// Header fields go through getNomina().setVariable, the group totals are set on the
		// percepciones and deducciones nodes, and addNominaPercepciones and addNominaDeducciones
		// open one row each. Each group total equals its single row: 1000.00 and 150.00 gravado,
		// both with 0.00 exento.
		objCfd.getComplemento().getNomina().setVariable("Version", "1.1");
		objCfd.getComplemento().getNomina().setVariable("NumEmpleado", "7");
		objCfd.getComplemento().getNomina().setVariable("CURP", "PEGJ800101HDFRRN09");
		objCfd.getComplemento().getNomina().setVariable("TipoRegimen", "2");
		objCfd.getComplemento().getNomina().setVariable("FechaPago", "2014-07-15");
		objCfd.getComplemento().getNomina().setVariable("FechaInicialPago", "2014-07-01");
		objCfd.getComplemento().getNomina().setVariable("FechaFinalPago", "2014-07-15");
		objCfd.getComplemento().getNomina().setVariable("NumDiasPagados", "15");
		objCfd.getComplemento().getNomina().setVariable("PeriodicidadPago", "QUINCENAL");
		objCfd.getComplemento().getNomina().getPercepciones().setVariable("TotalGravado", "1000.00");
		objCfd.getComplemento().getNomina().getPercepciones().setVariable("TotalExento", "0.00");
		objCfd.addNominaPercepciones();
		objCfd.setPercepciones("TipoPercepcion", "001");
		objCfd.setPercepciones("Clave", "P01");
		objCfd.setPercepciones("Concepto", "SUELDO");
		objCfd.setPercepciones("ImporteGravado", "1000.00");
		objCfd.setPercepciones("ImporteExento", "0.00");
		objCfd.getComplemento().getNomina().getDeducciones().setVariable("TotalGravado", "150.00");
		objCfd.getComplemento().getNomina().getDeducciones().setVariable("TotalExento", "0.00");
		objCfd.addNominaDeducciones();
		objCfd.setDeducciones("TipoDeduccion", "002");
		objCfd.setDeducciones("Clave", "D01");
		objCfd.setDeducciones("Concepto", "ISR");
		objCfd.setDeducciones("ImporteGravado", "150.00");
		objCfd.setDeducciones("ImporteExento", "0.00");
	}

	/**
	 * El XML que jam04xml grabo con ese nombre en la raiz local.
	 */
	public static Document getXml(String argArchivo) throws Exception {
		// The whole path, root included, is upper-cased, so "nomina.xml" is read as NOMINA.XML
		// under the upper-cased root.
		return getXml(new File((JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + argArchivo).toUpperCase()));
	}

	public static Document getXml(File argArchivo) throws Exception {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream in = new FileInputStream(argArchivo)) {
			// The factory keeps its default namespace-unaware setting, so tag lookups use the
			// prefixed name, as in "cfdi:Concepto".
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
	}

	public static Element getNodo(Document argDoc, String argNombre) {
		// Returns the first element in document order with that name, or null when there is none,
		// since item(0) of an empty list is null; tests rely on the null case to assert a node is
		// absent.
		return (Element) argDoc.getElementsByTagName(argNombre).item(0);
	}

	public static boolean isFirmaValida(String argTexto, String argFirma, InputStream argCer, String argAlgoritmo) throws Exception {
		// argCer is read here but not closed, so the caller keeps ownership of the stream.
		X509Certificate objCer = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(argCer);
		Signature objFirma = Signature.getInstance(argAlgoritmo);
		objFirma.initVerify(objCer.getPublicKey());
		// The text is verified as UTF-8 bytes, and argFirma must be standard Base64, as in the
		// sello attribute; verify returns false on a mismatch.
		objFirma.update(argTexto.getBytes(StandardCharsets.UTF_8));
		return objFirma.verify(Base64.getDecoder().decode(argFirma));
	}

}
