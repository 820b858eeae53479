/*
 * Models the payroll "nomina:Deducciones" node: two required totals, TotalGravado and TotalExento,
 * plus a list of individual deduction entries. The constructor records the order of the totals and
 * registers a descriptor for each. Values are set by name with setDeducciones. Entries are created
 * through getNewDeduccionesItems and are kept only after addDeduccionesItems. isConDetalles
 * reports whether that entry list currently holds anything.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99deducciones extends jam01modelo implements jam03acceso
{
	public static final String totalGravado="TotalGravado";
	public static final String totalExento="TotalExento";
	
	public String getName()
	{
		return "nomina:Deducciones";
	}
	
	public String getDescription()
	{
		return "Conceptos que restan a la nomina del empleado, estos pueden ser impuestos o infonavit, etc";
	}
	
	public boolean isConDetalles()
	{
		// For example, after two entries are added it returns true, and after
		// removeAllDeduccionesItems it returns false again.
		return (vctDeduccionesItems.size() == 0 ? false : true);
	}
	
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	/**
	 * Holds entries in insertion order. Its size alone decides isConDetalles.
	 */
	private Vector<jam99deduccionesItems> vctDeduccionesItems=new Vector<jam99deduccionesItems>();
	
	public jam99deducciones(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(totalGravado);
		vctOrdenCadenaOriginal.addElement(totalExento);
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
		objAtri.setDescripcion("Atributo requerido para expresar el total de deducciones gravadas que se relacionan en el comprobante.");
		objAtri.setUso("R");
		// Both totals use setTipoBase with nomina:t_Importe, while the entry amounts in
		// jam99deduccionesItems use setTipoEspecial with the same type.
		objAtri.setTipoBase("nomina:t_Importe");
		this.setAtributos(totalGravado,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar el total de deducciones exentas que se relacionan en el comprobante.");
		objAtri.setUso("R");
		objAtri.setTipoBase("nomina:t_Importe");
		this.setAtributos(totalExento,objAtri);
	}

	public void setXml(Document argDocumento)
	{
	
	}
	
	/**
	 * Hands the name and value to the inherited setVariable. The constants totalGravado and
	 * totalExento give the registered names.
	 */
	public void setDeducciones(String argVariable,String argValor)
	{
		setVariable(argVariable,argValor);
	}
	
	public jam99deduccionesItems getNewDeduccionesItems()
	{
		return new jam99deduccionesItems(this.getCfd());
	}
	
	public void addDeduccionesItems(jam99deduccionesItems argValor)
	{
		vctDeduccionesItems.add(argValor);
	}
	public void removeDeduccionesItems(int argIndex)
	{
		vctDeduccionesItems.remove(argIndex);
	}
	public void removeAllDeduccionesItems()
	{
		vctDeduccionesItems.clear();
	}
	/**
	 * Returns a fresh array of the current entries. The array is new but the entries are shared,
	 * and an empty list yields a zero-length array.
	 */
	public jam99deduccionesItems[] getDeduccionesItems()
	{
		jam99deduccionesItems[] arrReto= new jam99deduccionesItems[vctDeduccionesItems.size()];
		for (int i=0;i < vctDeduccionesItems.size();i++)
		{
			arrReto[i]=vctDeduccionesItems.get(i);
		}
		return arrReto;
	}
	
	
}
