/*
 * Models the payroll "nomina:Incapacidades" container. It registers no attribute descriptors,
 * because doCargaAtributos is empty and the order vector is never filled here. It holds disability
 * entries, which getNewIncapacidadesItems creates with this node's CFD object and which are kept
 * only after addIncapacidadesItems. Values can still be set by name through setIncapacidades.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99incapacidades extends jam01modelo implements jam03acceso
{
	public String getName()
	{
		return "nomina:Incapacidades";
	}
	
	public String getDescription()
	{
		return "Nodo opcional para expresar las incapacidades aplicables";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * Nothing in this class adds to it, so getKeyOrden hands back an empty vector.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	/**
	 * Entries are held in insertion order. Vector.remove with an index outside 0 to size-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Vector<jam99incapacidadesItems> vctIncapacidadesItems=new Vector<jam99incapacidadesItems>();
	
	public jam99incapacidades(jamcfd objThisCall)
	{
		super(objThisCall);
		doCargaAtributos();
	}
	
	public Vector<String> getKeyOrden()
	{
		return vctOrdenCadenaOriginal;
	}

	public void doCargaAtributos()
	{
		
	}

	public void setXml(Document argDocumento)
	{
	
	}
	
	public void setIncapacidades(String argVariable,String argValor)
	{
		setVariable(argVariable, argValor);
	}
	
	public jam99incapacidadesItems getNewIncapacidadesItems()
	{
		return new jam99incapacidadesItems(this.getCfd());
	}
	
	public void addIncapacidadesItems(jam99incapacidadesItems argValor)
	{
		vctIncapacidadesItems.add(argValor);
	}
	public void removeIncapacidadesItems(int argIndex)
	{
		vctIncapacidadesItems.remove(argIndex);
	}
	public void removeAllIncapacidadesItems()
	{	
		vctIncapacidadesItems.clear();
	}
	/**
	 * Returns a new array of the entries present at call time. The entries themselves are shared
	 * with the list, and an empty list gives a zero-length array.
	 */
	public jam99incapacidadesItems[] getIncapacidadesItems()
	{
		jam99incapacidadesItems[] arrReto= new jam99incapacidadesItems[vctIncapacidadesItems.size()];
		for ( int i=0;i < vctIncapacidadesItems.size();i++)
		{
			arrReto[i]=vctIncapacidadesItems.get(i);
		}
		return arrReto;
	}
}
