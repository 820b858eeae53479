/*
 * Models one "nomina:HorasExtra" overtime entry with four required attributes, kept in the order
 * Dias, TipoHoras, HorasExtra, ImportePagado. doCargaAtributos, called once by the constructor,
 * registers a descriptor for each. Entries are normally created by
 * jam99horasextras.getNewHorasExtrasItems with the parent's CFD object and kept after
 * addHorasExtrasItems.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99horasextrasItems extends jam01modelo implements jam03acceso
{
	public static final String dias="Dias";
	public static final String tipoHoras="TipoHoras";
	public static final String horasExtra="HorasExtra";
	public static final String importePagado="ImportePagado";
	
	public String getName()
	{
		return "nomina:HorasExtra";
	}
	
	public String getDescription()
	{
		return "Nodo opcional para expresar informacion de las horas extras";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	
	public jam99horasextrasItems(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(dias);
		vctOrdenCadenaOriginal.addElement(tipoHoras);
		vctOrdenCadenaOriginal.addElement(horasExtra);
		vctOrdenCadenaOriginal.addElement(importePagado);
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
		objAtri.setDescripcion("Numero de dias en que el trabajador realizo horas extra en el periodo.");
		objAtri.setUso("R");
		// Dias gets xs:integer through setTipoBase, while HorasExtra below gets the same
		// xs:integer through setTipoEspecial.
		objAtri.setTipoBase("xs:integer");
		this.setAtributos(dias,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Tipo de pago de las horas extra: dobles o triples.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// The two permitted payment types are given as one comma-separated string.
		objAtri.setValoresPermitidos("Dobles,Triples");
		this.setAtributos(tipoHoras,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("MNumero de horas extra trabajadas en el periodo.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:integer");
		this.setAtributos(horasExtra,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Importe pagado por las horas extra.");
		objAtri.setUso("R");
		// Only the paid amount uses the payroll t_Importe type; the other three attributes are
		// integers or a fixed choice.
		objAtri.setTipoEspecial("nomina:t_Importe");
		this.setAtributos(importePagado,objAtri);
	}

	public void setXml(Document argDocumento)
	{
	
	}

}
