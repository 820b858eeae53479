/*
 * Describes a transferred-tax node named Traslado in the Mabe addenda. The constructor records the
 * keys tipo, importe and tasa in that order and then registers each one through setAtributos with
 * uso "R". Both importe and tasa carry the t_Importe type name. The class matches jam04retenciones
 * key for key and differs only in node name and texts.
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
public class jam03impuestos extends jam01modelo implements jam03acceso {

	public static final String tipo = "tipo";
	public static final String importe = "importe";
	public static final String tasa = "tasa";

	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName() {
		return "Traslado";
	}

	public String getDescription() {
		return "Nodo para la informacion detallada de un traslado de impuesto especifico.";
	}
	
	public boolean isConDetalles() {
		return false;
	}
	
	/**
	 * The keys go into the order list before doCargaAtributos runs. Both steps must list the same
	 * three keys, or getKeyOrden and the registered metadata drift apart.
	 */
	public jam03impuestos(jamcfd objThisCall) {
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement(tipo);
		this.vctOrdenCadenaOriginal.addElement(importe);
		this.vctOrdenCadenaOriginal.addElement(tasa);
		doCargaAtributos();
	}

	public Vector<String> getKeyOrden() {
		return this.vctOrdenCadenaOriginal;
	}

	public void doCargaAtributos() {
		jam02atributos objAtri = null; 

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el tipo de impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(tipo, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe del impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la tasa del impuesto trasladado.");
		objAtri.setUso("R");
		// Tasa shares the t_Importe type with importe, so a rate is typed exactly like an amount.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(tasa, objAtri );

	}

	public void setXml(Document xmlDoc) {

	}
}
