/*
 * Builds the addenda for one receiver. Construction runs the superclass constructor, then the
 * field initializers, which create the jam01documento that stores attribute values. It then runs
 * starUp to load one database row for the current document, and doCargaAtributos to fill the
 * values. setXml uses that state: it checks rstDatos to decide whether to write anything, and it
 * reads every attribute of the single ADDENDA20 child back from the jam01documento.
 */
package mx.com.dorlavio.cfd.estructura.addendas.autozone;

import java.util.Vector;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Estructura de AddendaAUTOZONE
 */
public class jam00addenda extends mx.com.dorlavio.cfd.jam00addenda{

    public static final String NAME_PREFIJO_ADENDA = "cfdi:";

    /**
     * Returned by getKeyOrden; nothing in this class adds to it.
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
    
    private jamcfd objCfd = null;
    private JAMRowSet rstDatos = null;
    /**
     * Created as a field initializer, so it exists before the constructor body reaches starUp and
     * doCargaAtributos, which write into it through setDocumento.
     */
    private jam01documento objDocumento = new jam01documento(getCfd());
    
    public jam00addenda(jamcfd objThisCall) {
        super(objThisCall);
        objCfd = objThisCall;
        starUp();
        doCargaAtributos();
    }

    @Override
    public Vector<String> getKeyOrden(){
        return vctOrdenCadenaOriginal;
    }

    
    /**
     * Runs the addenda query for the getIdTroncal value, with modality 0, 1 or 2 as the second
     * argument; any other modality leaves arrSql[0] null. rstDatos is assigned, and moved to its
     * first row, only when rows come back; otherwise it stays null. Exceptions are shown in a
     * dialog.
     */
    private void starUp(){
        try {
            String[] arrSql = new String[2];
            JAMRowSet[] rstTmp = null;
            switch (objCfd.getModalidad()) {
                case 0:
                    arrSql[0] = "SELECT * FROM PRD_ADDENDA_AUTOZONE(" + objCfd.getIdTroncal() + ", 0)";
                    break;
                case 1:
                    arrSql[0] = "SELECT * FROM PRD_ADDENDA_AUTOZONE(" + objCfd.getIdTroncal() + ", 1)";
                    break;
                case 2:
                    arrSql[0] = "SELECT * FROM PRD_ADDENDA_AUTOZONE(" + objCfd.getIdTroncal() + ", 2)";
                    break;
                default:
                    break;
            }
            rstTmp = JAMClienteDB.getRowSets(arrSql);
            if(rstTmp[0].getRowcount()!=0){
                rstDatos = rstTmp[0];
                rstDatos.first();
            }
        } catch (Exception ex) {
            JAMUtil.showDialog(ex.getMessage());
        }
    }
    
    @Override
    public void doCargaAtributos(){
        try {
            // An exception ends the loading and is shown, so attributes after the failing call stay
            // unset. A null rstDatos fails at VENDOR_ID; a null VENDOR_ID leaves only that one unset.
            this.setDocumento("VERSION", objCfd.getVersionAddenda());
            this.setDocumento("VENDOR_ID", JAMUtil.JAMConvNullStr(rstDatos.getString("VENDOR_ID")).toUpperCase());
            // DEPTID, BUYER and EMAIL are fixed literals; only VENDOR_ID is read from the row.
            this.setDocumento("DEPTID", "123");
            this.setDocumento("BUYER", "Juan Perez");
            this.setDocumento("EMAIL", "juan.perez@cliente.example");
        } catch (Exception ex) {
            JAMUtil.showDialog(ex.getMessage());
        }
    }

    
    public void setXml(Document xmlDoc){
        try {
            // With no row found, rstDatos is null, getRowcount throws, and the catch returns after
            // printing the trace, so nothing is added to the document.
            if(rstDatos.getRowcount()==0) return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        Element elementAddenda = null;
        // CFD 2.0 and 2.2 use an unprefixed Addenda and a po:ADDENDA20 child declaring xmlns:po;
        // 3.0 and 3.2 use cfdi:Addenda and an unprefixed ADDENDA20 declaring xmlns:xsi.
        if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")) {
            elementAddenda = xmlDoc.createElement(getName());
        } else {
            if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
                elementAddenda = xmlDoc.createElement(NAME_PREFIJO_ADENDA + getName());//Version 3.x cfdi:
            }
        }
        xmlDoc.getDocumentElement().appendChild(elementAddenda);
        Element Addenda20 = null;
        if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")) {
           Addenda20 = xmlDoc.createElement("po:ADDENDA20");
           getDocumento().setAttribute(Addenda20, jam01documento.po);
        } else {
            if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
                Addenda20 = xmlDoc.createElement("ADDENDA20");
                getDocumento().setAttribute(Addenda20, jam01documento.xsi);
            }
        }
        // Values come from objDocumento, keyed by jam01documento's constants; the five data
        // attributes follow the same order as its key list.
        getDocumento().setAttribute(Addenda20, jam01documento.schema);
        getDocumento().setAttribute(Addenda20, jam01documento.version);
        getDocumento().setAttribute(Addenda20, jam01documento.vendorid);
        getDocumento().setAttribute(Addenda20, jam01documento.deptid);
        getDocumento().setAttribute(Addenda20, jam01documento.buyer);
        getDocumento().setAttribute(Addenda20, jam01documento.email);
        elementAddenda.appendChild(Addenda20);
    }    
    
    public jam01documento getDocumento() {
        return this.objDocumento;
    }
    
    public void setDocumento(String argVariable, String argValor) {
        this.objDocumento.setVariable(argVariable, argValor);
    }
}
