/*
 * Models the acquirer group of a notarial complement, with one attribute, CoproSocConyugalE,
 * limited to Si or No, plus an ordered list of per-person item objects. The constructor first
 * records the key order and then builds the attribute rule. Values are set through setAdquiriente.
 * Items made by getNewAdquirientesItems receive this model's getCfd() result, and they are kept
 * only after they are passed to addAdquirientesItems.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99adquirientes extends jam01modelo
	implements jam03acceso
{
	public static final String coproSocConyugalE = "CoproSocConyugalE";
	/**
	 * Holds only CoproSocConyugalE. getKeyOrden returns this same vector rather than a copy, so a
	 * caller that edits it changes the order for this object.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	/**
	 * Items stay in insertion order, and Vector accepts null or duplicate entries without
	 * complaint.
	 */
	private Vector<jam99adquirientesItems> vctAdquirientesItems = new Vector<jam99adquirientesItems>();

	@Override
	public String getName(){ return "notariospublicos:DatosAdquiriente"; }
	public String getNameMas(){ return "notariospublicos:DatosAdquirientesCopSC"; }
	@Override
	public String getDescription(){ return "Vendedores del o los bienes inmuebles"; }
	@Override
	public boolean isConDetalles(){ return false; }
	
	public jam99adquirientes( jamcfd objThisCall ){
		super(objThisCall);
		this.vctOrdenCadenaOriginal.addElement( coproSocConyugalE );
		this.doCargaAtributos();
	}
	@Override
	public Vector<String> getKeyOrden(){ return this.vctOrdenCadenaOriginal; }
	
	@Override
	public void doCargaAtributos(){
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido que expresa si es copropiedad o sociedad conyugal." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "xs:string" );
			// Allowed values are given as one comma-separated string, Si and No.
			objAtri.setValoresPermitidos( "Si,No" );
			this.setAtributos( coproSocConyugalE ,objAtri );
	}

	@Override
	public void setXml( Document argDocumento ){
	}

	public void setAdquiriente( String argVariable ,String argValor ){ this.setVariable( argVariable ,argValor ); }

	/**
	 * The new item is not stored here, so it must still go through addAdquirientesItems.
	 */
	public jam99adquirientesItems getNewAdquirientesItems(){
		return new jam99adquirientesItems(this.getCfd());
	}
	public void addAdquirientesItems( jam99adquirientesItems argValor ){ this.vctAdquirientesItems.add( argValor );}
	/**
	 * Vector.remove shifts the later items down one place. It throws
	 * ArrayIndexOutOfBoundsException when the index is negative or not below the size.
	 */
	public void removeAdquirientesItems( int argIndex ){ this.vctAdquirientesItems.remove( argIndex );}
	public void removeAllAdquirientesItems(){ this.vctAdquirientesItems.clear(); }
	/**
	 * Copies into a new array sized to the list, so an empty list gives a zero-length array. The
	 * item objects are shared, not cloned.
	 */
	public jam99adquirientesItems[] getAdquirientesItems()
	{
		jam99adquirientesItems[] arrReto = new jam99adquirientesItems[ this.vctAdquirientesItems.size() ];
		for( int i = 0; i < this.vctAdquirientesItems.size(); i++ )
		{
			arrReto[i] = this.vctAdquirientesItems.get(i);
		}
		return arrReto;
	}
}
