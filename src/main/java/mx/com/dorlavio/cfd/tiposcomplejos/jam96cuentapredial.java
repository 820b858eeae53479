/*
 * Describes the property-account node with a single attribute, numero. The constructor makes
 * numero the only entry of the order vector and then registers its rule. The concept node creates
 * one of these as its default property-account value.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam96cuentapredial extends jam01modelo implements jam03acceso
{
	public static final String	cuentaPredial 		= "CuentaPredial";
	public static final String	numero		 		= "numero";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
	public String getName()
	{
		return getVersionXML() + "CuentaPredial";
	}

	public String getDescription()
	{
		return "Nodo opcional para asentar el numero de cuenta predial con el que fue registrado el inmueble, en el sistema catastral de la entidad federativa de que trate.";
	}

    public boolean isConDetalles() { return false; }

    public jam96cuentapredial(jamcfd objThisCall)
    {
    	super(objThisCall);

		// numero is the only key placed in the order, so getKeyOrden returns a one-element vector.
		vctOrdenCadenaOriginal.addElement(numero);
    	
		doCargaAtributos();
    }

    /**
     * Returns the internal vector itself, not a copy.
     */
    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		jam02atributos objAtri=null;

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar el numero del documento aduanero que ampara la importacion del bien.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The minimum length is stored as the string 1, as in the other string attributes.
		objAtri.setLongitudMinima("1");
		setAtributos(numero, objAtri);
		
    }

    public void setXml(Document argDocumento)
    {
    	
    }

}
