/*
 * Describes one person entry for the co-ownership group with six attributes: Nombre,
 * ApellidoPaterno, ApellidoMaterno, RFC, CURP and Porcentaje. The constructor stores the six keys
 * in the order getKeyOrden reports, then doCargaAtributos builds one jam02atributos rule per key
 * and hands it to the base class through setAtributos. Two element names and two descriptions are
 * offered, getName/getNameUn and getDescription/getDescriptionUn. The code here does not say which
 * one is used.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99adquirientesItems extends jam01modelo
	implements jam03acceso
{
	public static final String nombre = "Nombre";
	public static final String apellidoPaterno = "ApellidoPaterno";
	public static final String apellidoMaterno = "ApellidoMaterno";
	public static final String rfc = "RFC";
	public static final String curp = "CURP";
	public static final String porcentaje = "Porcentaje";
	
	/**
	 * Filled once in the constructor. getKeyOrden hands out this vector itself, not a copy.
	 */
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

	@Override
	public String getName(){ return "notariospublicos:DatosAdquirienteCopSC"; }
	public String getNameUn(){ return "notariospublicos:DatosUnAdquiriente"; }
	@Override
	public String getDescription(){ return "Vendedores del o los bienes inmuebles"; }
	public String getDescriptionUn(){ return "Vendedores del o los bienes inmuebles"; }
	@Override
	public boolean isConDetalles(){ return false; }

	public jam99adquirientesItems( jamcfd objThisCall ){
		super(objThisCall);
		// Field initializers have already run once super returns, so this vector exists before
		// keys are added. The keys are added before doCargaAtributos runs.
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
		// Each key gets its own freshly created jam02atributos. Use code R goes with descriptions
		// saying required and O with those saying optional.
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para expresar el nombre del enajenante." );
			objAtri.setUso( "R" );
			objAtri.setTipoBase( "xs:string" );
			// Limits are passed as strings. For Nombre the allowed range is 1 to 254 characters,
			// so an empty name falls below the minimum.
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
			// ApellidoMaterno may be omitted, but a value that is given still has to be 1 to 200
			// characters long.
			objAtri.setUso( "O" );
			objAtri.setTipoBase( "xs:string" );
			objAtri.setLongitudMinima( "1" );
			objAtri.setLongitudMaxima( "200" );
			this.setAtributos( apellidoMaterno ,objAtri );
		objAtri = new jam02atributos();
			objAtri.setDescripcion( "Atributo requerido para la Clave del Registro Federal de Contribuyentes sin guiones o espacios, del enajenante." );
			objAtri.setUso( "R" );
			// RFC and CURP get no length limits here, since their format is named only by the
			// special type.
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
