/*
 * Acts as a container for property entries. It declares no attributes of its own, so its key order
 * stays empty, and it keeps an ordered list of jam99inmueblesItems. Items created by
 * getNewInmueblesItems receive this model's getCfd() result and are kept only after they are
 * passed to addInmueblesItems. getInmueblesItems returns them as a new array.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99inmuebles extends jam01modelo
	implements jam03acceso
{
	/**
	 * Never filled, so getKeyOrden always returns an empty vector.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	private Vector<jam99inmueblesItems> vctInmueblesItems = new Vector<jam99inmueblesItems>();

	@Override
	public String getName(){ return "notariospublicos:DescInmuebles" ; }
	@Override
	public String getDescription(){ return "Propiedades Inmuebles de la compra-venta de las notarias"; }
	@Override
	public boolean isConDetalles(){ return false; }
	
	public jam99inmuebles( jamcfd objThisCall ){
		super(objThisCall);
		this.doCargaAtributos();
	}
	@Override
	public Vector<String> getKeyOrden(){ return this.vctOrdenCadenaOriginal; }

	@Override
	public void doCargaAtributos(){
	}

	@Override
	public void setXml( Document argDocumento ){
	}

	/**
	 * Stores a name and value pair through the base class setVariable.
	 */
	public void setInmuebles( String argVariable ,String argValor ){ this.setVariable( argVariable ,argValor ); }

	public jam99inmueblesItems getNewInmueblesItems(){
		return new jam99inmueblesItems(this.getCfd());
	}
	public void addInmueblesItems( jam99inmueblesItems argValor ){ this.vctInmueblesItems.add( argValor );}
	/**
	 * Later items shift down. An index outside 0 to size minus 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeInmueblesItems( int argIndex ){ this.vctInmueblesItems.remove( argIndex );}
	public void removeAllInmueblesItems(){ this.vctInmueblesItems.clear(); }
	/**
	 * Fresh array in insertion order, empty when nothing was added. The item objects are shared
	 * with the list.
	 */
	public jam99inmueblesItems[] getInmueblesItems()
	{
		jam99inmueblesItems[] arrReto = new jam99inmueblesItems[ this.vctInmueblesItems.size() ];
		for( int i = 0; i < this.vctInmueblesItems.size(); i++ )
		{
			arrReto[i] = this.vctInmueblesItems.get(i);
		}
		return arrReto;
	}

}
