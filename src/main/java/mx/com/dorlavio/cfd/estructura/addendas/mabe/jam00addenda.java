/*
 * Builds a buyer-specific addenda for an electronic invoice: the constructor queries a header
 * rowset and a tax rowset, and setAddendaMabe copies their columns into a document holder, a
 * discount holder and lists of line items, transferred taxes and withholdings. setXml later reads
 * those holders back and writes a mabe-prefixed element tree under the Addenda node of a DOM
 * document. The loading step must run before setXml; if no rows were found, the holders stay empty
 * and setXml writes nothing.
 */
package mx.com.dorlavio.cfd.estructura.addendas.mabe;

import java.text.SimpleDateFormat;
import java.util.Vector;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class jam00addenda
  extends mx.com.dorlavio.cfd.jam00addenda
{
  public static final String NAME_PREFIJO_ADENDA = "mabe:";
  public static final String NAME_DATOS_PROVEEDOR = "Proveedor";
  public static final String NAME_DATOS_MONEDA = "Moneda";
  public static final String NAME_DATOS_ENTREGA = "Entrega";
  public static final String NAME_DETALLES = "Detalles";
  public static final String NAME_SUBTOTAL = "Subtotal";
  public static final String NAME_TOTAL = "Total";
  /**
   * Handed out by getKeyOrden; no method in this class adds entries to it.
   */
  private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
  /**
   * Each list holds one entry per row loaded, in load order, and setDetalle, setImpuesto and
   * setRetencion always write into the last entry added.
   */
  private Vector<jam02detalles> vctDetalles = new Vector<jam02detalles>();
  private Vector<jam03impuestos> vctImpuestos = new Vector<jam03impuestos>();
  private Vector<jam04retenciones> vctRetenciones = new Vector<jam04retenciones>();
  private jam01documento objDocumento = null;
  private jam05descuentos objDescuentos = null;

  /**
   * Used as the container element's name in setXml, where CFD versions 3.0 and 3.2 put the
   * getVersionXML prefix in front of it.
   */
  public String getName()
  {
    return "Addenda";
  }

  public String getDescription()
  {
    return "Nodo opcional para recibir las extensiones al presente formato que sean de utilidad al contribuyente. Para las reglas de uso del mismo, referirse al formato de origen.";
  }

  public boolean isConDetalles()
  {
    return false;
  }

  /**
   * Replaced by the DOCUMENTO column during loading and used as the root element's local name, so
   * the default gives "mabe:Factura" when no value is loaded.
   */
  private String strTipoDocumento = "Factura";
  private jamcfd objCfd = null;
  private JAMRowSet rstComprobante = null;
  private JAMRowSet rstImpuestos = null;
  /**
   * Turns the FECHA column into year-month-day text for the "fecha" attribute.
   */
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * Instance field initializers run after super() and before the rest of this body, so the vectors
   * and date format already exist when starUp fills them.
   */
  public jam00addenda(jamcfd objThisCall)
  {
    super(objThisCall);

    this.objCfd = objThisCall;
    // Both holders must exist before starUp, because setAddendaMabe writes into them and would
    // fail on a null holder.
    this.objDocumento = new jam01documento(getCfd());
    this.objDescuentos = new jam05descuentos(getCfd());
    doCargaAtributos();
    starUp();
  }

  public Vector<String> getKeyOrden() {
    return this.vctOrdenCadenaOriginal;
  }

  public void doCargaAtributos()
  {
  }

  /**
   * Picks the stored procedures by modalidad. Only 0 and 2 are handled; for any other value
   * nothing is loaded and the addenda stays empty.
   */
  private void starUp()
  {
    try {
      String[] arrSql = new String[2];
      JAMRowSet[] rstTmp = null;

      switch (this.objCfd.getModalidad()) {
      case 0:
        arrSql[0] = "SELECT * FROM PRD_PYMINGR01(" + this.objCfd.getIdTroncal() + ")";
        arrSql[1] = "SELECT * FROM PRD_PYMINGR05_IMPUESTOS(" + this.objCfd.getIdTroncal() + ")";
        // Both queries go in one call; index 0 returns the invoice rows and index 1 returns the
        // tax rows.
        rstTmp = JAMClienteDB.getRowSets(arrSql);
        // The header rowset must have at least one row, because setAddendaMabe reads header fields
        // from the first row.
        if (rstTmp[0].getRowcount() != 0) {
          this.rstComprobante = rstTmp[0];
          this.rstImpuestos = rstTmp[1];
          setAddendaMabe();
        }
        break;
      case 2:
        arrSql[0] = "SELECT * FROM PRD_ON2CFDS10(" + this.objCfd.getIdTroncal() + ")";
        arrSql[1] = "SELECT * FROM PRD_ON2CFDS12_IMPUESTOS(" + this.objCfd.getIdTroncal() + ")";
        rstTmp = JAMClienteDB.getRowSets(arrSql);
        if (rstTmp[0].getRowcount() != 0) {
          this.rstComprobante = rstTmp[0];
          this.rstImpuestos = rstTmp[1];
          setAddendaMabe();
        }
      }
    } catch (Exception ex) {
      JAMUtil.showDialog(ex.getMessage());
    }
  }

  /**
   * Reads the header fields from the first row, then walks every row as a line item, then scans
   * the tax rowset twice: once for type "I" transfers and once for type "R" withholdings. Any
   * exception stops the load partway and is shown in a dialog.
   */
  private void setAddendaMabe() {
    try {
      this.rstComprobante.first();
      this.rstImpuestos.first();

      SetTipoDocumento(this.rstComprobante.getString("DOCUMENTO"));
      setDocumento("version", this.objCfd.getVersionAddenda());
      // The same DOCUMENTO value sets the element name above and this attribute, which is
      // upper-cased.
      setDocumento("tipoDocumento", this.rstComprobante.getString("DOCUMENTO").toUpperCase());
      setDocumento("folio", this.rstComprobante.getString("FOLIO_ELECT"));
      setDocumento("fecha", this.sdf.format(this.rstComprobante.getDate("FECHA")));
      setDocumento("ordenCompra", this.rstComprobante.getString("ORDENCOMPRA"));
      setDocumento("referencia1", getFolio());
      setDocumento("tipoMoneda", this.rstComprobante.getString("CODIGO_MONEDA"));
      // Double.toString keeps a decimal point, so a rate of 1 becomes "1.0".
      setDocumento("tipoCambio", new Double(this.rstComprobante.getDouble("COTIZACION")).toString());
      setDocumento("codigo", this.rstComprobante.getString("CODIGO_EMISOR"));
      setDocumento("plantaEntrega", this.rstComprobante.getString("CLIENTE_COD"));
      setDocumento("calle", this.rstComprobante.getString("CLIENTE_DIRECCION"));
      setDocumento("noExterior", this.rstComprobante.getString("CLIENTE_NROEXT"));
      // A blank interior number is left unset, so setXml has no stored value for that attribute.
      if (!this.rstComprobante.getString("CLIENTE_NROINT").equalsIgnoreCase("")) {
        setDocumento("noInterior", this.rstComprobante.getString("CLIENTE_NROINT"));
      }
      setDocumento("codigoPostal", this.rstComprobante.getString("CLIENTE_CODPOSTAL"));

      int intCont = 0;
      // beforeFirst is needed so that the first next() lands on row one; otherwise the first line
      // item would be skipped.
      this.rstComprobante.beforeFirst();

      while (this.rstComprobante.next()) {
         addDetalle();
   	      // Line numbers are numbered from one by the pre-increment, so three rows give "1", "2"
   	      // and "3".
   	      setDetalle("noLineaArticulo", new Integer(++intCont).toString());
   	      setDetalle("codigoArticulo", this.rstComprobante.getString("CODIGO"));
   	      setDetalle("descripcion", this.rstComprobante.getString("CONCEPTO"));
   	      setDetalle("unidad", this.rstComprobante.getString("CODIGO_UNIDAD"));
   	      setDetalle("cantidad", new Double(this.rstComprobante.getDouble("CANTIDAD")).toString());
   	      setDetalle("precioSinIva", new Double(this.rstComprobante.getDouble("PRECIO")).toString());
   	      setDetalle("importeSinIva", new Double(this.rstComprobante.getDouble("IMPORTE")).toString());
      }

      // The detail loop leaves the cursor past the last row, so it is moved back to read the
      // per-invoice discount and subtotal.
      this.rstComprobante.first();

      // A discount of zero adds no discount element, because the discount holder stays empty.
      if (this.rstComprobante.getDouble("DESCUENTO") != 0) {
         setDescuentos("tipo", "Descuento");
 	     setDescuentos("importe", new Double(this.rstComprobante.getDouble("DESCUENTO")).toString());
      }

      // Subtotal and Total both write an "importe" attribute, so the subtotal is kept under its own key.
      setDocumento("subtotal", new Double(this.rstComprobante.getDouble("SUBTOTAL")).toString());

      // One rowset holds both kinds of tax, told apart by TIPO, and the case is ignored in that
      // test.
      this.rstImpuestos.beforeFirst();

      while (this.rstImpuestos.next()) {
        if (this.rstImpuestos.getString("TIPO").equalsIgnoreCase("I")) {
        	addImpuesto();
        	setImpuesto("tipo", this.rstImpuestos.getString("IMPUESTO"));
        	setImpuesto("tasa", this.rstImpuestos.getString("TASA"));
        	setImpuesto("importe", this.rstImpuestos.getString("IMPORTE"));
        }
      }

      this.rstComprobante.first();
      // The first pass used up the tax rowset, so it is rewound before the withholding pass.
      this.rstImpuestos.beforeFirst();

      while (this.rstImpuestos.next()) {
        if (this.rstImpuestos.getString("TIPO").equalsIgnoreCase("R")) {
        	addRetencion();
        	setRetencion("tipo", this.rstImpuestos.getString("IMPUESTO"));
        	setRetencion("tasa", this.rstImpuestos.getString("TASA"));
        	setRetencion("importe", this.rstImpuestos.getString("IMPORTE"));
        }
      }

      this.rstComprobante.first();
      // Stored under "importe", which setXml writes onto the Total element.
      setDocumento("importe", new Double(this.rstComprobante.getDouble("TOTAL")).toString());
    } catch (Exception ex) {
      JAMUtil.showDialog(ex.getMessage());
    }
  }

  /**
   * Writes the stored data as DOM nodes. The order of child elements is fixed: Moneda, Proveedor,
   * Entrega, Detalles, discounts, Subtotal, Traslados, Retenciones, Total. Optional groups are
   * skipped when they are empty.
   */
  public void setXml(Document xmlDoc)
  {
    // Nothing to write when no addenda data was loaded
    if (getDocumento().isVacio() && getDetalles().length == 0) {
      return;
    }
    Element elementAddenda = null;
    // Versions 2.0 and 2.2 use the bare name, while 3.0 and 3.2 prefix it with getVersionXML.
    if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2"))
      elementAddenda = xmlDoc.createElement(getName());
    else if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
      elementAddenda = xmlDoc.createElement(getVersionXML() + getName());
    }

    xmlDoc.getDocumentElement().appendChild(elementAddenda);

    if (!getDocumento().isVacio()) {
      // The element name comes from the loaded document type, so "Factura" gives "mabe:Factura".
      Element documento = xmlDoc.createElement(NAME_PREFIJO_ADENDA + GetTipoDocumento());

      getDocumento().setAttribute(documento, "version");
      getDocumento().setAttribute(documento, "tipoDocumento");
      getDocumento().setAttribute(documento, "folio");
      getDocumento().setAttribute(documento, "fecha");
      getDocumento().setAttribute(documento, "ordenCompra");
      getDocumento().setAttribute(documento, "referencia1");
      getDocumento().setAttribute(documento, "referencia2");
      elementAddenda.appendChild(documento);

      // The namespace and schema-location attributes are copied from the same holder, after the
      // element has been attached.
      getDocumento().setAttribute(documento, "xmlns:mabe");
      getDocumento().setAttribute(documento, "xmlns:xsi");
      getDocumento().setAttribute(documento, "xsi:schemaLocation");

      Element moneda = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_DATOS_MONEDA);

      getDocumento().setAttribute(moneda, "tipoMoneda");
      getDocumento().setAttribute(moneda, "tipoCambio");
      getDocumento().setAttribute(moneda, "importeConLetra");
      documento.appendChild(moneda);

      Element proveedor = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_DATOS_PROVEEDOR);

      getDocumento().setAttribute(proveedor, "codigo");
      documento.appendChild(proveedor);

      Element entrega = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_DATOS_ENTREGA);

      getDocumento().setAttribute(entrega, "plantaEntrega");
      getDocumento().setAttribute(entrega, "calle");
      getDocumento().setAttribute(entrega, "noExterior");
      getDocumento().setAttribute(entrega, "noInterior");
      getDocumento().setAttribute(entrega, "codigoPostal");
      documento.appendChild(entrega);

      if (getDetalles().length != 0) {
        Element detalles = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_DETALLES);

        jam02detalles[] objDet = getDetalles();
        for (int i = 0; i < objDet.length; i++) {
          Element item = xmlDoc.createElement(NAME_PREFIJO_ADENDA + objDet[i].getName());

          objDet[i].setAttribute(item, "noLineaArticulo");
          objDet[i].setAttribute(item, "codigoArticulo");
          objDet[i].setAttribute(item, "descripcion");
          objDet[i].setAttribute(item, "unidad");
          objDet[i].setAttribute(item, "cantidad");
          objDet[i].setAttribute(item, "precioSinIva");
          // The list names attributes such as precioConIva and importeConIva that setAddendaMabe
          // never loads; only variables set on the line item have values to write.
          objDet[i].setAttribute(item, "precioConIva");
          objDet[i].setAttribute(item, "importeSinIva");
          objDet[i].setAttribute(item, "importeConIva");

          detalles.appendChild(item);
        }

        documento.appendChild(detalles);
      }

      if (!getDescuentos().isVacio()) {
        Element descuentos = xmlDoc.createElement(NAME_PREFIJO_ADENDA + getDescuentos().getName());

        getDescuentos().setAttribute(descuentos, "tipo");
        getDescuentos().setAttribute(descuentos, "descripcion");
        getDescuentos().setAttribute(descuentos, "importe");
        documento.appendChild(descuentos);
      }

      Element subtotal = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_SUBTOTAL);

      // The subtotal is set straight from its separate key, because the holder's "importe" key
      // stores the total.
      subtotal.setAttribute("importe", getDocumento().getVariable("subtotal"));
      documento.appendChild(subtotal);

      if (getImpuestos().length != 0) {
        Element trasladados = xmlDoc.createElement(NAME_PREFIJO_ADENDA + "Traslados");

        jam03impuestos[] objDet = getImpuestos();
        for (int i = 0; i < objDet.length; i++) {
          // Each tax child is named by that entry's getName and grouped under mabe:Traslados.
          Element impuesto = xmlDoc.createElement(NAME_PREFIJO_ADENDA + objDet[i].getName());

          objDet[i].setAttribute(impuesto, "tipo");
          objDet[i].setAttribute(impuesto, "tasa");
          objDet[i].setAttribute(impuesto, "importe");
          trasladados.appendChild(impuesto);
        }

        documento.appendChild(trasladados);
      }

      if (getRetenciones().length != 0) {
        Element retenciones = xmlDoc.createElement(NAME_PREFIJO_ADENDA + "Retenciones");
        jam04retenciones[] objDet = getRetenciones();
        for (int i = 0; i < objDet.length; i++) {
          Element retencion = xmlDoc.createElement(NAME_PREFIJO_ADENDA + objDet[i].getName());

          objDet[i].setAttribute(retencion, "tipo");
          objDet[i].setAttribute(retencion, "tasa");
          objDet[i].setAttribute(retencion, "importe");

          retenciones.appendChild(retencion);
        }

        documento.appendChild(retenciones);
      }
      Element total = xmlDoc.createElement(NAME_PREFIJO_ADENDA + NAME_TOTAL);

      getDocumento().setAttribute(total, "importe");
      documento.appendChild(total);
    }
  }

  public void SetTipoDocumento(String argString) {
    this.strTipoDocumento = argString;
  }

  public String GetTipoDocumento() {
    return this.strTipoDocumento;
  }

  private String getFolio()
  {
    // Serie and folio come from the main voucher and are joined with no separator, so serie "A"
    // and folio "123" give "A123".
    String strSerie = JAMUtil.JAMConvNullStr(this.objCfd.getComprobante().getVariable("serie"));
    String strFolio = JAMUtil.JAMConvNullStr(this.objCfd.getComprobante().getVariable("folio"));

    return strSerie.concat(strFolio);
  }

  public void setDocumento(String argVariable, String argValor) {
    this.objDocumento.setVariable(argVariable, argValor);
  }

  public jam01documento getDocumento() {
    return this.objDocumento;
  }

  public void setDescuentos(String argVariable, String argValor) {
    this.objDescuentos.setVariable(argVariable, argValor);
  }

  public jam05descuentos getDescuentos() {
    return this.objDescuentos;
  }

  /**
   * At least one addDetalle call must come first; with an empty list the index is -1 and the array
   * access throws.
   */
  public void setDetalle(String argVariable, String argValor) {
    // getDetalles returns a new array but holds the same objects, so the variable is stored on the
    // listed item itself.
    getDetalles()[getDetalles().length - 1].setVariable(argVariable, argValor);
  }

  public jam02detalles getNewDetalle() {
    return new jam02detalles(getCfd());
  }

  public void addDetalle() {
    this.vctDetalles.add(getNewDetalle());
  }

  public void removeDetalle(int argIndex) {
    this.vctDetalles.remove(argIndex);
  }

  public void removeAllDetalles() {
    this.vctDetalles.clear();
  }

  /**
   * Copies into a new array on each call, so removing entries from the returned array leaves the
   * list unchanged.
   */
  public jam02detalles[] getDetalles() {
    jam02detalles[] arrReto = new jam02detalles[this.vctDetalles.size()];

    for (int i = 0; i < this.vctDetalles.size(); i++) {
      arrReto[i] = this.vctDetalles.get(i);
    }
    return arrReto;
  }

  public void setImpuesto(String argVariable, String argValor)
  {
    // Like setDetalle, this needs an earlier addImpuesto and writes to the most recent entry.
    getImpuestos()[getImpuestos().length - 1].setVariable(argVariable, argValor);
  }

  public jam03impuestos getNewImpuesto() {
    return new jam03impuestos(getCfd());
  }

  public void addImpuesto() {
    this.vctImpuestos.add(getNewImpuesto());
  }

  public void removeImpuesto(int argIndex) {
    this.vctImpuestos.remove(argIndex);
  }

  public void removeAllImpuestos() {
    this.vctImpuestos.clear();
  }

  public jam03impuestos[] getImpuestos() {
    jam03impuestos[] arrReto = new jam03impuestos[this.vctImpuestos.size()];

    for (int i = 0; i < this.vctImpuestos.size(); i++) {
      arrReto[i] = this.vctImpuestos.get(i);
    }
    return arrReto;
  }

  public void setRetencion(String argVariable, String argValor) {
    // This needs an earlier addRetencion and writes to the most recent entry.
    getRetenciones()[getRetenciones().length - 1].setVariable(argVariable, argValor);
  }

  public jam04retenciones getNewRetencion() {
    return new jam04retenciones(getCfd());
  }

  public void addRetencion() {
    this.vctRetenciones.add(getNewRetencion());
  }

  public void removeRetencion(int argIndex) {
    this.vctRetenciones.remove(argIndex);
  }

  public void removeAllRetenciones() {
    this.vctRetenciones.clear();
  }

  /**
   * Copies the list into a new array in insertion order; setXml writes the withholdings in this
   * order.
   */
  public jam04retenciones[] getRetenciones() {
    jam04retenciones[] arrReto = new jam04retenciones[this.vctRetenciones.size()];

    for (int i = 0; i < this.vctRetenciones.size(); i++) {
      arrReto[i] = this.vctRetenciones.get(i);
    }
    return arrReto;
  }
}
