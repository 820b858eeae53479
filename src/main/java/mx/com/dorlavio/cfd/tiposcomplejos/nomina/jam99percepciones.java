/*
 * Models the perceptions node of the payroll complement: two required totals, registered as rules
 * during construction, plus a list of perception entries. getNewPercepcionesItems only builds an
 * entry; the entry joins the list only when it is passed to addPercepcionesItems.
 * getPercepcionesItems returns the list as a new array in insertion order.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99percepciones extends jam01modelo implements jam03acceso {

    public static final String totalGravado = "TotalGravado";
    public static final String totalExento = "TotalExento";
    private Vector<String> vctOrdenCadenaOriginal = new Vector<>();
    /**
     * Entries are kept in the order they were added. Vector allows null and duplicate entries, and
     * nothing here checks for either.
     */
    private Vector<jam99percepcionesItems> vctPercepcionesItems = new Vector<>();

    @Override
    public String getName() {
        return "nomina:Percepciones";
    }

    @Override
    public String getDescription() {
        return "Conceptos que suman a la nomina del empleado, estas son conceptos salariales";
    }    
    
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    public jam99percepciones(jamcfd objThisCall) {
        super(objThisCall);
        // los elementos del vector son utilizados para generar la cadena original
        vctOrdenCadenaOriginal.addElement(totalGravado);
        vctOrdenCadenaOriginal.addElement(totalExento);
                     
        // Called after both totals are in the order vector, so the key order and the rules are
        // ready before any value is set.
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
        objAtri.setDescripcion("Atributo requerido para expresar el total de percepciones gravadas que se relacionan en el comprobante.");
        objAtri.setUso("R");        
        objAtri.setTipoBase("nomina:t_Importe");
        setAtributos(totalGravado, objAtri);                
                
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para expresar el total de percepciones exentas que se relacionan en el comprobante.");
        objAtri.setUso("R");        
        objAtri.setTipoBase("nomina:t_Importe");
        setAtributos(totalExento, objAtri);                
    }

    @Override
    public void setXml(Document argDocumento) {
    }   
    
    public void setPercepciones(String argVariable, String argValor) {
        setVariable(argVariable, argValor);
    }

    public jam99percepcionesItems getNewPercepcionesItems() {
        return new jam99percepcionesItems(getCfd());
    }

    public void addPercepcionesItems(jam99percepcionesItems argValor) {
        vctPercepcionesItems.add(argValor);
    }

    public void removePercepcionesItems(int argIndex) {
        // The index is zero-based, and an index outside 0 to size minus 1 makes Vector throw
        // ArrayIndexOutOfBoundsException. Later entries shift down by one: removing index 0 from
        // three entries moves the old entries 1 and 2 to indexes 0 and 1.
        vctPercepcionesItems.remove(argIndex);
    }

    public void removeAllPercepcionesItems() {
        vctPercepcionesItems.clear();
    }

    public jam99percepcionesItems[] getPercepcionesItems() {
        // Copies the list into an array sized to it, so an empty list gives a zero-length array.
        // The array is new, but it holds the same entry objects, so changing an entry changes the
        // stored one.
        jam99percepcionesItems[] arrReto = new jam99percepcionesItems[vctPercepcionesItems.size()];
        for (int i = 0; i < vctPercepcionesItems.size(); i++) {
            arrReto[i] = vctPercepcionesItems.get(i);
        }
        return arrReto;
    }    
}
