/*
 * Describes the Descuentos node of the Mabe addenda. The constructor records the keys tipo,
 * descripcion and importe in that order, and doCargaAtributos then registers tipo and importe as
 * required and descripcion as optional. According to its tipo description, one such node can carry
 * a charge, a discount, a tax or a retention, with the amount in importe. GetDescription returns
 * the same text as jam01documento.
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
public class jam05descuentos extends jam01modelo implements jam03acceso {

	/**
	 * Public, so other code can name the node without a literal; getName returns this constant.
	 */
	public static final String NAME_DESCUENTOS = "Descuentos";
	
	public static final String tipo = "tipo";
	public static final String descripcion = "descripcion";
	public static final String importe = "importe";
	
	/**
	 * Filled with three keys in the constructor and returned as-is by getKeyOrden, not as a copy.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName() {
		return NAME_DESCUENTOS;
	}

	public String getDescription() {
		return "Nodo opcional para recibir las extensiones al presente formato que sean de utilidad al contribuyente. Para las reglas de uso del mismo, referirse al formato de origen.";
	}
	
	public boolean isConDetalles() {
		return false;
	}
	
	/**
	 * Keys are ordered first and described second; both lists must stay in step when a key is
	 * added or removed.
	 */
	public jam05descuentos(jamcfd objThisCall) {
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement(tipo);
		this.vctOrdenCadenaOriginal.addElement(descripcion);
		this.vctOrdenCadenaOriginal.addElement(importe);
		doCargaAtributos();
	}

	public Vector<String> getKeyOrden() {
		return this.vctOrdenCadenaOriginal;
	}

	public void doCargaAtributos() {
		jam02atributos objAtri = null; 

		objAtri = new jam02atributos();
		// Tipo is a free xs:string. The kinds named in its description are not enforced anywhere
		// in this class.
		objAtri.setDescripcion("Atributo que muestra el tipo de descuento(Cargo, Descuento), impuesto (I.V.A) o retencion (Flete, ISR, Honorarios).");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(tipo, objAtri );
			
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que describe la razon del descuento.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(descripcion, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe del descuento, impuesto o retencion.");
		objAtri.setUso("R");
		// Importe uses the t_Importe type name shared by the amount attributes of the other Mabe
		// nodes.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri );
				
	}

	public void setXml(Document xmlDoc) {

	}
}
