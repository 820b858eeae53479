/*
 * Models one "implocal:RetencionesLocales" child of the local-taxes node. Construction fixes the
 * attribute order ImpLocRetenido, TasadeRetencion, Importe and then registers a required
 * descriptor for each. Instances are normally created by jam98impuestoslocales.getNewRetenciones,
 * which passes in the parent's CFD object, and they become part of the parent only after
 * addRetenciones.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam98retencion extends jam01modelo implements jam03acceso
{
	public static final String implocretenido="ImpLocRetenido";
	public static final String importe="Importe";
	public static final String tasaderetencion="TasadeRetencion";
		
	public String getName()
	{
		return "implocal:RetencionesLocales";
	}
	
	public String getDescription()
	{
		return "Nodo opcional para la expresion de los impuestos locales retenidos.";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * getKeyOrden returns this same vector, not a copy, so a caller that edits it changes the
	 * order for this instance.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	
	public jam98retencion(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(implocretenido);
		vctOrdenCadenaOriginal.addElement(tasaderetencion);
		vctOrdenCadenaOriginal.addElement(importe);
		doCargaAtributos();
	}
	
	public Vector<String> getKeyOrden()
	{
		return vctOrdenCadenaOriginal;
	}

	/**
	 * Called once from the constructor, after the order vector is already filled.
	 */
	public void doCargaAtributos()
	{
		jam02atributos objAtri=null;
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el tipo de impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The permitted values are given as one comma-separated string naming the two taxes that
		// may be retained.
		objAtri.setValoresPermitidos("ISR,IVA");
		this.setAtributos(implocretenido,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar la tasa del impuesto retenido.");
		objAtri.setUso("R");
		// The rate takes t_Importe, like the rate of a local transfer.
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(tasaderetencion,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el importe o monto del impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		this.setAtributos(importe,objAtri);

	}

	public void setXml(Document argDocumento)
	{
	
	}
}
