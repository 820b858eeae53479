/*
 * Builds the root Comprobante element of a CFD or CFDI document. The constructor fills the ordered
 * list of attribute names that getKeyOrden exposes, stores the namespace declarations and the
 * version as variables, and then calls doCargaAtributos, which registers one jam02atributos rule
 * object under each attribute name. setXml later creates the element named by getName, writes each
 * attribute through the inherited setAttribute, and appends the element to the document. The
 * version string read through getCfd().getVersionCFD() and getVersionCFD() decides which names are
 * listed, which rules exist, whether metodoDePago is required, and which namespace attributes are
 * written.
 */
package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementacion del nodo Comprobante para CFD y CFDI.
 */
public class jam10comprobante extends jam01modelo implements jam03acceso {
  /**
   * Each constant serves three purposes: it is the XML attribute name, the key passed to
   * setVariable and getVariable, and the key passed to setAtributos. Renaming a value therefore
   * changes both the emitted attribute and every lookup made with that constant.
   */
  public static final String    xsischemaLocation  = "xsi:schemaLocation";
  public static final String    xmlns              = "xmlns";
  public static final String    xmlnscfdi          = "xmlns:cfdi";
  public static final String    xmlnsxsi           = "xmlns:xsi";
  public static final String    xmlnsext           = "xmlns:ext";
  public static final String    xmlnsimplocal      = "xmlns:implocal";
  public static final String    xmlnsnomina        = "xmlns:nomina";
  public static final String    xmlnsnotaria       = "xmlns:notariospublicos";
  public static final String    version            = "version";
  public static final String    serie              = "serie";
  public static final String    folio              = "folio";
  public static final String    fecha              = "fecha";
  public static final String    sello              = "sello";
  public static final String    noAprobacion       = "noAprobacion";
  public static final String    anoAprobacion      = "anoAprobacion";
  public static final String    formaDePago        = "formaDePago";
  public static final String    noCertificado      = "noCertificado";
  public static final String    certificado        = "certificado";
  public static final String    metodoDePago       = "metodoDePago";
  public static final String    condicionesDePago  = "condicionesDePago";
  public static final String    tipoDeComprobante  = "tipoDeComprobante";
  public static final String    LugarExpedicion    = "LugarExpedicion";
  public static final String    subTotal           = "subTotal";
  public static final String    descuento          = "descuento";
  public static final String    motivoDescuento    = "motivoDescuento";
  public static final String    TipoCambio         = "TipoCambio";
  public static final String    Moneda             = "Moneda";
  public static final String    total              = "total";
  public static final String    NumCtaPago         = "NumCtaPago";

  /**
   * Holds the attribute names in the order getKeyOrden returns them for building the cadena
   * original. This order is separate from the order in which setXml writes attributes. Names that
   * are never added here, such as sello and certificado, are not part of the list.
   */
  private Vector<String>        vctOrdenCadenaOriginal;

  /**
   * Obtiene la denominacion con que se identifica a este objeto en el XML.
   */
  @Override
  public String getName() {
    // The returned string is also the element name that setXml passes to createElement, so
    // whatever getVersionXML returns becomes part of the tag.
    return getVersionXML() + "Comprobante";
  }

  /**
   * Obtiene la descripcion general del objeto y su uso especifico dentro del CFD
   * 
   * @return Cadena de texto que describe el objeto.
   */
  @Override
  public String getDescription() {
    return "Estandar para la expresion de comprobantes fiscales digitales.";
  }

  /**
   * Expresa si los atributos se llegan a recacular o si ya que son preindicados en la implementacion.
   * 
   * @return falso si es preindicado en la implementacion, true si es recalculado.
   */
  @Override
  public boolean isConDetalles() {
    // Returns a constant false, so callers always receive the same answer for this node, whatever
    // its contents.
    return false;
  }

  /**
   * Constructor del objeto.
   */
  public jam10comprobante(jamcfd objThisCall) {
    // Java requires the super call first. Every later step in this constructor reads the version
    // through the inherited getCfd and getVersionCFD.
    super(objThisCall);
    vctOrdenCadenaOriginal = new Vector<String>();

    // The order of these additions is the order of the cadena original. Moving a line changes the
    // string that gets signed. For "2.0" the list ends up with 11 names, ending at metodoDePago.
    // For "3.2" it has 13 names, ending with LugarExpedicion and then NumCtaPago.
    vctOrdenCadenaOriginal.addElement(version);
    vctOrdenCadenaOriginal.addElement(fecha);
    vctOrdenCadenaOriginal.addElement(tipoDeComprobante);
    vctOrdenCadenaOriginal.addElement(formaDePago);
    vctOrdenCadenaOriginal.addElement(condicionesDePago);
    vctOrdenCadenaOriginal.addElement(subTotal);
    vctOrdenCadenaOriginal.addElement(descuento);
    vctOrdenCadenaOriginal.addElement(TipoCambio);
    vctOrdenCadenaOriginal.addElement(Moneda);
    vctOrdenCadenaOriginal.addElement(total);
    vctOrdenCadenaOriginal.addElement(metodoDePago);
    // LugarExpedicion and NumCtaPago are listed, like their rules in doCargaAtributos, only under
    // versions 2.2 and 3.2.
    if (getCfd().getVersionCFD().equalsIgnoreCase("2.2") || getCfd().getVersionCFD().equalsIgnoreCase("3.2")) {
      // Both names are appended after metodoDePago, so they always come last in the cadena
      // original order.
      vctOrdenCadenaOriginal.addElement(LugarExpedicion);
      vctOrdenCadenaOriginal.addElement(NumCtaPago);
    }

    // Namespace declarations are stored as ordinary variables, and setXml writes them like any
    // other attribute. xsi:schemaLocation holds space-separated pairs of namespace and schema
    // file. A namespace added above needs its own pair there. The first pair is the version's own:
    // cfd/2 with cfdv2.xsd or cfdv22.xsd, cfd/3 with cfdv3.xsd or cfdv32.xsd.
    String strCfd = "http://www.sat.gob.mx/cfd/" + getVersionCFD().charAt(0);
    // Both xmlns and xmlns:cfdi are stored for every version. setXml chooses which one to write:
    // xmlns for 2.0 and 2.2, xmlns:cfdi for 3.0 and 3.2.
    setVariable(xmlns, strCfd);
    setVariable(xmlnscfdi, "http://www.sat.gob.mx/cfd/3");
    setVariable(xmlnsxsi, "http://www.w3.org/2001/XMLSchema-instance");
    setVariable(xmlnsimplocal, "http://www.sat.gob.mx/implocal");
    setVariable(xmlnsnomina, "http://www.sat.gob.mx/nomina");
    setVariable(xmlnsext, "https://schemas.example/SchemaXML");
    setVariable(xmlnsnotaria, "http://www.sat.gob.mx/notariospublicos");
    // Worked example for the schema file name. For "3.2", replace(".0", "") leaves "3.2", and
    // removing the dot gives "32", so the file is cfdv32.xsd. For "2.0", the first replace already
    // yields "2", giving cfdv2.xsd. The whole value is one space-separated string.
    setVariable(xsischemaLocation, strCfd + " http://www.sat.gob.mx/sitio_internet/cfd/" + getVersionCFD().charAt(0) + "/cfdv"
      + getVersionCFD().replace(".0", "").replace(".", "") + ".xsd http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd https://schemas.example/SchemaXML https://schemas.example/SchemaXML.xsd http://www.sat.gob.mx/nomina http://www.sat.gob.mx/sitio_internet/cfd/nomina/nomina11.xsd http://www.sat.gob.mx/notariospublicos http://www.sat.gob.mx/sitio_internet/cfd/notariospublicos/notariospublicos.xsd");
    getVariable(version);
    // Stores the real version, for example "3.2". This happens independently of the prefixed value
    // "2.0" that doCargaAtributos registers for the same name afterwards.
    setVariable(version, getVersionCFD());
    // Cargar los atributos de este objeto
    doCargaAtributos();
  }

  /**
   * Obtiene el vector con todos los atributos que tienen que ser usados para generar el XML de la cadena original que
   * debe de ser firmada.
   * 
   * @return Vector con los atributos a utilizar en el orden.
   * @see mx.com.dorlavio.cfd.jam03acceso#getKeyOrden()
   */
  @Override
  public Vector<String> getKeyOrden() {
    // Returns the internal Vector itself, not a copy. A caller that adds or removes elements
    // changes the order that every later call sees.
    return vctOrdenCadenaOriginal;
  }

  /**
   * Hace la carga de todos los atributos del objeto.
   */
  @Override
  public void doCargaAtributos() {
    // Runs once from the constructor, after the version-dependent variables are set. Each
    // attribute name is given its own rule object. "R" marks the attributes described as required
    // and "O" those described as optional.
    jam02atributos objAtri = null;

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido con valor prefijado a 2.0 que indica la version del estandar bajo el que se encuentra expresado el comprobante.");
    objAtri.setUso("R");
    // The prefixed value is "2.0" under every version, while the stored version variable follows
    // getVersionCFD.
    objAtri.setValorPrefijado("2.0");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(version, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo opcional para precisar la serie a la que corresponde el comprobante. Este atributo acepta una cadena de caracteres alfabeticos de 1 a 10 caracteres sin incluir caracteres acentuados.");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    // serie accepts 1 to 10 characters: "A" and "ABCDEFGHIJ" fit, an 11-character value does not.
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
    // The pattern together with lengths 1 to 20 admits only digit strings. For example, "123"
    // matches, while "A12" and "12-3" do not.
    objAtri.setPatron("[0-9]+");
    setAtributos(folio, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para la expresion de la fecha y hora de expedicion del comprobante fiscal. Se expresa en la forma aaaa-mm-ddThh:mm:ss, de acuerdo con la especificacion ISO 8601.");
    objAtri.setUso("R");
    // The value must follow the dateTime form given in the description, with a T between the date
    // and the time.
    objAtri.setTipoBase("xs:dateTime");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(fecha, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para contener el sello digital del comprobante fiscal, al que hacen referencia las reglas de resolucion miscelanea aplicable. El sello debera ser expresado como una cadena de texto en formato Base 64.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(sello, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para precisar el numero de aprobacion emitido por el SAT, para el rango de folios al que pertenece el folio particular que ampara el comprobante fiscal digital.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:integer");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(noAprobacion, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para precisar el numero de aprobacion emitido por el SAT, para el rango de folios al que pertenece el folio particular que ampara el comprobante fiscal digital.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:integer");
    // A total of 4 digits limits anoAprobacion to a four-digit integer.
    objAtri.setDigitosTotales("4");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(anoAprobacion, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para precisar la forma de pago que aplica para este comprobante fiscal digital. Se utiliza para expresar Pago en una sola exhibicion o numero de parcialidad pagada contra el total de parcialidades, Parcialidad 1 de X.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(formaDePago, objAtri);

    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo requerido para expresar el numero de serie del certificado de sello digital que ampara al comprobante, de acuerdo al acuse correspondiente a 20 posiciones otorgado por el sistema del SAT.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:string");
    // An exact length of 20 is used here instead of a minimum and maximum. A 19- or 21-character
    // number does not fit.
    objAtri.setLongitud("20");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(noCertificado, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional que sirve para expresar el certificado de sello digital que ampara al comprobante como texto, en formato base 64.");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(certificado, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para expresar las condiciones comerciales aplicables para el pago del comprobante fiscal digital.");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setLongitudMinima("1");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(condicionesDePago, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo requerido para representar la suma de los importes antes de descuentos e impuestos.");
    objAtri.setUso("R");
    // The amount attributes subTotal, descuento and total use the special type t_Importe instead
    // of a base type.
    objAtri.setTipoEspecial("t_Importe");
    setAtributos(subTotal, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para representar el importe total de los descuentos aplicables antes de impuestos.");
    objAtri.setUso("O");
    objAtri.setTipoEspecial("t_Importe");
    setAtributos(descuento, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para expresar el motivo del descuento aplicable.");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setLongitudMinima("1");
    setAtributos(motivoDescuento, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para representar la suma del subtotal, menos los descuentos aplicables, mas los impuestos trasladados, menos los impuestos retenidos.");
    objAtri.setUso("O");
    objAtri.setTipoEspecial("t_Importe");
    setAtributos(total, objAtri);

    // metodoDePago is the only attribute whose usage depends on the version. It is "R" when the
    // version is exactly "2.2" or "3.2" (case ignored), and "O" under any other version string.
    objAtri = new jam02atributos();
    objAtri
        .setDescripcion("Atributo opcional de texto libre para expresar el metodo de pago de los bienes o servicios amparados por el comprobante. Se entiende como metodo de pago leyendas tales como: cheque, tarjeta de credito o debito, deposito en cuenta, etc.");
    if (getCfd().getVersionCFD().equalsIgnoreCase("2.2") || getCfd().getVersionCFD().equalsIgnoreCase("3.2"))
      objAtri.setUso("R");
    else
      objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setLongitudMinima("1");
    setAtributos(metodoDePago, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo requerido para expresar el efecto del comprobante fiscal para el contribuyente emisor.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:string");
    // The allowed values form a comma-separated list of three: ingreso, egreso and traslado.
    objAtri.setValoresPermitidos("ingreso,egreso,traslado");
    setAtributos(tipoDeComprobante, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para representar el tipo de cambio conforme a la moneda usada.");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(TipoCambio, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo opcional para expresar la moneda utilizada para expresar los montos");
    objAtri.setUso("O");
    objAtri.setTipoBase("xs:string");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(Moneda, objAtri);

    // The test compares exact strings, so a version such as "3.20" would not register these two
    // rules, although setXml still passes both names to setAttribute.
    if (getCfd().getVersionCFD().equalsIgnoreCase("2.2") || getCfd().getVersionCFD().equalsIgnoreCase("3.2")) {
      objAtri = new jam02atributos();
      objAtri.setDescripcion("Atributo requerido para incorporar el lugar de expedicion del comprobante.");
      objAtri.setUso("R");
      objAtri.setTipoBase("xs:string");
      // LugarExpedicion is required and carries the prefixed value "Domicilio Fiscal".
      objAtri.setValorPrefijado("Domicilio Fiscal");
      setAtributos(LugarExpedicion, objAtri);

      objAtri = new jam02atributos();
      objAtri.setDescripcion("Atributo opcional para incorporar al menos los cuatro ultimos digitos del numero de cuenta con la que se realizo el pago.");
      objAtri.setUso("O");
      objAtri.setTipoBase("xs:string");
      objAtri.setEspacioEnBlanco("Colapsar");
      setAtributos(NumCtaPago, objAtri);
    }
  }

  /**
   * Obtiene el xml necesario solo para este objeto.
   * 
   * @param argDocumento
   *          Documento XML.
   */
  @Override
  public void setXml(Document argDocumento) {
    // DOM attribute order carries no meaning in XML, so the order of the calls below does not
    // affect the cadena original, which follows getKeyOrden instead.
    Element eleComprobante = argDocumento.createElement(getName());

    // setAttribute is called for every name, including LugarExpedicion and NumCtaPago under
    // versions where no rule was registered for them. What it writes for a name without a value
    // depends on the inherited method.
    setAttribute(eleComprobante, version);
    setAttribute(eleComprobante, serie);
    setAttribute(eleComprobante, folio);
    setAttribute(eleComprobante, fecha);
    setAttribute(eleComprobante, sello);
    setAttribute(eleComprobante, formaDePago);
    setAttribute(eleComprobante, noCertificado);
    setAttribute(eleComprobante, certificado);
    setAttribute(eleComprobante, condicionesDePago);
    setAttribute(eleComprobante, subTotal);
    setAttribute(eleComprobante, descuento);
    setAttribute(eleComprobante, motivoDescuento);
    setAttribute(eleComprobante, total);
    setAttribute(eleComprobante, metodoDePago);
    setAttribute(eleComprobante, LugarExpedicion);
    setAttribute(eleComprobante, NumCtaPago);
    setAttribute(eleComprobante, tipoDeComprobante);
    setAttribute(eleComprobante, xsischemaLocation);
    setAttribute(eleComprobante, TipoCambio);
    setAttribute(eleComprobante, Moneda);

    // Any version other than 2.0, 2.2, 3.0 or 3.2 reaches neither branch. In that case neither the
    // default namespace nor xmlns:cfdi is written, and neither are noAprobacion and anoAprobacion.
    if (getVersionCFD().equalsIgnoreCase("2.0") || getVersionCFD().equalsIgnoreCase("2.2")) {
      setAttribute(eleComprobante, xmlns);
      setAttribute(eleComprobante, noAprobacion);
      setAttribute(eleComprobante, anoAprobacion);
    }
    else if (getVersionCFD().equalsIgnoreCase("3.0") || getVersionCFD().equalsIgnoreCase("3.2")) {
      setAttribute(eleComprobante, xmlnscfdi);
    }

    // The xsi, implocal, nomina, notariospublicos and ext declarations are written under every
    // version, matching the pairs stored in xsi:schemaLocation.
    setAttribute(eleComprobante, xmlnsxsi);
    setAttribute(eleComprobante, xmlnsimplocal);
    setAttribute(eleComprobante, xmlnsnomina);
    setAttribute(eleComprobante, xmlnsnotaria);
    setAttribute(eleComprobante, xmlnsext);

    // Appending directly to the Document makes this element the document element. A Document
    // accepts only one element child, so setXml must run on an empty document, and it must run
    // before nodes such as jam15emisor call getDocumentElement to attach themselves beneath it.
    argDocumento.appendChild(eleComprobante);
  }
}
