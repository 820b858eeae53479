/*
 * Represents the concept complement node, which defines no attributes of its own. Its order vector
 * stays empty and doCargaAtributos registers nothing, so getKeyOrden returns an empty vector.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam95complementoconcepto extends jam01modelo implements jam03acceso
{
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	public String getName()
	{
		return getVersionXML() + "ComplementoConcepto";
	}

	public String getDescription()
	{
		return "Nodo opcional donde se incluiran los nodos complementarios de extension al concepto, definidos por el SAT, de acuerdo a disposiciones particulares a un sector o actividad especifica.";
	}

	public boolean isConDetalles() { return true; }

    /**
     * Unlike the other nodes, the constructor neither fills the order vector nor calls
     * doCargaAtributos.
     */
    public jam95complementoconcepto(jamcfd objThisCall)
    {
    	super(objThisCall);
    }

    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
    }

    public void setXml(Document argDocumento)
    {
    	
    }
}
