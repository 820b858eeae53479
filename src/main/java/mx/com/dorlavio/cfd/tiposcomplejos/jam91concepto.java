/*
 * Describes one line item of the voucher. It fixes the order of six attribute keys, registers a
 * rule for each through setAtributos, and holds the item's child nodes. Field initializers run
 * after the superclass constructor returns and before the constructor body. These include the
 * child lists and the default property-account node. The body then fills the order vector and
 * calls doCargaAtributos, so keys and rules are both in place once construction ends. Customs,
 * complement and part children are made by the getNew methods, kept only once passed to the
 * matching add method, and read back as array snapshots.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam91concepto extends jam01modelo implements jam03acceso
{
	/**
	 * Attribute keys; the same strings are used both in the order vector and as the names under
	 * which doCargaAtributos registers each rule.
	 */
	public static final String	cantidad		= "cantidad";
	public static final String	unidad			= "unidad";
	public static final String	noIdentificacion= "noIdentificacion";
	public static final String	descripcion		= "descripcion";
	public static final String	valorUnitario	= "valorUnitario";
	public static final String	importe			= "importe";

	/**
	 * Keys in the sequence exposed by getKeyOrden; the constructor fills it with cantidad first
	 * and importe last.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	private Vector<jam97informacionaduanera> vctInformacionaduanera = new Vector<jam97informacionaduanera>();
	private Vector<jam95complementoconcepto> vctComplementoconcepto = new Vector<jam95complementoconcepto>();
	private Vector<jam94parte> vctParte = new Vector<jam94parte>();
	/**
	 * Created for each concept with the same getCfd() value, so getCuentaPredial returns this node
	 * until setCuentaPredial replaces it.
	 */
	private jam96cuentapredial objCuentapredial = new jam96cuentapredial(getCfd());

	/**
	 * Result is the getVersionXML() prefix followed by the fixed element name Concepto.
	 */
	public String getName()
	{
		return getVersionXML() + "Concepto";
	}

	public String getDescription()
	{
		return "Nodo para introducir la informacion detallada de un bien o servicio amparado en el comprobante.";
	}

    public boolean isConDetalles() { return false; }

    public jam91concepto(jamcfd objThisCall)
    {
    	super(objThisCall);

		// This sequence, not the declaration order of the constants, decides the order returned by
		// getKeyOrden.
		vctOrdenCadenaOriginal.addElement(cantidad);
		vctOrdenCadenaOriginal.addElement(unidad);
		vctOrdenCadenaOriginal.addElement(noIdentificacion);
		vctOrdenCadenaOriginal.addElement(descripcion);
		vctOrdenCadenaOriginal.addElement(valorUnitario);
		vctOrdenCadenaOriginal.addElement(importe);

		// Runs after the order vector is filled, so every listed key has its rule registered when
		// construction returns.
		doCargaAtributos();
    }

    /**
     * Builds a node bound to this concept's getCfd() value but does not attach it;
     * addInformacionAduanera must be called for it to be kept.
     */
    public jam97informacionaduanera getNewInformacionAduanera() 
    { 
    	return new jam97informacionaduanera(getCfd());
    }
    /**
     * Appends in call order with no duplicate or null check; the same object added twice appears
     * twice in the array returned later.
     */
    public void addInformacionAduanera(jam97informacionaduanera argValor) 
    { 
    	vctInformacionaduanera.add(argValor); 
    }
    /**
     * Vector.remove shifts later elements down by one index; an index outside 0..size-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void removeInformacionAduanera(int argIndex) 
    { 
    	vctInformacionaduanera.remove(argIndex);
    }
    public void removeAllInformacionAduanera() 
    { 
    	vctInformacionaduanera.clear(); 
    }
    /**
     * Copies the list into a new array of the current size, so later adds or removes do not change
     * a returned array, though the element objects are shared; an empty list gives a zero-length
     * array.
     */
    public jam97informacionaduanera[] getInformacionAduaneras()
    {
    	jam97informacionaduanera[] arrReto = new jam97informacionaduanera[vctInformacionaduanera.size()]; 
    	for (int i=0; i< vctInformacionaduanera.size();i++)
    	{
    		arrReto[i] = vctInformacionaduanera.get(i);
    	}
    	return arrReto;
    }
    /**
     * Same create-then-add pattern as the customs children: the returned node is kept only after
     * addComplementoConcepto.
     */
    public jam95complementoconcepto getNewComplementoConcepto() 
    { 
    	return new jam95complementoconcepto(getCfd());
    }
    public void addComplementoConcepto(jam95complementoconcepto argValor) 
    { 
    	vctComplementoconcepto.add(argValor); 
    }
    public void removeComplementoConcepto(int argIndex) 
    { 
    	vctComplementoconcepto.remove(argIndex);
    }
    public void removeAllComplementoConcepto() 
    { 
    	vctComplementoconcepto.clear(); 
    }
    public jam95complementoconcepto[] getComplementoConcepto()
    {
    	jam95complementoconcepto[] arrReto = new jam95complementoconcepto[vctComplementoconcepto.size()]; 
    	for (int i=0; i< vctComplementoconcepto.size();i++)
    	{
    		arrReto[i] = vctComplementoconcepto.get(i);
    	}
    	return arrReto;
    }
    public jam94parte getNewParte() 
    { 
    	return new jam94parte(getCfd());
    }
    public void addParte(jam94parte argValor) 
    { 
    	vctParte.add(argValor); 
    }
    public void removeParte(int argIndex) 
    { 
    	vctParte.remove(argIndex);
    }
    public void removeAllParte() 
    { 
    	vctParte.clear(); 
    }
    /**
     * Snapshot array of the parts in the order they were added, with the same copy rules as
     * getInformacionAduaneras.
     */
    public jam94parte[] getParte()
    {
    	jam94parte[] arrReto = new jam94parte[vctParte.size()]; 
    	for (int i=0; i< vctParte.size();i++)
    	{
    		arrReto[i] = vctParte.get(i);
    	}
    	return arrReto;
    }
    public jam96cuentapredial getCuentaPredial() { return objCuentapredial; }
    public void setCuentaPredial(jam96cuentapredial argValor) { objCuentapredial = argValor; }
    
    /**
     * Returns the field itself, not a copy, so a caller that edits the vector changes the order
     * for this instance.
     */
    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		// Each block makes a fresh jam02atributos, sets its description, use code and type, then
		// registers it under one key, so no two keys share one rule object.
		jam02atributos objAtri=null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar la cantidad de bienes o servicios del tipo particular definido por el presente concepto.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:decimal");
		setAtributos(cantidad, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para precisar la unidad de medida aplicable para la cantidad expresada en el concepto.");
		// unidad gets R only when getVersionCFD() equals 2.2 or 3.2 ignoring case; any other
		// value, for example 3.0, gives O.
		if (getVersionCFD().equalsIgnoreCase("2.2") || getVersionCFD().equalsIgnoreCase("3.2")){
			objAtri.setUso("R");
		} else {
			objAtri.setUso("O");
		}
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(unidad, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para expresar el numero de serie del bien o identificador del servicio amparado por el presente concepto.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(noIdentificacion, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar la descripcion del bien o servicio cubierto por el presente concepto.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(descripcion, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar el valor o precio unitario del bien o servicio cubierto por el presente concepto.");
		objAtri.setUso("R");
		// The two money attributes use the special type t_Importe instead of an XML Schema base
		// type.
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(valorUnitario, objAtri);

		objAtri = new jam02atributos();
		// The description states that importe equals cantidad times valorUnitario, for example 3 ×
		// 12.50 = 37.50; nothing in this class computes or checks that product.
		objAtri.setDescripcion("Atributo requerido para precisar el importe total de los bienes o servicios del presente concepto. Debe ser equivalente al resultado de multiplicar la cantidad por el valor unitario expresado en el concepto.");
		objAtri.setUso("R");
		objAtri.setTipoEspecial("t_Importe");
		setAtributos(importe, objAtri);
    }

    public void setXml(Document argDocumento)
    {
    	
    }


}
