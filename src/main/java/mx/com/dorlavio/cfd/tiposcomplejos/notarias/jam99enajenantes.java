/*
 * Models the seller group of a notarial complement, with one attribute, CoproSocConyugalE, limited
 * to Si or No, plus an ordered list of per-person jam99enajenantesItems. The constructor records
 * the key order and then builds the rule. Values go in through setEnajenantes. Items are created
 * by getNewEnajenantesItems with this model's getCfd() result and are kept only after
 * addEnajenantesItems.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99enajenantes extends jam01modelo
	implements jam03acceso
{
	public static final String coproSocConyugalE = "CoproSocConyugalE";
	/**
	 * Holds only CoproSocConyugalE, and getKeyOrden returns this vector itself.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	/**
	 * Insertion-ordered list of seller items. Null and duplicate entries are accepted by Vector.
	 */
	private Vector<jam99enajenantesItems> vctEnajenantesItems = new Vector<jam99enajenantesItems>();
	
	@Override
	public String getName(){ return "notariospublicos:DatosEnajenante"; }
	public String getNameMas(){ return "notariospublicos:DatosEnajenantesCopSC"; }
	@Override
	public String getDescription(){ return "Vendedores del o los bienes inmuebles"; }
	@Override
	public boolean isConDetalles(){ return false; }
	
	public jam99enajenantes( jamcfd objThisCall ){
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
			// Allowed values are passed as a single comma-separated string.
			objAtri.setValoresPermitidos( "Si,No" );
			this.setAtributos( coproSocConyugalE ,objAtri );
	}

	@Override
	public void setXml( Document argDocumento ){
	}

	public void setEnajenantes( String argVariable ,String argValor ){ this.setVariable( argVariable ,argValor ); }

	/**
	 * Builds an unattached item, which is not added to vctEnajenantesItems by this call.
	 */
	public jam99enajenantesItems getNewEnajenantesItems(){
		return new jam99enajenantesItems(this.getCfd());
	}
	public void addEnajenantesItems( jam99enajenantesItems argValor ){ this.vctEnajenantesItems.add( argValor );}
	/**
	 * Later items move down one index. An index outside 0 to size minus 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeEnajenantesItems( int argIndex ){ this.vctEnajenantesItems.remove( argIndex );}
	public void removeAllEnajenantesItems(){ this.vctEnajenantesItems.clear(); }
	/**
	 * Returns a new array filled in list order, of length zero when no items were added. The
	 * elements are the same objects held in the list.
	 */
	public jam99enajenantesItems[] getEnajenantesItems()
	{
		jam99enajenantesItems[] arrReto = new jam99enajenantesItems[ this.vctEnajenantesItems.size() ];
		for( int i = 0; i < this.vctEnajenantesItems.size(); i++ )
		{
			arrReto[i] = this.vctEnajenantesItems.get(i);
		}
		return arrReto;
	}

}
