/*
 * Builds the root of the notaries complement. The constructor records its single Version key and
 * creates the five child models for notary data, operation data, properties, sellers and buyers.
 * Each child is handed what getCfd returns, and the constructor then registers the Version rule.
 * Callers reach the children only through the getters, which return the instances made here.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.notarias;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99notarias extends jam01modelo implements jam03acceso {
	public static final String version = "Version";
	
	private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
	
    /**
     * Set once in the constructor and never replaced, so every getter call returns the same child
     * object.
     */
    private jam99datosnotario objDatosNotario = null;
    private jam99datosoperacion objDatosOperacion = null;
    private jam99inmuebles objInmuebles = null;
    private jam99enajenantes objEnajenantes = null;    
    private jam99adquirientes objAdquirientes = null;
   
	
    public jam99notarias(jamcfd objThisCall) {
		super(objThisCall);

		vctOrdenCadenaOriginal.addElement(version);
		// getCfd is read after super has run, and every child receives that same value.
		objDatosNotario = new jam99datosnotario(getCfd());
		objDatosOperacion = new jam99datosoperacion(getCfd());
		objInmuebles = new jam99inmuebles(getCfd());
		objEnajenantes = new jam99enajenantes(getCfd());
		objAdquirientes = new jam99adquirientes(getCfd());	
		doCargaAtributos();
	}

	@Override
	public String getName() {
		return "notariospublicos:NotariosPublicos";
	}

	@Override
	public String getDescription() {
		return "Complemento para el CFDI de NOTARIAS";
	}

	@Override
	public boolean isConDetalles() {
		return false;
	}

	@Override
	public Vector<String> getKeyOrden() {
		return vctOrdenCadenaOriginal;
	}

	@Override
	public void doCargaAtributos() {
		//Atributo requerido
		jam02atributos objAtri = null;
		objAtri = new jam02atributos();
		objAtri.setDescripcion("Atributo requerido para la expresion de la version del complemento.");
		objAtri.setUso("R");
		// Version is required and has neither a length range nor a pattern.
		objAtri.setTipoEspecial("xs:string"); 
		setAtributos(version, objAtri);		
	}

	@Override
	public void setXml(Document argDocumento) {
				
	}

	public jam99datosnotario getDatosNotario() {
		return objDatosNotario;
	}

	public jam99datosoperacion getDatosOperacion() {
		return objDatosOperacion;
	}

	public jam99inmuebles getInmuebles() {
		return objInmuebles;
	}

	public jam99enajenantes getEnajenantes() {
		return objEnajenantes;
	}

	public jam99adquirientes getAdquirientes() {
		return objAdquirientes;
	}

}
