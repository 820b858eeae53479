/*
 * Models one "implocal:TrasladosLocales" child of the local-taxes node. Construction fixes the
 * attribute order ImpLocTrasladado, TasadeTraslado, Importe and then registers a required
 * descriptor for each. Instances are normally created by jam98impuestoslocales.getNewTraslados
 * with the parent's CFD object, and are kept only once passed to addTraslados.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam98traslado extends jam01modelo implements jam03acceso
{
	public static final String imploctrasladado="ImpLocTrasladado";
	public static final String tasadetraslado="TasadeTraslado";
	public static final String importe="Importe";
		
	public String getName()
	{
		return "implocal:TrasladosLocales";
	}
	
	public String getDescription()
	{
		return "Nodo opcional para la expresion de los impuestos locales trasladados.";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * Returned as-is by getKeyOrden, so changes made through that reference affect this instance's
	 * order.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	
	public jam98traslado(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(imploctrasladado);
		vctOrdenCadenaOriginal.addElement(tasadetraslado);
		vctOrdenCadenaOriginal.addElement(importe);
		doCargaAtributos();
	}
	
	public Vector<String> getKeyOrden()
	{
		return vctOrdenCadenaOriginal;
	}

	public void doCargaAtributos()
	{
		jam02atributos objAtri=null;
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el tipo de impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The transferred tax list differs from the retention one: IVA and IEPS here, rather than
		// ISR and IVA.
		objAtri.setValoresPermitidos("IVA,IEPS");
		this.setAtributos(imploctrasladado,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar la tasa del impuesto que se traslada por cada concepto amparado en el comprobante.");
		objAtri.setUso("R");
		// Rate and amount share the t_Importe special type, matching the retention node.
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(tasadetraslado,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el importe del impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(importe,objAtri);
	}

	public void setXml(Document argDocumento)
	{
	
	}
}
