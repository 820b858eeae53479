/*
 * Builds the Addenda node for a CFD. On construction it queries the database using the troncal id
 * and modalidad of the jamcfd and keeps the first result row. It then copies vehicle, claim and
 * policy columns from that row, plus header values from the comprobante, into a jam01documento.
 * setXml reads those values back by key and appends an Addenda > ECFD > Documento > Encabezado
 * tree, with IdDoc, Poliza and Vehiculo children, to the document root. starUp must run before
 * doCargaAtributos, and that before setXml; all three share rstMapfre and objDocumento, and the
 * constructor runs the first two.
 */
package mx.com.dorlavio.cfd.estructura.addendas.mapfre;

import java.text.SimpleDateFormat;
import java.util.Vector;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class jam00addenda  extends mx.com.dorlavio.cfd.jam00addenda{

    public static final String NAME_PREFIJO_ADENDA = "mapfre:";//<---- Las etiquetas opcionales tendran el prfijo mapfre:

    @Override
    public String getName() {return "Addenda";}

    @Override
    public String getDescription() {
        return "Nodo opcional para recibir las extensiones al presente formato que sean de "
                + "utilidad al contribuyente. Para las reglas de uso del mismo, referirse al "
                + "formato de origen."; }

    @Override
    public boolean isConDetalles(){return false;}



    /**
     * Nothing in this class adds to this vector, so getKeyOrden hands back an empty vector unless
     * a caller fills the returned instance.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();

    @Override
    public Vector<String> getKeyOrden() {
        return vctOrdenCadenaOriginal;
    }

    private jamcfd                   objCfd          = null;
    private SimpleDateFormat         sdf             = new SimpleDateFormat("yyyy-MM-dd");
    private JAMRowSet                rstMapfre       = null;
    /**
     * Field initializers run after super returns but before the constructor body, so this object
     * is built from getCfd() while objCfd is still null; its constructor also sets
     * xsi:schemaLocation on the comprobante.
     */
    private jam01documento           objDocumento    = new jam01documento(getCfd());

    public jam00addenda(jamcfd objThisCall) {
        super(objThisCall);
        // objCfd must be assigned before starUp and doCargaAtributos, since both read the
        // modalidad, troncal id and comprobante through it.
        objCfd = objThisCall;
        starUp();
        doCargaAtributos();
    }
    /****************************************************************************************************************************************************************
     * Metodo que carga todos los atributos por omision del documento de la addenda.
     ****************************************************************************************************************************************************************/
    @Override
    public void doCargaAtributos() {
        // If starUp found no row, rstMapfre is null and the first getString throws. The catch
        // shows the error, leaving only ECFD set and every later variable unset.
        try {
            objDocumento.setVariable("ECFD", "ECFD");

            // These three read the row that starUp moved the cursor to, so a multi-row result
            // contributes only its first row.
            objDocumento.setVariable("NroSerie",  rstMapfre.getString("VEHICULO"));
            objDocumento.setVariable("NroSint",  rstMapfre.getString("SINIESTRO"));
            objDocumento.setVariable("Numero",  rstMapfre.getString("POLIZA"));
            objDocumento.setVariable("version", "1.0");

            // ID is "T33" followed by serie and folio, so serie "A" and folio "120" give
            // "T33A120"; the 33 matches the fixed Tipo below.
            objDocumento.setVariable("ID", "T33" + getFolio());
            objDocumento.setVariable("Tipo", "33");
            objDocumento.setVariable("Estado", "ORIGINAL");

            // Comprobante values are stored under new keys (anoAprobacion as AnoAprob, fecha as
            // FechaEmis, metodoDePago as MedioPago), and setXml reads them back only by these new
            // keys.
            objDocumento.setVariable("AnoAprob", objCfd.getComprobante().getVariable("anoAprobacion"));
            objDocumento.setVariable("Serie",    objCfd.getComprobante().getVariable("serie"));
            objDocumento.setVariable("Folio",    objCfd.getComprobante().getVariable("folio"));
            objDocumento.setVariable("FechaEmis", objCfd.getComprobante().getVariable("fecha"));
            objDocumento.setVariable("FormaPago", objCfd.getComprobante().getVariable("formaDePago"));
            objDocumento.setVariable("MedioPago", objCfd.getComprobante().getVariable("metodoDePago"));

        } catch (Exception ex) { JAMUtil.showDialog(ex.getMessage()); }
    }

    /****************************************************************************************************************************************************************
     * Metodo que regresa la serie concatenada con el folio de la factura.
     ****************************************************************************************************************************************************************/
    private String getFolio(){
        // Each part passes through JAMUtil.JAMConvNullStr before concatenation, so serie "A" and
        // folio "120" yield "A120".
        String strSerie = JAMUtil.JAMConvNullStr(objCfd.getComprobante().getVariable("serie"));
        String strFolio = JAMUtil.JAMConvNullStr(objCfd.getComprobante().getVariable("folio"));
        return strSerie.concat(strFolio);
    }
    /****************************************************************************************************************************************************************
     * Consulta los datos de poliza, siniestro y vehiculo segun la modalidad.
     ****************************************************************************************************************************************************************/
    private void starUp(){
        try{
            // Two slots are allocated but only the first is ever filled; the second is still null
            // when the array goes to getRowSets.
            String[] arrSql = new String[2];
            JAMRowSet[] rstTmp = null;
            // The three cases differ only in the second argument, so troncal id 15 with modalidad
            // 1 builds a query ending in (15, 1); any other modalidad leaves arrSql[0] null.
            switch(objCfd.getModalidad()) {
                case 0:{ arrSql[0] = "SELECT * FROM PRD_PYMINGR01_MAPFRE(" + objCfd.getIdTroncal() + ", 0)"; break;}
                case 1:{ arrSql[0] = "SELECT * FROM PRD_PYMINGR01_MAPFRE(" + objCfd.getIdTroncal() + ", 1)"; break;}
                case 2:{ arrSql[0] = "SELECT * FROM PRD_PYMINGR01_MAPFRE(" + objCfd.getIdTroncal() + ", 2)"; break;}
                default: break;
            }
            rstTmp = JAMClienteDB.getRowSets(arrSql);
            // Only a non-empty first result is kept, and first() puts the cursor on its first row;
            // with zero rows rstMapfre stays null, and any exception is shown in a dialog instead
            // of thrown, so the constructor still finishes.
            if(rstTmp[0].getRowcount()!=0) {
                rstMapfre = rstTmp[0];
                rstMapfre.first();
            }
        }catch(Exception ex){	JAMUtil.showDialog(ex.getMessage()); }
    }

    @Override
    public void setXml(Document xmlDoc) {
        // With zero rows nothing is appended; if rstMapfre is null the call throws, the stack
        // trace is printed and the method also returns without touching the document.
        try {if(rstMapfre.getRowcount()==0){return;}}catch(Exception ex){ex.printStackTrace();return;}
        // elemento creado con version incluida.
        Element elementAddenda = null;
        // Adendar para cfdi 2.0 & 2.2
        if(getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")){
            elementAddenda = xmlDoc.createElement(getName());
        }
        else{ // Adendar para cfdi 3.x
            if(getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")){
                elementAddenda = xmlDoc.createElement(getVersionXML() + getName());
            }
        }
        // The addenda element goes onto the root first; every child below is built detached and
        // hung under it at the end.
        xmlDoc.getDocumentElement().appendChild(elementAddenda);
        Element ecfd = xmlDoc.createElement("ECFD");  // ECFD
        objDocumento.setAttribute(ecfd, "version");            // version
        Element docu = xmlDoc.createElement("Documento");  // Documento ID
        objDocumento.setAttribute(docu, "ID");                 // FACTURA ID
        Element enca = xmlDoc.createElement("Encabezado");  // Encabezado
        objDocumento.setAttribute(docu, "ID");                  // FACTURA ID
        Element idoc = xmlDoc.createElement("IdDoc");

        // Carga de atributos de encabezado
        Element anoprob = xmlDoc.createElement("AnoAprob");  // tag
        // Each IdDoc child is a text element holding the objDocumento variable set in
        // doCargaAtributos, and the append order here is the element order in the output.
        anoprob.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("AnoAprob"))); //text
        idoc.appendChild(anoprob);

        Element tipo = xmlDoc.createElement("Tipo");  // tag
        tipo.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("Tipo"))); //text
        idoc.appendChild(tipo);

        Element serie = xmlDoc.createElement("Serie");  // tag
        serie.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("Serie"))); //text
        idoc.appendChild(serie);

        Element folio = xmlDoc.createElement("Folio");  // tag
        folio.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("Folio"))); //text
        idoc.appendChild(folio);

        Element estado = xmlDoc.createElement("Estado");  // tag
        estado.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("Estado"))); //text
        idoc.appendChild(estado);

        Element fechaemis = xmlDoc.createElement("FechaEmis");  // tag
        fechaemis.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("FechaEmis"))); //text
        idoc.appendChild(fechaemis);

        Element formapago = xmlDoc.createElement("FormaPago");  // tag
        formapago.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("FormaPago"))); //text
        idoc.appendChild(formapago);

        Element mediopago = xmlDoc.createElement("MedioPago");  // tag
        mediopago.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("MedioPago"))); //text
        idoc.appendChild(mediopago);
        // Carga de atributos de poliza
        Element poli = xmlDoc.createElement("Poliza");  // tag
        Element numero = xmlDoc.createElement("Numero");  // tag
        numero.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("Numero"))); //text
        poli.appendChild(numero);
        Element nrosint = xmlDoc.createElement("NroSint");  // tag
        nrosint.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("NroSint"))); //text
        poli.appendChild(nrosint);
        // Carga de atributos de vehiculo
        Element vehi = xmlDoc.createElement("Vehiculo");  // tag
        Element nroserie = xmlDoc.createElement("NroSerie");  // tag
        nroserie.appendChild(xmlDoc.createTextNode(objDocumento.getVariable("NroSerie"))); //text
        vehi.appendChild(nroserie);

        // Assembly runs inside out: Encabezado gets IdDoc, Poliza and Vehiculo in that order, then
        // goes into Documento, then ECFD, then the Addenda element already on the root.
        enca.appendChild(idoc);
        enca.appendChild(poli);
        enca.appendChild(vehi);
        docu.appendChild(enca);
        ecfd.appendChild(docu);
        elementAddenda.appendChild(ecfd);
    }


}
