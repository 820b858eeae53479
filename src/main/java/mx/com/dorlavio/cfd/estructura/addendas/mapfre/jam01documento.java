/*
 * Defines the keys and schema metadata of the addenda document values. The string constants are
 * the variable names that jam00addenda sets and reads. doCargaAtributos registers a jam02atributos
 * entry for most of them, holding description, use, base or special type, length, digit, pattern
 * and whitespace rules. Construction first sets xsi:schemaLocation on the comprobante and then
 * registers these entries. setXml emits nothing, so this class only stores values and metadata
 * while jam00addenda builds the XML.
 */
package mx.com.dorlavio.cfd.estructura.addendas.mapfre;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam01documento extends jam01modelo implements jam03acceso{

	/****************************************************************************************************************************************************************
	 * Labels para atributos.
	 ****************************************************************************************************************************************************************/
	public static final String ecfd			= "ECFD";
	public static final String nrosint		= "NroSint";		// Numero de siniestro de la poliza
	public static final String nroserie	= "NroSerie";		// Numero de Serie del carro
	public static final String numero		= "Numero";			// Numero de la Poliza
	public static final String version		= "version";		// Numero de verision.
	public static final String id			= "ID";				// Clave Unica.
	public static final String anoaprob		= "AnoAprob";	 	// Ano de aprobacion
	public static final String tipo     	= "Tipo";		 	// Tipo de documento
	public static final String serie    	= "Serie";		 	// Serie
	public static final String folio    	= "Folio";		 	// Folio
	public static final String estado   	= "Estado";			// estado Folio
	public static final String fechaemis   	= "FechaEmis";		// fecha factura
	public static final String formapago   	= "FormaPago";		// forma pago
	public static final String mediopago   	= "MedioPago";		// medio pago
	
	
    /**
     * Nothing here adds to this vector, so getKeyOrden returns it empty unless a caller fills the
     * returned instance.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

    @Override
    public String getName() {return "Addenda";}

    @Override
    public String getDescription() {
        return "Nodo opcional para recibir las extensiones al presente formato que sean de "
                + "utilidad al contribuyente. Para las reglas de uso del mismo, referirse al "
                + "formato de origen."; }

    @Override
    public boolean isConDetalles(){return false;}
    
    
    /****************************************************************************************************************************************************************
     * Constructor; fija el schemaLocation del comprobante y carga los atributos.
     ****************************************************************************************************************************************************************/
    public jam01documento(jamcfd objThisCall) {
    	super(objThisCall);
    	// Sets the comprobante's xsi:schemaLocation to two space-separated schema URLs before any
    	// attribute definition is registered.
    	objThisCall.getComprobante().setVariable("xsi:schemaLocation","http://aplicaciones.aseguradora.example/factura/addenda_mte.xsd http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv22.xsd");
        // Registration runs inside the constructor, so each instance carries its full set of
        // definitions as soon as it exists.
        doCargaAtributos();
    }

    @Override
    public Vector<String> getKeyOrden(){
        return vctOrdenCadenaOriginal;
    }

    /*************************************************************************************************************************************************************
    Metodo que carga todos los atributos por omision del documento de la addenda.
 	**************************************************************************************************************************************************************/
    @Override
    public void doCargaAtributos(){
        // Each block creates a fresh jam02atributos, so no setting carries over from the previous
        // key, and setAtributos stores it under the label constant; twelve of the fourteen labels
        // get an entry, while ecfd and id get none.
        jam02atributos objAtri = null;
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de siniestro de la poliza");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("R");
        objAtri.setEspacioEnBlanco("Colapsar");
        setAtributos(nrosint, objAtri);

        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de serie del carro");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        setAtributos(nroserie, objAtri);
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de la Poliza");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        setAtributos(numero, objAtri);
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de version addenda");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        setAtributos(version, objAtri);    
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("tipo de addenda");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        setAtributos(tipo, objAtri);          

        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para precisar el numero de aprobacion emitido por el SAT, para el rango de folios al que pertenece el folio particular que ampara el comprobante fiscal digital.");
        objAtri.setUso("R");
        // AnoAprob is the only entry with an integer base type and a total-digit limit, set to
        // four.
        objAtri.setTipoBase("xs:integer");
        objAtri.setDigitosTotales("4");
        objAtri.setEspacioEnBlanco("Colapsar");
        setAtributos(anoaprob, objAtri);
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para precisar la serie a la que corresponde el comprobante. "
        		+ "Este atributo acepta una cadena de caracteres alfabeticos de 1 a 10 caracteres sin incluir caracteres acentuados.");
        // Serie is the only key with use "O"; every other registered key uses "R".
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("10");
        setAtributos(serie, objAtri);       

        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido que acepta un valor numerico entero superior a 0 que expresa el folio del comprobante.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("20");
        objAtri.setEspacioEnBlanco("Colapsar");
        // Folio pairs a string base type with the pattern [0-9]+ and a length of 1 to 20, so "120"
        // fits the definition while "12A" or an empty value does not.
        objAtri.setPatron("[0-9]+");
        setAtributos(folio, objAtri);

        objAtri = new jam02atributos();
        objAtri.setDescripcion("estado de la factura");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        setAtributos(estado, objAtri);

        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la fecha y hora de expedicion del comprobante fiscal. "
        		+ "Se expresa en la forma aaaa-mm-ddThh:mm:ss, de acuerdo con la especificacion ISO 8601.");
        objAtri.setUso("R");
        // FechaEmis is typed xs:dateTime, and jam00addenda copies the comprobante fecha into it
        // unchanged.
        objAtri.setTipoBase("xs:dateTime");
        objAtri.setEspacioEnBlanco("Colapsar");
        setAtributos(fechaemis, objAtri);
                
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para precisar la forma de pago que aplica para este comprobante fiscal digital. "
        		+ "Se utiliza para expresar Pago en una sola exhibicion o numero de parcialidad pagada contra el total de parcialidades, Parcialidad 1 de X.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");
        objAtri.setEspacioEnBlanco("Colapsar");
        setAtributos(formapago, objAtri);
                
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional de texto libre para expresar el metodo de pago de los bienes o servicios amparados por el comprobante. "
        		+ "Se entiende como metodo de pago leyendas tales como: cheque, tarjeta de credito o debito, deposito en cuenta, etc.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");
        objAtri.setLongitudMinima("1");
        // MedioPago gets only a minimum length of 1 and no maximum.
        setAtributos(mediopago, objAtri);
    }

    @Override
    public void setXml(Document xmlDoc) {}
}
