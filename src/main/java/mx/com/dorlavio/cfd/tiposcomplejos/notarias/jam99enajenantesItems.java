/*
 * Describes one seller entry for the co-ownership group with six attributes: Nombre,
 * ApellidoPaterno, ApellidoMaterno, RFC, CURP and Porcentaje. The constructor records the six keys
 * in a fixed order, then doCargaAtributos creates one jam02atributos per key and registers it with
 * setAtributos. getName and getNameUn give two element names, and getDescription and
 * getDescriptionUn give two descriptions, but nothing here picks between them.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99enajenantesItems extends jam01modelo
	implements jam03acceso
{
	public static final String nombre = "Nombre";
	public static final String apellidoPaterno = "ApellidoPaterno";
	public static final String apellidoMaterno = "ApellidoMaterno";
	public static final String rfc = "RFC";
	public static final String curp = "CURP";
	public static final String porcentaje = "Porcentaje";
	
	/**
	 * Set up once in the constructor. getKeyOrden exposes this same vector, so changes by a caller
	 * affect later reads.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	@Override
	public String getName(){ return "notariospublicos:DatosEnajenanteCopSC"; }
	public String getNameUn(){ return "notariospublicos:DatosUnEnajenante"; }
	@Override
	public String getDescription(){ return "Vendedores del o los bienes inmuebles"; }
	public String getDescriptionUn(){ return "Vendedores del o los bienes inmuebles"; }
	@Override
	public boolean isConDetalles(){ return false; }

	public jam99enajenantesItems( jamcfd objThisCall ){
		super(objThisCall);
		// By this point field initializers have run, so the vector exists. The keys are in place
		// before the rules are loaded.
		this.vctOrdenCadenaOriginal.addElement( nombre );
		this.vctOrdenCadenaOriginal.addElement( apellidoPaterno );
		this.vctOrdenCadenaOriginal.addElement( apellidoMaterno );
		this.vctOrdenCadenaOriginal.addElement( rfc );
		this.vctOrdenCadenaOriginal.addElement( curp );
		this.vctOrdenCadenaOriginal.addElement( porcentaje );
		this.doCargaAtributos();
	}
	@Override
	public Vector<String> getKeyOrden(){ return this.vctOrdenCadenaOriginal; }
	
	@Override
	public void doCargaAtributos(){
		// Each attribute gets a new jam02atributos. R marks the ones described as required and O
		// the optional ones.
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el nombre del enajenante." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "xs:string" );
			// Bounds are strings. For Nombre a value must be 1 to 254 characters, so an empty
			// string is too short.
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "254" );
			this.setAtributos( nombre ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el apellido paterno del enajenante." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "xs:string" );
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "200" );
			this.setAtributos( apellidoPaterno ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo opcional para expresar el apellido materno del enajenante." );
			// Optional, though a supplied apellido materno must still be 1 to 200 characters.
			objAtri.setUso( "O" );
			objAtri.setTipoBase( "xs:string" );
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "200" );
			this.setAtributos( apellidoMaterno ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para la Clave del Registro Federal de Contribuyentes sin guiones o espacios, del enajenante." );
			objAtri.setUso( "R" );
			// RFC and CURP take their format from named special types and get no length bounds
			// here.
			objAtri.setTipoEspecial( "notariospublicos:t_RFC" );
			this.setAtributos( rfc ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar la CURP del enajenante." );
			objAtri.setUso( "R" );
			objAtri.setTipoEspecial( "notariospublicos:t_CURP" );
			this.setAtributos( curp ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo opcional que sirve para precisar la ciudad o poblacion donde se da la ubicacion del inmueble." );
			objAtri.setUso( "O" );
			objAtri.setTipoEspecial( "xs:string" );
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "100" );
			this.setAtributos( porcentaje ,objAtri );
	}

	@Override
	public void setXml( Document argDocumento ){
	}


}
