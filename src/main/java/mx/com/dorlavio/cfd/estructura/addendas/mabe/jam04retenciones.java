/*
 * Describes a tax-retention node named Retencion in the Mabe addenda. The constructor records the
 * keys tipo, importe and tasa in that order and then registers each one as required through
 * setAtributos. Importe and tasa both use the t_Importe type name. The keys, types and uso values
 * match jam03impuestos exactly; only the node name and description texts differ.
 */
package mx.com.dorlavio.cfd.estructura.addendas.mabe;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

/**
 * <p>
 * This class represent the Addenda Mabe
 * </p>
 *
 */
public class jam04retenciones extends jam01modelo implements jam03acceso {

	public static final String tipo = "tipo";
	public static final String importe = "importe";
	public static final String tasa = "tasa";

	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName() {
		return  "Retencion";
	}

	public String getDescription() {
		return  "Nodo para la informacion detallada de una retencion de impuesto especifico.";
	}
	
	public boolean isConDetalles() {
		return false;
	}
	
	/**
	 * The order list is filled before doCargaAtributos. Both must name the same three keys.
	 */
	public jam04retenciones(jamcfd objThisCall) {
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement(tipo);
		this.vctOrdenCadenaOriginal.addElement(importe);
		this.vctOrdenCadenaOriginal.addElement(tasa);
		doCargaAtributos();
	}

	/**
	 * Returns the live vector, so a caller that edits it changes the key order for this instance.
	 */
	public Vector<String> getKeyOrden() {
		return this.vctOrdenCadenaOriginal;
	}

	public void doCargaAtributos() {
		jam02atributos objAtri = null; 

		objAtri = new jam02atributos();
		// FLETE, ISR and HONORARIOS appear only in the description text. Tipo is typed xs:string,
		// and nothing here limits it to those values.
		objAtri.setDescripcion("Atributo que muestra el tipo retencion FLETE, ISR, HONORARIOS.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(tipo, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe del impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri );
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la tasa del impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(tasa, objAtri );

	}

	public void setXml(Document xmlDoc) {

	}
}
