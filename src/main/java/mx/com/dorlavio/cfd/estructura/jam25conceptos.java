/*
 * Builds the Conceptos node of the comprobante from a vector of concept objects. Callers get new
 * concepts through getNewConcepto, add or remove them, and then call setXml. setXml appends the
 * Conceptos element to the document root and writes one child per concept. Each concept child is
 * followed by its non-empty customs entries, its property account, its complement and its parts,
 * in that order.
 */
package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam91concepto;
import mx.com.dorlavio.cfd.tiposcomplejos.jam94parte;
import mx.com.dorlavio.cfd.tiposcomplejos.jam95complementoconcepto;
import mx.com.dorlavio.cfd.tiposcomplejos.jam97informacionaduanera;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class jam25conceptos extends jam01modelo implements jam03acceso {

	/**
	 * Concepts in insertion order, which is the order setXml writes them in. The constructor seeds
	 * it with one concept, so a new instance already holds one entry.
	 */
	private Vector<jam91concepto> vctConceptos = new Vector<jam91concepto>();

	/**
	 * REgresa el Nombre oficial de la clase
	 */
	public String getName() {
		return this.getVersionXML() + "Conceptos";
	}

	/**
	 * Regresa la descripcion de la clase
	 */
	public String getDescription() {
		return "Nodo requerido para enlistar los conceptos cubiertos por el comprobante.";
	}

	/**
	 * Indica si la clase genera elementos detalle
	 */
	public boolean isConDetalles() {
		return true;
	}

	/**
	 * Constructor de la clase
	 */
	public jam25conceptos(jamcfd objThisCall) {
		super(objThisCall);
		// Seeds the list with one blank concept before attributes load. A caller that builds its
		// own list should call removeAllConceptos first, because setXml writes this blank concept
		// too.
		this.addConcepto(this.getNewConcepto());
		this.doCargaAtributos();
	}

	/**
	 * Esta clase no define orden de atributos para la cadena original
	 */
	public Vector<String> getKeyOrden() {
		// Returns null rather than an empty vector, so any caller that iterates the order must
		// check for null first.
		return null;
	}

	public void doCargaAtributos() {
	}

	public jam91concepto getNewConcepto() {
		return new jam91concepto(this.getCfd());
	}

	public void addConcepto(jam91concepto argValor) {
		this.vctConceptos.add(argValor);
	}

	public void removeConcepto(int argIndex) {
		// Vector.remove throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
		// 1.
		this.vctConceptos.remove(argIndex);
	}

	public void removeAllConceptos() {
		this.vctConceptos.clear();
	}

	public jam91concepto[] getConceptos() {
		// Copies the references into a new array, so adding or removing concepts later does not
		// change an array already returned; the concept objects themselves are shared.
		jam91concepto[] arrReto = new jam91concepto[this.vctConceptos.size()];
		for (int i = 0; i < this.vctConceptos.size(); i++) {
			arrReto[i] = this.vctConceptos.get(i);
		}
		return arrReto;
	}

	/**
	 * Aplica la configuración al nodo XML
	 */
	public void setXml(Document xmlDoc) {
		Element eleConcepto = xmlDoc.createElement(this.getName());
		// The wrapper is attached to the root before its children, so it appears even when the
		// list is empty.
		xmlDoc.getDocumentElement().appendChild(eleConcepto);

		Element item = null;

		jam91concepto[] objDet = this.getConceptos();
		for (int i = 0; i < objDet.length; i++) {
			// Every concept is written with no emptiness check, unlike the nested items below.
			item = xmlDoc.createElement(objDet[i].getName());
			objDet[i].setAttribute(item, "cantidad");
			objDet[i].setAttribute(item, "unidad");
			objDet[i].setAttribute(item, "noIdentificacion");
			objDet[i].setAttribute(item, "descripcion");
			objDet[i].setAttribute(item, "valorUnitario");
			objDet[i].setAttribute(item, "importe");
			eleConcepto.appendChild(item);

			boolean logUnicaVez = true;
			Element infadu = null;
			jam97informacionaduanera[] objIadu = objDet[i]
					.getInformacionAduaneras();
			for (int p = 0; p < objIadu.length; p++) {
				// Each non-empty customs entry is appended directly to the concept, with no
				// wrapper element.
				if (objIadu[p].isVacio() == true)
					continue;
				infadu = xmlDoc.createElement(objIadu[p].getName());
				objIadu[p].setAttribute(infadu, "numero");
				objIadu[p].setAttribute(infadu, "fecha");
				objIadu[p].setAttribute(infadu, "aduana");
				item.appendChild(infadu);
			} // Fin de infoaduanera

			// The property account is a single object and is written only when it is not empty.
			if (objDet[i].getCuentaPredial().isVacio() == false) {
				Element ctapredial = xmlDoc.createElement(objDet[i]
						.getCuentaPredial().getName());
				objDet[i].getCuentaPredial().setAttribute(ctapredial,
						"numero");
				item.appendChild(ctapredial);
			}

			// ---------------------------------------------------------
			logUnicaVez = true;
			Element ComCon = null;
			jam95complementoconcepto[] objCmCo = objDet[i]
					.getComplementoConcepto();
			for (int p = 0; p < objCmCo.length; p++) {
				if (objCmCo[p].isVacio() == true) {
					continue;
				}

				// Only the first non-empty complement creates an element, and that element gets no
				// attributes. Later non-empty complements add nothing.
				if (logUnicaVez == true) {
					logUnicaVez = false;
					ComCon = xmlDoc.createElement(objCmCo[p].getName());
					item.appendChild(ComCon);
				}
			}

			// ---------------------------------------------------------
			Element any = null;
			jam94parte[] objParte = objDet[i].getParte();
			for (int p = 0; p < objParte.length; p++) {

				// Empty parts are skipped. Each remaining one is appended directly to the
				// concept, with no wrapper element.
				if (objParte[p].isVacio() == true) {
					continue;
				}

				any = xmlDoc.createElement(objParte[p].getName());
				objParte[p].setAttribute(any, "cantidad");
				objParte[p].setAttribute(any, "unidad");
				objParte[p].setAttribute(any, "noIdentificacion");
				objParte[p].setAttribute(any, "descripcion");
				objParte[p].setAttribute(any, "valorUnitario");
				objParte[p].setAttribute(any, "importe");
				item.appendChild(any);
			} // Fin de Parte

		} // Fin concepto
	}
}
