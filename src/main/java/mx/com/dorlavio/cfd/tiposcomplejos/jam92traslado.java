/*
 * Describes one transferred-tax entry with three keys, impuesto, tasa and importe, and registers a
 * rule for each. The constructor fills the order vector first and then loads the rules, so
 * getKeyOrden and all three rules are ready once construction ends.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam92traslado extends jam01modelo implements jam03acceso
{
	public static final String	impuesto		= "impuesto";
	public static final String	importe			= "importe";
	public static final String	tasa			= "tasa";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName()
	{
		return getVersionXML() + "Traslados";
	}

	public String getDescription()
	{
		return "Nodo para la informacion detallada de un traslado de impuesto especifico.";
	}

    public boolean isConDetalles() { return false; }

    public jam92traslado(jamcfd objThisCall)
    {
    	super(objThisCall);

		// The order is impuesto, tasa, importe, which differs from the declaration order of the
		// constants; this vector is what getKeyOrden exposes.
		vctOrdenCadenaOriginal.addElement(impuesto);
		vctOrdenCadenaOriginal.addElement(tasa);
		vctOrdenCadenaOriginal.addElement(importe);

		doCargaAtributos();
    }

    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		jam02atributos objAtri=null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el tipo de impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The allowed values are passed as one comma-separated string, IVA or IEPS.
		objAtri.setValoresPermitidos("IVA,IEPS");
		setAtributos(impuesto, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar la tasa del impuesto que se traslada por cada concepto amparado en el comprobante.");
		objAtri.setUso("R");
		// tasa is typed t_Importe, the same special type as the amount.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(tasa, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para senalar el importe del impuesto trasladado.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri);
    }

    public void setXml(Document argDocumento)
    {
    	
    }
}
