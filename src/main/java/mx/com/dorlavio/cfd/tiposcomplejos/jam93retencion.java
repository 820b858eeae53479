/*
 * Describes one withheld-tax entry with two keys, impuesto then importe. The constructor fills the
 * order vector returned by getKeyOrden and then registers a rule for each key.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam93retencion extends jam01modelo implements jam03acceso
{
	public static final String	impuesto	= "impuesto";
	public static final String	importe		= "importe";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName()
	{
		return getVersionXML() + "Retenciones";
	}

	public String getDescription()
	{
		return "Nodo para la informacion detallada de una retencion de impuesto especifico.";
	}

    public boolean isConDetalles() { return false; }

    public jam93retencion(jamcfd objThisCall)
    {
    	super(objThisCall);

		vctOrdenCadenaOriginal.addElement(impuesto);
		vctOrdenCadenaOriginal.addElement(importe);

		doCargaAtributos();
    }

    /**
     * Returns the internal vector itself, so a caller's edits change the order for this instance.
     */
    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		jam02atributos objAtri=null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el tipo de impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The allowed values are ISR or IVA as one comma-separated string; unlike the
		// transferred-tax node, IEPS is not listed and there is no tasa key.
		objAtri.setValoresPermitidos("ISR,IVA");
		setAtributos(impuesto, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el importe o monto del impuesto retenido.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri);
    }

    public void setXml(Document argDocumento)
    {
    	
    }

}
