/*
 * Describes one component part of a concept with the same six attribute keys as the concept node,
 * plus a list of customs-information children. The constructor fills the order vector and then
 * registers one rule per key. Unlike the concept, the use codes here do not depend on the voucher
 * version, and valorUnitario and importe are marked O. Customs children are created with
 * getNewInformacionAduanera, kept only after addInformacionAduanera, and read back as a new array
 * on each call.
 */
package mx.com.dorlavio.cfd.tiposcomplejos;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam94parte extends jam01modelo implements jam03acceso
{
	public static final String	cantidad		= "cantidad";
	public static final String	unidad			= "unidad";
	public static final String	noIdentificacion= "noIdentificacion";
	public static final String	descripcion		= "descripcion";
	public static final String	valorUnitario	= "valorUnitario";
	public static final String	importe			= "importe";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	/**
	 * Customs children in the order they were added; duplicates and nulls are accepted.
	 */
	private Vector<jam97informacionaduanera> vctInformacionaduanera = new Vector<jam97informacionaduanera>();

	public String getName()
	{
		// The getVersionXML() prefix followed by the fixed element name Parte.
		return getVersionXML() + "Parte";
	}

	public String getDescription()
	{
		return "Nodo opcional para expresar las partes o componentes que integran la totalidad del concepto expresado en el comprobante fiscal digital.";
	}

    /**
     * Returns true, whereas the concept node returns false.
     */
    public boolean isConDetalles() { return true; }

    public jam94parte(jamcfd objThisCall)
    {
    	super(objThisCall);

		vctOrdenCadenaOriginal.addElement(cantidad);
		vctOrdenCadenaOriginal.addElement(unidad);
		vctOrdenCadenaOriginal.addElement(noIdentificacion);
		vctOrdenCadenaOriginal.addElement(descripcion);
		vctOrdenCadenaOriginal.addElement(valorUnitario);
		vctOrdenCadenaOriginal.addElement(importe);
    	
		doCargaAtributos();
    }

    /**
     * Binds the new node to this part's getCfd() value; it is not stored until passed to
     * addInformacionAduanera.
     */
    public jam97informacionaduanera getNewInformacionAduanera() 
    { 
    	return new jam97informacionaduanera(getCfd());
    }
    public void addInformacionAduanera(jam97informacionaduanera argValor) 
    { 
    	vctInformacionaduanera.add(argValor); 
    }
    /**
     * Later entries shift down by one index; an index outside 0..size-1 throws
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
     * Builds a new array sized to the list on each call; the elements are the same objects, and an
     * empty list yields a zero-length array.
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
     * Returns the internal vector itself, so a caller's edits change this instance's order.
     */
    public Vector<String> getKeyOrden() { return vctOrdenCadenaOriginal; } 

    public void doCargaAtributos() 
    { 
		jam02atributos objAtri=null;
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar la cantidad de bienes o servicios del tipo particular definido por la presente parte.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:decimal");
		setAtributos(cantidad, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para precisar la unidad de medida aplicable para la cantidad expresada en la parte.");
		// Always O here, with no version check like the one in the concept node.
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(unidad, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para expresar el numero de serie del bien o identificador del servicio amparado por la presente parte.");
		objAtri.setUso("O");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(noIdentificacion, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para precisar la descripcion del bien o servicio cubierto por la presente parte.");
		objAtri.setUso("R");
		objAtri.setTipoBase("xs:string");
		objAtri.setLongitudMinima("1");
		setAtributos(descripcion, objAtri);
		
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para precisar el importe total de los bienes o servicios de la presente parte. Debe ser equivalente al resultado de multiplicar la cantidad por el valor unitario expresado en la parte.");
		objAtri.setUso("O");
		objAtri.setTipoBase("t_Importe");
		setAtributos(valorUnitario, objAtri);

		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo opcional para precisar el importe total de los bienes o servicios de la presente parte. Debe ser equivalente al resultado de multiplicar la cantidad por el valor unitario expresado en la parte.");
		objAtri.setUso("O");
		objAtri.setTipoBase("t_Importe");
		setAtributos(importe, objAtri);
    }

    public void setXml(Document argDocumento)
    {
    	
    }

}
