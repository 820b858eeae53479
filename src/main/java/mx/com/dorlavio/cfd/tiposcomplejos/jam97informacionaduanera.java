/*
 * Describes a customs-information node with three keys, numero, fecha and aduana, in that order.
 * The constructor fills the order vector and then registers a rule for each key. Both the concept
 * and the part nodes create these through getNewInformacionAduanera and keep them in their own
 * lists.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam97informacionaduanera extends jam01modelo implements jam03acceso
{
	public static final String	numero 		= "numero";
	public static final String	fecha		= "fecha";
	public static final String	aduana		= "aduana";

	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName()
	{
		return getVersionXML() + "InformacionAduanera";
	}

	public String getDescription()
	{
		return "Nodo opcional para introducir la informacion aduanera aplicable cuando se trate de ventas de primera mano de mercancias importadas.";
	}

    public boolean isConDetalles() { return true; }

    public jam97informacionaduanera(jamcfd objThisCall)
    {
    	super(objThisCall);

		// This sequence sets the order returned by getKeyOrden.
		vctOrdenCadenaOriginal.addElement(numero);
		vctOrdenCadenaOriginal.addElement(fecha);
		vctOrdenCadenaOriginal.addElement(aduana);
    	
		doCargaAtributos();
    }

    /**
     * Returns the internal vector itself, so a caller's edits change this instance's order.
     */
    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		jam02atributos objAtri=null;

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar el numero del documento aduanero que ampara la importacion del bien.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(numero, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar la fecha de expedicion del documento aduanero que ampara la importacion del bien. Se expresa en el formato aaaa-mm-dd");
		objAtri.setUso("R");
		// fecha uses the xs:date base type and, unlike the two string keys, gets no minimum
		// length.
		objAtri.setTipoBase("xs:date");
		setAtributos(fecha, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar la aduana por la que se efectuo la importacion del bien.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// aduana, like numero, is a required string with a minimum length of 1.
		objAtri.setLongitudMinima("1");
		setAtributos(aduana, objAtri);
		

    }

    public void setXml(Document argDocumento)
    {
    	
    }

}
