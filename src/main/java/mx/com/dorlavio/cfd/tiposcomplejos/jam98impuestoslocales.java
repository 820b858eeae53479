/*
 * Models the "implocal:ImpuestosLocales" node for local taxes. The constructor records the
 * attribute order version, TotaldeRetenciones, TotaldeTraslados and then has doCargaAtributos
 * register a required descriptor for each through the inherited setAtributos. Attribute values are
 * set by name through setImpuestosLocales. Retention and transfer child nodes are held in two
 * separate lists. Children come from getNewRetenciones or getNewTraslados, which bind them to this
 * node's CFD object but do not store them, so each must then be passed to the matching add method
 * to be kept.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam98impuestoslocales extends jam01modelo implements jam03acceso
{
	public static final String version="version";
	public static final String totalderetenciones="TotaldeRetenciones";
	public static final String totaldetraslados="TotaldeTraslados";
	
	public String getName()
	{
		return "implocal:ImpuestosLocales";
	}
	
	public String getDescription()
	{
		return "Complemento al Comprobante Fiscal Digital para Impuestos Locales";
	}
	
	public boolean isConDetalles()
	{
		return false;
	}
	
	/**
	 * Lists attribute names in the sequence that getKeyOrden returns. The constructor fills it
	 * before doCargaAtributos runs.
	 */
	private Vector<String> vctOrdenCadenaOriginal=new Vector<String>();

	/**
	 * Child nodes are kept in insertion order. Vector accepts duplicates and null, so a retention
	 * added twice is held twice.
	 */
	private Vector<jam98retencion> vctRetenciones=new Vector<jam98retencion>();
	private Vector<jam98traslado> vctTraslados=new Vector<jam98traslado>();
	
	public jam98impuestoslocales(jamcfd objThisCall)
	{
		super(objThisCall);
		vctOrdenCadenaOriginal.addElement(version);
		vctOrdenCadenaOriginal.addElement(totalderetenciones);
		vctOrdenCadenaOriginal.addElement(totaldetraslados);
		doCargaAtributos();
	}
	
	public Vector<String> getKeyOrden()
	{
		return vctOrdenCadenaOriginal;
	}

	public jam98retencion getNewRetenciones()
	{
		return new jam98retencion(this.getCfd());
	}
	
	public void addRetenciones(jam98retencion argValor)
	{
		vctRetenciones.add(argValor);
	}
	/**
	 * Vector.remove shifts later entries down one place. An index outside 0 to size-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeRetenciones(int argIndex)
	{
		vctRetenciones.remove(argIndex);
	}
	public void removeAllRetenciones()
	{
		vctRetenciones.clear();
	}
	/**
	 * Builds a new array sized to the list at call time, so later adds or removes do not change
	 * it, though its elements are the same objects still held in the list. An empty list gives a
	 * zero-length array, not null.
	 */
	public jam98retencion[] getRetenciones()
	{
		jam98retencion[] arrReto= new jam98retencion[vctRetenciones.size()];
		for (int i=0;i < vctRetenciones.size();i++)
		{
			arrReto[i]=vctRetenciones.get(i);
		}
		return arrReto;
	}

	public jam98traslado getNewTraslados()
	{
		return new jam98traslado(this.getCfd());
	}
	
	public void addTraslados(jam98traslado argValor)
	{
		vctTraslados.add(argValor);
	}
	public void removeTraslados(int argIndex)
	{
		vctTraslados.remove(argIndex);
	}
	public void removeAllTraslados()
	{
		vctTraslados.clear();
	}
	public jam98traslado[] getTraslados()
	{
		jam98traslado[] arrReto= new jam98traslado[vctTraslados.size()];
		for (int i=0;i < vctTraslados.size();i++)
		{
			arrReto[i]=vctTraslados.get(i);
		}
		return arrReto;
	}
	
	/**
	 * Each attribute gets its own fresh descriptor marked with use "R". The version goes through
	 * setTipoBase, while both totals go through setTipoEspecial with xs:decimal.
	 */
	public void doCargaAtributos()
	{
		jam02atributos objAtri=null;

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar la version del complemento.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		this.setAtributos(version,objAtri);

		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar la suma total de Retenciones aplicables.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:decimal");
		this.setAtributos(totalderetenciones,objAtri);
		
		objAtri=new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para expresar la suma total de traslados aplicables.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("xs:decimal");
		this.setAtributos(totaldetraslados,objAtri);

	}

	public void setXml(Document argDocumento)
	{
		
	}
	
	/**
	 * Passes the name and value to the inherited setVariable. The constants version,
	 * totalderetenciones and totaldetraslados give the names this node registers.
	 */
	public void setImpuestosLocales(String argVariable,String argValor)
	{
		setVariable(argVariable,argValor);
	}
	
	
}
