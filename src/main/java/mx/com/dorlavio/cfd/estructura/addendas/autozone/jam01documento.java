/*
 * Holds the attribute values and metadata for the ADDENDA20 element. The constructor fixes the key
 * order, sets the namespace and schema location for the CFD version, and registers a description
 * and use for each data key. The jam00addenda in the same package fills the values with
 * setVariable and reads them back when it writes its XML; setXml here writes nothing.
 */
package mx.com.dorlavio.cfd.estructura.addendas.autozone;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam01documento extends jam01modelo implements jam03acceso{
    
    public static final String xsi = "xmlns:xsi";
    public static final String po = "xmlns:po";
    public static final String schema = "xsi:noNamespaceSchemaLocation";
    public static final String version = "VERSION";
    public static final String vendorid = "VENDOR_ID";
    public static final String deptid = "DEPTID";
    public static final String buyer = "BUYER";
    public static final String email = "EMAIL";

    /**
     * Keys in output order, VERSION through EMAIL; the namespace and schema keys are not part of
     * it.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

    public String getName(){
        return "Addenda";
    }

    public String getDescription(){
        return "Nodo opcional para recibir las extensiones al presente formato"
                +" que sean de utilidad al contribuyente. Para las reglas de uso del"
                +" mismo, referirse al formato de origen.";
    }

    public boolean isConDetalles(){
        return false;
    }
    
    public jam01documento(jamcfd objThisCall) {
        super(objThisCall);
        vctOrdenCadenaOriginal.addElement(version);
        vctOrdenCadenaOriginal.addElement(vendorid);
        vctOrdenCadenaOriginal.addElement(deptid);
        vctOrdenCadenaOriginal.addElement(buyer);
        vctOrdenCadenaOriginal.addElement(email);
        // Only versions 2.0, 2.2, 3.0 and 3.2 get a namespace and schema location: 2.x declares
        // xmlns:po, 3.x declares xmlns:xsi, and any other version sets neither.
        if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")) {
            setVariable(po, "http://esquemas.cliente.example/fssit91/XSD");
            setVariable(schema, "http://esquemas.cliente.example/fssit91/XSD/Addenda_Non_Merch_22.xsd");
        } else {
            if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
                setVariable(xsi, "http://www.w3.org/2001/XMLSchema-instance");
                setVariable(schema, "http://esquemas.cliente.example/fssit91/XSD/Addenda_Non_Merch_32.xsd");            
            }
        }
        doCargaAtributos();
    }

    @Override
    public Vector<String> getKeyOrden(){
        return vctOrdenCadenaOriginal;
    }
    
    @Override
    public void doCargaAtributos(){
        // Each of the five keys gets its own jam02atributos with use R; the special type is R for
        // VERSION and xs:string for the other four.
        jam02atributos objAtri = null;
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de version de addenda");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("R");
        this.setAtributos(version, objAtri);
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de identificacion para el vendedor");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        this.setAtributos(vendorid, objAtri);
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de identificacion del departamento");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        this.setAtributos(deptid, objAtri);
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Nombre del comprador");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        this.setAtributos(buyer, objAtri);
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Correo electronico del comprador");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:string");
        this.setAtributos(email, objAtri);
    }
    
    /**
     * Left empty because ADDENDA20 is created and filled by jam00addenda.setXml, which calls
     * setAttribute on this object for each key.
     */
    public void setXml(Document xmlDoc){
    }    
}
