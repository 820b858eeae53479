/*
 * Builds the Impuestos node, which holds two total attributes plus separate lists of retentions
 * and transfers. Callers add items through the getNew and add methods, then call setXml. setXml
 * writes the totals on the Impuestos element and appends it to the document root. Unless the node
 * reports itself empty, it then groups the non-empty retentions and the non-empty transfers under
 * one wrapper element each. getIva and getIvaPorcentaje search the transfer list for the IVA
 * entry.
 */
package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam92traslado;
import mx.com.dorlavio.cfd.tiposcomplejos.jam93retencion;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class jam30impuestos extends jam01modelo implements jam03acceso {

	/**
	 * Atributo opcional para expresar el total de los impuestos retenidos que
	 * se desprenden de los conceptos expresados en el comprobante fiscal
	 * digital.
	 */
	public static final String totalImpuestosRetenidos = "totalImpuestosRetenidos";

	/**
	 * Atributo opcional para expresar el total de los impuestos trasladados
	 * que se desprenden de los conceptos expresados en el comprobante fiscal
	 * digital.
	 */
	public static final String totalImpuestosTrasladados = "totalImpuestosTrasladados";

	/**
	 * Fixed order of the two total attributes, filled by the constructor and returned as the live
	 * vector by getKeyOrden.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	private Vector<jam93retencion> vctRetenciones = new Vector<jam93retencion>();
	private Vector<jam92traslado> vctTraslados = new Vector<jam92traslado>();

	/**
	 * REgresa el Nombre oficial de la clase
	 */
	public String getName() {
		return this.getVersionXML() + "Impuestos";
	}

	/**
	 * Regresa la descripción de la clase
	 */
	public String getDescription() {
		return "Nodo requerido para capturar los impuestos aplicables.";
	}

	/**
	 * Indica si la clase genera elementos detalle
	 */
	public boolean isConDetalles() {
		return false;
	}

	public jam30impuestos(jamcfd objThisCall) {
		super(objThisCall);
		// The retentions total is added before the transfers total, and this is the order
		// getKeyOrden reports.
		this.vctOrdenCadenaOriginal
				.addElement(jam30impuestos.totalImpuestosRetenidos);
		this.vctOrdenCadenaOriginal
				.addElement(jam30impuestos.totalImpuestosTrasladados);
		this.doCargaAtributos();
	}

	public jam93retencion getNewRetenciones() {
		return new jam93retencion(this.getCfd());
	}

	public void addRetenciones(jam93retencion argValor) {
		this.vctRetenciones.add(argValor);
	}

	public void removeRetenciones(int argIndex) {
		this.vctRetenciones.remove(argIndex);
	}

	public void removeAllRetenciones() {
		this.vctRetenciones.clear();
	}

	public jam93retencion[] getRetenciones() {
		jam93retencion[] arrReto = new jam93retencion[this.vctRetenciones
				.size()];
		for (int i = 0; i < this.vctRetenciones.size(); i++) {
			arrReto[i] = this.vctRetenciones.get(i);
		}
		return arrReto;
	}

	public jam92traslado getNewTraslados() {
		return new jam92traslado(this.getCfd());
	}

	public void addTraslados(jam92traslado argValor) {
		this.vctTraslados.add(argValor);
	}

	public void removeTraslados(int argIndex) {
		this.vctTraslados.remove(argIndex);
	}

	public void removeAllTraslados() {
		this.vctTraslados.clear();
	}

	public jam92traslado[] getTraslados() {
		// Copies references into a new array, so later changes to the list do not alter an array
		// already returned.
		jam92traslado[] arrReto = new jam92traslado[this.vctTraslados.size()];
		for (int i = 0; i < this.vctTraslados.size(); i++) {
			arrReto[i] = this.vctTraslados.get(i);
		}
		return arrReto;
	}

	/**
	 * Regresa el monto del IVA
	 */
	public String getIva() {

		jam92traslado[] arrTmp = this.getTraslados();
		for (int i = 0; i < arrTmp.length; i++) {
			// Returns the importe of the first transfer whose impuesto matches IVA ignoring case,
			// so iva and Iva also match; a later IVA entry is never read. With no match, including
			// an empty list, the result is an empty string.
			if (arrTmp[i].getVariable("impuesto").equalsIgnoreCase(
					"IVA")) {
				return arrTmp[i].getVariable("importe");
			}
		} // Endfor

		return "";
	}

	/**
	 * Regresa la tasa del IVA
	 */
	public String getIvaPorcentaje() {

		jam92traslado[] arrTmp = this.getTraslados();
		for (int i = 0; i < arrTmp.length; i++) {
			if (arrTmp[i].getVariable("impuesto").equalsIgnoreCase(
					"IVA")) {
				// Same search as getIva, so the tasa returned belongs to the same first IVA
				// transfer.
				return arrTmp[i].getVariable("tasa");
			}
		} // Endfor

		return "";
	}

	/**
	 * Regresa el orden de los atributos para la cadena original
	 */
	public Vector<String> getKeyOrden() {
		// The vector itself is returned, so a caller that modifies it changes the order for this
		// instance.
		return this.vctOrdenCadenaOriginal;
	}

	/**
	 * Carga las caracterticas de los atributos de la clase
	 */
	public void doCargaAtributos() {

		jam02atributos objAtri = null;

		// /////totalImpuestosRetenidos
		objAtri = new jam02atributos();
		objAtri
				.setDescripcion("Atributo opcional para expresar el total de los impuestos retenidos que se desprenden de los conceptos expresados en el comprobante fiscal digital.");
		// Both totals are optional and share the same special type, so either one may be left
		// unset.
		objAtri.setUso("O");
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(jam30impuestos.totalImpuestosRetenidos, objAtri);

		// ///// totalImpuestosTrasladados
		objAtri = new jam02atributos();
		objAtri
				.setDescripcion("Atributo opcional para expresar el total de los impuestos trasladados que se desprenden de los conceptos expresados en el comprobante fiscal digital.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(jam30impuestos.totalImpuestosTrasladados, objAtri);
	}

	/**
	 * Aplia la configurcion al nodo
	 */
	public void setXml(Document xmlDoc) {

		Element eleImpuestos = xmlDoc.createElement(this.getName());

		this.setAttribute(eleImpuestos, jam30impuestos.totalImpuestosRetenidos);
		this.setAttribute(eleImpuestos,
				jam30impuestos.totalImpuestosTrasladados);

		// The element is appended before the emptiness check, so the Impuestos element is always
		// present, even when isVacio stops the method before any retention or transfer is written.
		xmlDoc.getDocumentElement().appendChild(eleImpuestos);

		if (this.isVacio() == true) {
			return;
		}

		// -----------------------------------------------------------
		boolean logUnicaVez = true;
		Element reten = null;
		Element impRetenidos = null;
		jam93retencion[] objRet = this.getRetenciones();
		for (int i = 0; i < objRet.length; i++) {

			if (objRet[i].isVacio() == true) {
				continue;
			}

			// The wrapper is named after the first non-empty retention and reused for the rest. If
			// every retention is empty, no wrapper appears, and reten is only used after this
			// block has set it.
			if (logUnicaVez == true) {
				logUnicaVez = false;
				reten = xmlDoc.createElement(objRet[i].getName());
				eleImpuestos.appendChild(reten);
			}

			// Each child's name is built from the version prefix plus Retencion, not from the
			// retention object's own name, which names the wrapper instead.
			impRetenidos = xmlDoc.createElement(this.getVersionXML()
					+ "Retencion");

			objRet[i].setAttribute(impRetenidos, "impuesto");
			objRet[i].setAttribute(impRetenidos, "importe");

			reten.appendChild(impRetenidos);
		}

		// -----------------------------------------------------------

		logUnicaVez = true;
		Element trasl = null;
		Element impTraslados = null;
		jam92traslado[] objTra = this.getTraslados();
		for (int i = 0; i < objTra.length; i++) {

			if (objTra[i].isVacio() == true) {
				continue;
			}

			// Same pattern for transfers: one wrapper named after the first non-empty transfer.
			// Each child carries impuesto, tasa and importe, while retentions carry no tasa.
			if (logUnicaVez == true) {
				logUnicaVez = false;
				trasl = xmlDoc.createElement(objTra[i].getName());
				eleImpuestos.appendChild(trasl);
			}

			impTraslados = xmlDoc.createElement(this.getVersionXML()
					+ "Traslado");

			objTra[i].setAttribute(impTraslados, "impuesto");
			objTra[i].setAttribute(impTraslados, "tasa");
			objTra[i].setAttribute(impTraslados, "importe");

			trasl.appendChild(impTraslados);
		}

		// -----------------------------------------------------------

	}

}
