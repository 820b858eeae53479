/*
 * Holds the notary's data group with four attributes: CURP, NumNotaria, EntidadFederativa and
 * Adscripcion. Each is paired with a jam02atributos rule that gives its use, type and limits. The
 * constructor lists the keys in order and then calls doCargaAtributos to build the rules.
 * Attribute values themselves are handled by the jam01modelo base class, and this group keeps no
 * child items.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99datosnotario extends jam01modelo
	implements jam03acceso
{
	
	public static final String curp = "CURP";
	public static final String numNotaria = "NumNotaria";
	public static final String entidadFederativa = "EntidadFederativa";
	public static final String adscripcion = "Adscripcion";
	
	/**
	 * Fixed four-key order for this group. getKeyOrden returns the vector itself.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	@Override
	public String getName(){ return "notariospublicos:DatosNotario"; }
	@Override
	public String getDescription(){ return "Datos del notario"; }
	@Override
	public boolean isConDetalles(){ return false; }

	public jam99datosnotario( jamcfd objThisCall ){
		super(objThisCall);
		// Keys are recorded before the rules are built, in the same sequence doCargaAtributos
		// uses.
		this.vctOrdenCadenaOriginal.addElement( curp );
		this.vctOrdenCadenaOriginal.addElement( numNotaria );
		this.vctOrdenCadenaOriginal.addElement( entidadFederativa );
		this.vctOrdenCadenaOriginal.addElement( adscripcion );
		this.doCargaAtributos();
	}
	@Override
	public Vector<String> getKeyOrden(){ return this.vctOrdenCadenaOriginal; }

	
	@Override
	public void doCargaAtributos(){
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar la CURP del notario." );
			objAtri.setUso( "R" );
			// Format comes from the special CURP type, so no length bounds are set.
			objAtri.setTipoEspecial( "notariospublicos:t_CURP" );
			this.setAtributos( curp ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para indicar el numero de la Notaria que realizar la operacion." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "xs:integer" );
			// The bounds are inclusive and passed as strings, so 1 and 999 are accepted while 0
			// and 1000 fall outside.
			objAtri.setValorMinimoIncluyete( "1" );
			objAtri.setValorMaximoIncluyete( "999" );
			this.setAtributos( numNotaria ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Entidad Federativa donde se ubica la Notaria conforme al catalogo publicado en el portal del SAT en internet." );
			objAtri.setUso( "R" );
			// Permitted entity values come from the named special type, not from a list set here.
			objAtri.setTipoEspecial( "notariospublicos:t_EntidadFederativa" );
			this.setAtributos( entidadFederativa ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo opcional que expresa el senalamiento del notario a la plaza a la que se encuentra adscrito." );
			// Adscripcion is the only optional attribute here. If present, it must be 1 to 255
			// characters.
			objAtri.setUso( "O" );
			objAtri.setTipoBase( "xs:string" );
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "255" );
			this.setAtributos( adscripcion ,objAtri );
	}

	@Override
	public void setXml( Document argDocumento ){
	}


}
