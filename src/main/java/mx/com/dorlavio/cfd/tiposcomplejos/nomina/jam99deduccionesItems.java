/*
 * Models one "nomina:Deduccion" entry with five required attributes, kept in the order
 * TipoDeduccion, Clave, Concepto, ImporteGravado, ImporteExento. doCargaAtributos, called once by
 * the constructor, gives each attribute a descriptor with its type and limits, and the first also
 * gets a preset value and a pattern. Entries are normally built by
 * jam99deducciones.getNewDeduccionesItems with the parent's CFD object and stored by
 * addDeduccionesItems.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99deduccionesItems extends jam01modelo implements jam03acceso
{
	public static final String tipoDeduccion="TipoDeduccion";
	public static final String clave="Clave";
	public static final String concepto="Concepto";
	public static final String importeGravado="ImporteGravado";
	public static final String importeExento="ImporteExento";
	
	public String getName()
	{
		return "nomina:Deduccion";
	}
	
	public String getDescription()
	{
		return "Detalles de las deducciones";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * Its order matches the registration order in doCargaAtributos, and getKeyOrden hands out this
	 * same vector.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();
	
	public jam99deduccionesItems(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(tipoDeduccion);
		vctOrdenCadenaOriginal.addElement(clave);
		vctOrdenCadenaOriginal.addElement(concepto);
		vctOrdenCadenaOriginal.addElement(importeGravado);
		vctOrdenCadenaOriginal.addElement(importeExento);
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
		objAtri.setDescripcion("Clave agrupadora. Clasifica la percepcion conforme al catalogo publicado en el portal del SAT en internet.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:integer");
		// The preset "001" has three digits, so it fits the [0-9]{3} pattern set next, while a
		// value such as "12" or "1234" would not.
		objAtri.setValorPrefijado("001");
		objAtri.setPatron("[0-9]{3}");
		this.setAtributos(tipoDeduccion,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido, representa la clave de percepcion de nomina propia de la contabilidad de cada patron, puede conformarse desde 3 hasta 15 caracteres.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// Length limits are passed as strings. Clave is registered with a range of 3 to 15
		// characters.
		objAtri.setLongitudMinima("3");
		objAtri.setLongitudMaxima("15");
		this.setAtributos(clave,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para la descripcion del concepto de percepcion.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		// Concepto must be 1 to 100 characters, so an empty description falls outside its range.
		objAtri.setLongitudMinima("1");
		objAtri.setLongitudMaxima("100");
		this.setAtributos(concepto,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido, representa el importe gravado de un concepto de percepcion.");
		objAtri.setUso("R");
		// Both amounts use setTipoEspecial with the payroll t_Importe type, while the three text
		// and code attributes use setTipoBase.
		objAtri.setTipoEspecial("nomina:t_Importe");
		this.setAtributos(importeGravado,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido, representa el importe exento de un concepto de percepcion.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("nomina:t_Importe");
		this.setAtributos(importeExento,objAtri);
	}

	public void setXml(Document argDocumento)
	{
	
	}

}
