/*
 * Describes one incapacity entry of the payroll complement. It fixes the order of its three
 * attribute keys and registers a jam02atributos rule for each key with the superclass. The
 * constructor fills the order vector first and then calls doCargaAtributos, so both the key order
 * and the rules exist once the object is built.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99incapacidadesItems extends jam01modelo implements jam03acceso {

    public static final String diasIncapacidad = "DiasIncapacidad";
    public static final String tipoIncapacidad = "TipoIncapacidad";
    public static final String descuento = "Descuento";
    /**
     * Key order returned by getKeyOrden; after construction it holds exactly the three constants
     * above, in the order they are added.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<>();    

    @Override
    public String getName() {
        return "nomina:Incapacidad";
    }

    @Override
    public String getDescription() {
        return "Detalles de las incapacidades";
    }
    
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    public jam99incapacidadesItems(jamcfd objThisCall) {
        super(objThisCall);
        // los elementos del vector son utilizados para generar la cadena original
        vctOrdenCadenaOriginal.addElement(diasIncapacidad);
        vctOrdenCadenaOriginal.addElement(tipoIncapacidad);
        vctOrdenCadenaOriginal.addElement(descuento);        
                
        // Runs only after the order vector is filled. Each of the three keys gets its own new
        // jam02atributos, so no rule object is shared between attributes.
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
        objAtri.setDescripcion("Numero de dias que el trabajador se incapacito en el periodo.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:decimal");        
        // The minimum is inclusive and given as text: a value of 1 is accepted and 0.5 falls below
        // it. Up to 6 decimal places are declared, so a value like 2.5 fits.
        objAtri.setValorMinimoIncluyete("1");
        objAtri.setPosicionesDecimales("6");        
        setAtributos(diasIncapacidad, objAtri);                
                
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Razon de la incapacidad: Catalogo publicado en el portal del SAT en internet.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:integer");
        setAtributos(tipoIncapacidad, objAtri);                
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Monto del descuento por la incapacidad.");
        objAtri.setUso("R");        
        objAtri.setTipoEspecial("nomina:t_Importe");
        setAtributos(descuento, objAtri);        
    }

    @Override
    public void setXml(Document argDocumento) {
    }   
}
