/*
 * Builds an addenda containing one if:-prefixed invoice element. The constructor reads one
 * database row for the current document, stores the namespace and schema location as this object's
 * own variables, and registers their metadata. setXml then writes the header, which mixes fixed
 * values with data from the comprobante, tax, emitter and printed-data objects of the jamcfd and
 * columns from that row. It also writes one if:Cuerpo line per invoice concept inside the header.
 * setXml needs the row from starUp: it exits without writing when none was loaded.
 */
package mx.com.dorlavio.cfd.estructura.addendas.axa;

import java.text.SimpleDateFormat;
import java.util.Vector;

import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam91concepto;
import mx.com.dorlavio.jamcomponents.JAMNumeroPalabras;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * Estructura de Addenda AXA
 */
public class jam00addenda extends mx.com.dorlavio.cfd.jam00addenda{

    public static final String NAME_PREFIJO_ADENDA = "if:";
    public static final String xmlnsif = "xmlns:if";
    public static final String xsischemaLocation = "xsi:schemaLocation";
    
    /**
     * Returned by getKeyOrden; nothing here adds to it.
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
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * First row of the addenda query, or null when the query returned no rows or failed.
     */
    private JAMRowSet rstAxxa = null;
    
    public jam00addenda(jamcfd objThisCall) {
        super(objThisCall);
        objCfd = objThisCall;
        starUp();
        // Stored on this object rather than on a separate document object, so setXml copies them
        // with its own setAttribute.
        setVariable(xmlnsif, "https://www.interfactura.com/Schemas/Documentos");
        setVariable(xsischemaLocation, "https://www.interfactura.com/Schemas/Documentos https://www.interfactura.com/Schemas/Documentos/DocumentoInterfactura.xsd");
        doCargaAtributos();
    }

    @Override
    public Vector<String> getKeyOrden(){
        return vctOrdenCadenaOriginal;
    }
    
    @Override
    public void doCargaAtributos(){
        jam02atributos objAtri = null;
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Directiva del Pac Interfactura");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("R");
        this.setAtributos(xmlnsif, objAtri);
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Directiva de locacion del Pac Interfactura");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("R");
        this.setAtributos(xsischemaLocation, objAtri);
    }
    
    /**
     * Modality 0, 1 or 2 becomes the query's second argument after the getIdTroncal value. rstAxxa
     * is set, on its first row, only when rows come back; failures are shown in a dialog.
     */
    private void starUp(){
        try {
            String[] arrSql = new String[2];
            JAMRowSet[] rstTmp = null;
            switch (objCfd.getModalidad()) {
                case 0:
                    arrSql[0] = "SELECT * FROM PRD_PYMINGR01_AXXA(" + objCfd.getIdTroncal() + ", 0)";
                    break;
                case 1:
                    arrSql[0] = "SELECT * FROM PRD_PYMINGR01_AXXA(" + objCfd.getIdTroncal() + ", 1)";
                    break;
                case 2:
                    arrSql[0] = "SELECT * FROM PRD_PYMINGR01_AXXA(" + objCfd.getIdTroncal() + ", 2)";
                    break;
                default:
                    break;
            }
            rstTmp = JAMClienteDB.getRowSets(arrSql);
            if(rstTmp[0].getRowcount()!=0){
                rstAxxa = rstTmp[0];
                rstAxxa.first();
            }
        } catch (Exception ex) {
            JAMUtil.showDialog(ex.getMessage());
        }
    }
    
    public void setXml(Document xmlDoc){
        try {
            // With no row loaded, rstAxxa is null, getRowcount throws, and the catch returns
            // without adding anything to the document.
            if(rstAxxa.getRowcount()==0) return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        Element elementAddenda = null;
        // 2.x writes a plain Addenda element, while 3.x prefixes it with the value of
        // getVersionXML; every child element uses the if: prefix declared through xmlns:if.
        if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")) {
            elementAddenda = xmlDoc.createElement(getName());
        } else {
            if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
                elementAddenda = xmlDoc.createElement(getVersionXML() + getName());
            }
        }
        xmlDoc.getDocumentElement().appendChild(elementAddenda);
        Element interfactura = xmlDoc.createElement("if:FacturaInterfactura");
        setAttribute(interfactura, xmlnsif);
        setAttribute(interfactura, xsischemaLocation);
        interfactura.setAttribute("TipoDocumentoId", "33");
        interfactura.setAttribute("TipoDocumento", "Factura");
        Element emisor = xmlDoc.createElement("if:Emisor");
        emisor.setAttribute("RI", "0000");
        interfactura.appendChild(emisor);
        Element receptor = xmlDoc.createElement("if:Receptor");
        receptor.setAttribute("RI", "0108901");
        interfactura.appendChild(receptor);
        Element encabezado = xmlDoc.createElement("if:Encabezado");
        // Folio, subTotal, total, place, payment fields and date are read from the comprobante.
        // ImporteBruto and ImporteNeto both repeat subTotal, and the discount, deductible, ISR and
        // withholding fields are fixed at zero.
        encabezado.setAttribute("FolioReferencia", objCfd.getComprobante().getVariable("folio"));
        encabezado.setAttribute("MonedaDoc", "MXN");
        encabezado.setAttribute("MonedaDesc", "Pesos");
        encabezado.setAttribute("CFD", "True");
        encabezado.setAttribute("ProcesoId", "200");
        encabezado.setAttribute("CondicionPago", "CREDITO");
        encabezado.setAttribute("SubTotal", objCfd.getComprobante().getVariable("subTotal"));
        encabezado.setAttribute("Iva", objCfd.getImpuesto().getIva());
        encabezado.setAttribute("Total", objCfd.getComprobante().getVariable("total"));
        encabezado.setAttribute("Deducible", "0.00");
        encabezado.setAttribute("Descuento", "0.00");
        encabezado.setAttribute("ImporteBruto", objCfd.getComprobante().getVariable("subTotal"));
        encabezado.setAttribute("ImporteNeto", objCfd.getComprobante().getVariable("subTotal"));
        // Observaciones is read from the printed data returned by objCfd.getAddenda().
        encabezado.setAttribute("Observaciones", objCfd.getAddenda().getDatosImpresos().getVariable("observaciones"));
        encabezado.setAttribute("IVAPCT", objCfd.getImpuesto().getIvaPorcentaje());
        encabezado.setAttribute("ISRPCT", "0");
        encabezado.setAttribute("ISR", "0.00");
        encabezado.setAttribute("IvaRetPCT", "0");
        encabezado.setAttribute("IvaRet", "0.00");
        encabezado.setAttribute("Moneda", "MXN");
        encabezado.setAttribute("LugarExpedicion", objCfd.getComprobante().getVariable("LugarExpedicion"));
        encabezado.setAttribute("metodoDePago", objCfd.getComprobante().getVariable("metodoDePago"));
        encabezado.setAttribute("formaDePago", objCfd.getComprobante().getVariable("formaDePago"));
        encabezado.setAttribute("NumCtaPago", objCfd.getComprobante().getVariable("NumCtaPago"));
        encabezado.setAttribute("RegimenFiscalEmisor", objCfd.getEmisor().getRegimenesFiscales());
        encabezado.setAttribute("Fecha", objCfd.getComprobante().getVariable("fecha"));
        // The total is also written out in words by JAMNumeroPalabras for importeConLetra.
        JAMNumeroPalabras objPalabra = new JAMNumeroPalabras(objCfd.getComprobante().getVariable("total"));
        encabezado.setAttribute("importeConLetra", objPalabra.JAMPalabras());
        encabezado.setAttribute("TipoFacturacion", "AUTOS");
        // Columns map to attributes mostly by name, with MODELO, PLACAS, ANO, POLIZA, AUTORIZACION
        // and COMPROBANTE renamed. If one read throws, the attributes after it are skipped, the
        // message is printed, and the header is still appended.
        try {
            encabezado.setAttribute("FolioPrefactura", this.rstAxxa.getString("FOLIOPREFACTURA"));
            encabezado.setAttribute("FechaPrefactura", this.rstAxxa.getString("FECHAPREFACTURA"));
            encabezado.setAttribute("Siniestro", this.rstAxxa.getString("SINIESTRO"));
            encabezado.setAttribute("Riesgo", this.rstAxxa.getString("RIESGO"));
            encabezado.setAttribute("Lesionado", this.rstAxxa.getString("LESIONADO"));
            encabezado.setAttribute("ModeloAutomovil", this.rstAxxa.getString("MODELO"));
            encabezado.setAttribute("PlacasAutomovil", this.rstAxxa.getString("PLACAS"));
            encabezado.setAttribute("Marca", this.rstAxxa.getString("MARCA"));
            encabezado.setAttribute("Tipo", this.rstAxxa.getString("TIPO"));
            encabezado.setAttribute("AnoAutomovil", this.rstAxxa.getString("ANO"));
            encabezado.setAttribute("NumPoliza", this.rstAxxa.getString("POLIZA"));
            encabezado.setAttribute("NumAutorizacion", this.rstAxxa.getString("AUTORIZACION"));
            encabezado.setAttribute("TipoComprobante", this.rstAxxa.getString("COMPROBANTE"));
        } catch (Exception er) {
            System.out.println(er.getMessage());
        }
        interfactura.appendChild(encabezado);
        jam91concepto[] objDet = objCfd.getConcepto().getConceptos();
        // Pre-incremented in the loop, so Renglon numbers concepts from 1 in array order.
        int renglon = 0;
        for (jam91concepto elemento : objDet) {
            Element cuerpo = xmlDoc.createElement("if:Cuerpo");

            String strCantidad = elemento.getVariable("cantidad");
            // The quantity is parsed as a double and truncated to an int before formatting, so
            // "3.75" becomes 3. A non-numeric value throws NumberFormatException, which is not
            // caught and ends setXml.
            int intCantidad = new Double(strCantidad).intValue();
            JAMInputNumber numTmp = new JAMInputNumber(4, JAMInputNumber.JAMINT);
            numTmp.setNumber(intCantidad);

            String strRenglon = new Integer(++renglon).toString();
            cuerpo.setAttribute("Renglon", strRenglon);
            cuerpo.setAttribute("Cantidad", numTmp.getNumberStr());
            cuerpo.setAttribute("Concepto", elemento.getVariable("descripcion"));
            cuerpo.setAttribute("PUnitario", elemento.getVariable("valorUnitario"));
            cuerpo.setAttribute("Importe", elemento.getVariable("importe"));
            cuerpo.setAttribute("UnidadMedida", elemento.getVariable("unidad"));
            // Each Cuerpo line nests in the header element, not directly in the invoice element.
            encabezado.appendChild(cuerpo);
        }
        elementAddenda.appendChild(interfactura);
        // elementAddenda is already a child of the root from the earlier append; DOM appendChild
        // first removes a node from its current place, so this moves it to the end of the root's
        // children.
        xmlDoc.getDocumentElement().appendChild(elementAddenda);
    }   
}
