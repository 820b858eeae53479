/*
 * Describes one perception entry of the payroll complement. It fixes the order of its five
 * attribute keys and registers a jam02atributos rule for each key with the superclass. The
 * constructor fills the order vector and then calls doCargaAtributos, so the order and the rules
 * exist before any value is set. jam99percepciones.getNewPercepcionesItems builds instances with
 * the same context as the parent node.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99percepcionesItems extends jam01modelo implements jam03acceso {

    public static final String tipoPercepcion = "TipoPercepcion";
    public static final String clave = "Clave";
    public static final String concepto = "Concepto";
    public static final String importeGravado = "ImporteGravado";
    public static final String importeExento = "ImporteExento";
    /**
     * Holds the five keys after construction; getKeyOrden returns this vector itself, not a copy.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<>();    

    @Override
    public String getName() {
        return "nomina:Percepcion";
    }

    @Override
    public String getDescription() {
        return "Detalles de las percepciones";
    }
    
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    public jam99percepcionesItems(jamcfd objThisCall) {
        super(objThisCall);
        // los elementos del vector son utilizados para generar la cadena original
        vctOrdenCadenaOriginal.addElement(tipoPercepcion);
        vctOrdenCadenaOriginal.addElement(clave);
        vctOrdenCadenaOriginal.addElement(concepto);
        vctOrdenCadenaOriginal.addElement(importeGravado);
        vctOrdenCadenaOriginal.addElement(importeExento);        
                
        // Must stay after the addElement calls so the rules are loaded only once the full key
        // order is in place.
        doCargaAtributos();
    }    
    
    @Override
    public Vector<String> getKeyOrden() {
        return vctOrdenCadenaOriginal;
    }

    @Override
    public void doCargaAtributos() {
        jam02atributos objAtri = null;
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Clave agrupadora. Clasifica la percepcion conforme al catalogo publicado en el portal del SAT en internet.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:integer");
        // The preset 001 keeps its leading zeros as text and matches the three-digit pattern,
        // whereas a value written as 1 would not match [0-9]{3}.
        objAtri.setValorPrefijado("001");
        objAtri.setPatron("[0-9]{3}");        
        setAtributos(tipoPercepcion, objAtri);                
                
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido, representa la clave de percepcion de nomina propia de la contabilidad de cada patron, puede conformarse desde 3 hasta 15 caracteres.");
        objAtri.setUso("R");        
        objAtri.setTipoBase("xs:string");                
        // The employer's own code is limited to 3 to 15 characters: a two-character code fails the
        // minimum, and a 16-character code exceeds the maximum.
        objAtri.setLongitudMinima("3");
        objAtri.setLongitudMaxima("15");
        setAtributos(clave, objAtri);        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la descripcion del concepto de percepcion.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");                
        // The concept text must be 1 to 100 characters long.
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("100");
        setAtributos(concepto, objAtri);        
    
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido, representa el importe gravado de un concepto de percepcion.");
        objAtri.setUso("R");        
        // Both amounts are required and are typed nomina:t_Importe through setTipoEspecial, while
        // the totals in jam99percepciones set the same type through setTipoBase.
        objAtri.setTipoEspecial("nomina:t_Importe");
        setAtributos(importeGravado, objAtri);        

        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido, representa el importe exento de un concepto de percepcion.");
        objAtri.setUso("R");        
        objAtri.setTipoEspecial("nomina:t_Importe");
        setAtributos(importeExento, objAtri);                
    }

    @Override
    public void setXml(Document argDocumento) {
    }      
}
