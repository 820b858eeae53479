/*
 * Describes one line-item node of the Mabe addenda, named by NAME_DETALLE. The constructor records
 * nine attribute keys in order: line number, article code, description, unit and quantity, then
 * unit price and line amount, each without and with IVA. It then calls doCargaAtributos, which
 * registers one jam02atributos per key through setAtributos. The class follows the same structure
 * as jam01documento but sets no namespace variables.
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
public class jam02detalles extends jam01modelo implements jam03acceso {

	/**
	 * Public, so other code can refer to the node name without repeating the literal; getName
	 * returns this constant.
	 */
	public static final String NAME_DETALLE = "Detalle";
	
	public static final String noLineaArticulo = "noLineaArticulo";
	public static final String codigoArticulo = "codigoArticulo";
	public static final String descripcion = "descripcion";
	public static final String unidad = "unidad";
	public static final String cantidad = "cantidad";
	/**
	 * Prices and amounts come in pairs, without and with IVA. In each pair only the without-IVA
	 * key is required.
	 */
	public static final String precioSinIva = "precioSinIva";
	public static final String precioConIva = "precioConIva";
	public static final String importeSinIva = "importeSinIva";
	public static final String importeConIva = "importeConIva";

	/**
	 * The constructor fills this vector with the nine keys. getKeyOrden hands out the same vector
	 * rather than a copy, so changes a caller makes to it persist in this instance.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName() {
		return NAME_DETALLE;
	}

	public String getDescription() {
		return "Nodo para introducir la informacion detallada de un bien o servicio amparado en el comprobante.";
	}
	
	public boolean isConDetalles() {
		return false;
	}
	
	/**
	 * The order list and doCargaAtributos must name the same keys. A key added to only one of them
	 * would appear in getKeyOrden without registered metadata, or be registered but never ordered.
	 */
	public jam02detalles(jamcfd objThisCall) {
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement(noLineaArticulo);
		this.vctOrdenCadenaOriginal.addElement(codigoArticulo);
		this.vctOrdenCadenaOriginal.addElement(descripcion);
		this.vctOrdenCadenaOriginal.addElement(unidad);
		this.vctOrdenCadenaOriginal.addElement(cantidad);
		this.vctOrdenCadenaOriginal.addElement(precioSinIva);
		this.vctOrdenCadenaOriginal.addElement(precioConIva);
		this.vctOrdenCadenaOriginal.addElement(importeSinIva);
		this.vctOrdenCadenaOriginal.addElement(importeConIva);
		doCargaAtributos();
	}

	public Vector<String> getKeyOrden() {
		return this.vctOrdenCadenaOriginal;
	}

	/**
	 * Each key gets its own jam02atributos. NoLineaArticulo is typed xs:integer and cantidad
	 * xs:decimal, so quantities may be fractional while line numbers are whole numbers. Seven keys
	 * get uso "R"; precioConIva and importeConIva get "O".
	 */
	public void doCargaAtributos() {
		jam02atributos objAtri = null;

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el numero de linea del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:integer");
		setAtributos(noLineaArticulo, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el codigo del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(codigoArticulo, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la descripcion del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(descripcion, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la unidad de medida del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:string");
		setAtributos(unidad, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra la cantidad de articulos.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:decimal");
		setAtributos(cantidad, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el precio sin iva del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(precioSinIva, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el precio con iva del articulo.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(precioConIva, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe sin iva del articulo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importeSinIva, objAtri );

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo que muestra el importe con iva del articulo.");
		objAtri.setUso("O");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importeConIva, objAtri );
		
	}

	public void setXml(Document xmlDoc) {

	}
}
