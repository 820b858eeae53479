/*
 * Models the payroll "nomina:HorasExtras" container. It registers no attribute descriptors:
 * doCargaAtributos is empty and the order vector stays empty. Its role is to hold overtime
 * entries, which getNewHorasExtrasItems creates with this node's CFD object and
 * addHorasExtrasItems stores. setHorasExtras still lets a caller set values by name through the
 * inherited setVariable.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99horasextras extends jam01modelo implements jam03acceso
{	
	public String getName()
	{
		return "nomina:HorasExtras";
	}
	
	public String getDescription()
	{
		return "Nodo opcional para expresar las horas extras aplicables";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * Nothing in this class adds to it, so getKeyOrden returns an empty vector unless a caller
	 * fills it.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	/**
	 * Holds overtime entries in insertion order, duplicates included.
	 */
	private Vector<jam99horasextrasItems> vctHorasExtrasItems=new Vector<jam99horasextrasItems>();
	
	public jam99horasextras(jamcfd objThisCall)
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
	
	public void setHorasExtras(String argVariable,String argValor)
	{
		setVariable(argVariable, argValor);
	}
	
	public jam99horasextrasItems getNewHorasExtrasItems()
	{
		return new jam99horasextrasItems(this.getCfd());
	}
	
	public void addHorasExtrasItems(jam99horasextrasItems argValor)
	{
		vctHorasExtrasItems.add(argValor);
	}
	public void removeHorasExtrasItems(int argIndex)
	{
		vctHorasExtrasItems.remove(argIndex);
	}
	public void removeAllHorasExtrasItems()
	{	
		vctHorasExtrasItems.clear();
	}
	/**
	 * Copies the current entries into a new array of the same length, which is zero-length when
	 * the list is empty.
	 */
	public jam99horasextrasItems[] getHorasExtrasItems()
	{
		jam99horasextrasItems[] arrReto= new jam99horasextrasItems[vctHorasExtrasItems.size()];
		for ( int i=0;i < vctHorasExtrasItems.size();i++)
		{
			arrReto[i]=vctHorasExtrasItems.get(i);
		}
		return arrReto;
	}
}
