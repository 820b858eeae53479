/*
 * Fills a sample invoice through a jamcfd built from three command-line arguments (header, issuer
 * with fiscal address, receiver, one line item, one transferred tax) and then asks it to write the
 * XML file, printing only the error message if that fails.
 */
package mx.com.dorlavio.cfd;

import mx.com.dorlavio.cfd.util.jam10seguridad;

/**
* Clase de prueba para Factura Electronica Trivial
*/
public class jamcfdtest {

	/** Punto de entrada */
	public static void main(String[] args) {
		// Fewer than three arguments makes args[2] throw before anything is built.
		jamcfd		objCfd = new jamcfd(args[0],args[1],args[2]); //Constructor
		objCfd.setComprobante("folio", "2");
		objCfd.setComprobante("fecha", "2010-05-03T14:11:36");
		objCfd.setComprobante("tipoDeComprobante", "ingreso");
		objCfd.setComprobante("formaDePago", "UNA SOLA EXHIBICion yyy");
		objCfd.setComprobante("subTotal", "2000.00");
		objCfd.setComprobante("descuento", "00.00");
		// The total follows from the other amounts: 2000.00 subtotal minus 00.00 discount plus
		// 320.00 transferred tax gives 2320.00.
		objCfd.setComprobante("total", "2320.00");
		objCfd.setEmisor("rfc", "EPR100101AB1");
		objCfd.setEmisor("nombre", "EMPRESA DE PRUEBA SA DE CV");
		objCfd.setDomicilioFiscal("calle", "AV. REFORMA 100");
		objCfd.setDomicilioFiscal("municipio", "CUAUHTEMOC");
		objCfd.setDomicilioFiscal("estado", "DISTRITO FEDERAL");
		objCfd.setDomicilioFiscal("pais", "MEXICO");
		objCfd.setDomicilioFiscal("codigoPostal", "06600");
		objCfd.setReceptor("rfc", "CLI900215XY2");
		objCfd.setReceptor("nombre", "CLIENTE DE PRUEBA SA DE CV");
		objCfd.setDomicilio("pais", "MEXICO");
		objCfd.setConcepto("cantidad","1.00");
		objCfd.setConcepto("unidad","SERVICIO");
		objCfd.setConcepto("noIdentificacion","01");
		objCfd.setConcepto("descripcion","ASESORIA FISCAL Y ADMINISTRATIVA");
		objCfd.setConcepto("valorUnitario","2000.00");
		objCfd.setConcepto("importe","2000.00");
		// 320.00 is 16.00 percent of the 2000.00 amount, matching the rate and amount set on the
		// transferred tax below.
		objCfd.setImpuesto("totalImpuestosTrasladados","320.00");
		objCfd.addImpuestoTraslado(); // Agrega un impuesto trasladado
		objCfd.setImpuestoTraslado("impuesto","IVA");
		objCfd.setImpuestoTraslado("tasa","16.00");
		objCfd.setImpuestoTraslado("importe","320.00");
		try {
			objCfd.doCreaXML("prueba.xml",jam10seguridad.MD5_RSA);
		} catch (Exception ex) {
			// Only the message is shown; the stack trace is dropped and main still returns
			// normally.
			System.out.println(ex.getMessage());
		}
  }//main
}
