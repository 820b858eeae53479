package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam79regsfiscales;
import mx.com.dorlavio.cfd.tiposcomplejos.jam90domicilio;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementacion del objeto Emisor para CFD y CFDI.
 */
public class jam15emisor extends jam01modelo implements jam03acceso {
  public static final String   rfc         = "rfc";
  public static final String   nombre      = "nombre";
  private Vector<jam79regsfiscales> vctRegsFiscales;
  private Vector<String>       vctOrdenCadenaOriginal;
  private jam90domicilio            objDomFiscal       = null;
  private jam90domicilio            objDomExpedidoEn   = null;

  /**
   * Obtiene la denominacion con que se identifica a este objeto en el XML.
   */
  @Override
  public String getName() {
    return getVersionXML() + "Emisor";
  }

  /**
   * Obtiene la descripcion general del objeto y su uso especifico dentro del CFD
   * 
   * @return Cadena de texto que describe el objeto.
   */
  @Override
  public String getDescription() {
    return "Nodo requerido para expresar la informacion del contribuyente emisor del comprobante.";
  }

  /**
   * Expresa si los atributos se llegan a recacular o si ya que son preindicados en la implementacion.
   * 
   * @return falso si es preindicado en la implementacion, true si es recalculado.
   */
  @Override
  public boolean isConDetalles() {
    return false;
  }

  /**
   * rfc followed by nombre is the whole original-string order for this node. Address and regime
   * data are not part of it.
   */
  public jam15emisor(jamcfd objThisCall) {
    super(objThisCall);
    vctRegsFiscales = new Vector<jam79regsfiscales>();
    vctOrdenCadenaOriginal = new Vector<String>();

    vctOrdenCadenaOriginal.addElement(rfc);
    vctOrdenCadenaOriginal.addElement(nombre);

    // These names must match the "domiciliofiscal" and "expedidoen" keys used in doCargaAtributos,
    // getDomicilioFiscalAtt and getExpedidoEnAtt.
    objDomFiscal = new jam90domicilio("domiciliofiscal", getCfd());
    objDomExpedidoEn = new jam90domicilio("expedidoen", getCfd());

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
    return vctOrdenCadenaOriginal;
  }

  /**
   * Hace la carga de todos los atributos del objeto.
   */
  @Override
  public void doCargaAtributos() {
    jam02atributos objAtri = null;

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo requerido para la Clave del Registro Federal de Contribuyentes correspondiente al contribuyente emisor del comprobante sin guiones o espacios.");
    objAtri.setUso("R");
    objAtri.setTipoEspecial("t_RFC");
    setAtributos(rfc, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Atributo requerido para el nombre o razon social del contribuyente emisor del comprobante.");
    objAtri.setUso("R");
    objAtri.setTipoBase("xs:string");
    objAtri.setLongitudMinima("1");
    objAtri.setEspacioEnBlanco("Colapsar");
    setAtributos(nombre, objAtri);

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Nodo requerido para precisar la informacion de ubicacion del domicilio fiscal del contribuyente emisor.");
    objAtri.setUso("R");
    setAtributos("domiciliofiscal", objAtri);

    // In the fiscal address, municipio, estado, pais and codigoPostal are required and the rest
    // are optional.
    objDomFiscal.setUsoCalle("O");
    objDomFiscal.setUsoNoExterior("O");
    objDomFiscal.setUsoNoInterior("O");
    objDomFiscal.setUsoColonia("O");
    objDomFiscal.setUsoLocalidad("O");
    objDomFiscal.setUsoReferencia("O");
    objDomFiscal.setUsoMunicipio("R");
    objDomFiscal.setUsoEstado("R");
    objDomFiscal.setUsoPais("R");
    objDomFiscal.setUsoCodigoPostal("R");

    objAtri = new jam02atributos();
    objAtri.setDescripcion("Nodo opcional para precisar la informacion de ubicacion del domicilio en donde es emitido el comprobante fiscal en caso de que sea distinto del domicilio fiscal del contribuyente emisor.");
    objAtri.setUso("O");
    setAtributos("expedidoen", objAtri);

    // In the expedition address only pais is required.
    objDomExpedidoEn.setUsoCalle("O");
    objDomExpedidoEn.setUsoNoExterior("O");
    objDomExpedidoEn.setUsoNoInterior("O");
    objDomExpedidoEn.setUsoColonia("O");
    objDomExpedidoEn.setUsoLocalidad("O");
    objDomExpedidoEn.setUsoReferencia("O");
    objDomExpedidoEn.setUsoMunicipio("O");
    objDomExpedidoEn.setUsoEstado("O");
    objDomExpedidoEn.setUsoPais("R");
    objDomExpedidoEn.setUsoCodigoPostal("O");
  }

  @Override
  public void setXml(Document xmlDoc) {
    Element eleEmisor = xmlDoc.createElement(getName());
    setAttribute(eleEmisor, rfc);
    setAttribute(eleEmisor, nombre);
    // Appends to the document's root, so the Comprobante element must already be in place. With no
    // root, getDocumentElement() returns null and this line throws NullPointerException.
    xmlDoc.getDocumentElement().appendChild(eleEmisor);

    // DomicilioFiscal
    Element domFiscal = xmlDoc.createElement(getDomicilioFiscal().getName());
    // The fiscal address element is always written, even when it is empty. The expedition address
    // below is written only when isVacio() is false.
    getDomicilioFiscal().setAttribute(domFiscal, "calle");
    getDomicilioFiscal().setAttribute(domFiscal, "noExterior");
    getDomicilioFiscal().setAttribute(domFiscal, "noInterior");
    getDomicilioFiscal().setAttribute(domFiscal, "colonia");
    getDomicilioFiscal().setAttribute(domFiscal, "localidad");
    getDomicilioFiscal().setAttribute(domFiscal, "referencia");
    getDomicilioFiscal().setAttribute(domFiscal, "municipio");
    getDomicilioFiscal().setAttribute(domFiscal, "estado");
    getDomicilioFiscal().setAttribute(domFiscal, "pais");
    getDomicilioFiscal().setAttribute(domFiscal, "codigoPostal");
    eleEmisor.appendChild(domFiscal);

    if (!getExpedidoEn().isVacio()) {
      Element domExpedEn = xmlDoc.createElement(getExpedidoEn().getName());
      getExpedidoEn().setAttribute(domExpedEn, "calle");
      getExpedidoEn().setAttribute(domExpedEn, "noExterior");
      getExpedidoEn().setAttribute(domExpedEn, "noInterior");
      getExpedidoEn().setAttribute(domExpedEn, "colonia");
      getExpedidoEn().setAttribute(domExpedEn, "localidad");
      getExpedidoEn().setAttribute(domExpedEn, "referencia");
      getExpedidoEn().setAttribute(domExpedEn, "municipio");
      getExpedidoEn().setAttribute(domExpedEn, "estado");
      getExpedidoEn().setAttribute(domExpedEn, "pais");
      getExpedidoEn().setAttribute(domExpedEn, "codigoPostal");
      eleEmisor.appendChild(domExpedEn);
    }

    // Regimenes Fiscales
    if (getCfd().getVersionCFD().equalsIgnoreCase("2.2") || getCfd().getVersionCFD().equalsIgnoreCase("3.2")) {
      // Regimes are written only for versions 2.2 and 3.2, in insertion order, and empty ones are
      // skipped. Regimes added under other versions stay in the list but are not emitted.
      jam79regsfiscales[] objRegFisc = getRegsfiscales();

      for (int i = 0; i < objRegFisc.length; i++)
        if (!objRegFisc[i].isVacio()) {
          Element impRegFiscal = xmlDoc.createElement(objRegFisc[i].getName());
          objRegFisc[i].setAttribute(impRegFiscal, "Regimen");
          eleEmisor.appendChild(impRegFiscal);
        }
    }
  }

  /**
   * Obtiene un objeto para manejar la informacion de domicilio fiscal del emisor.
   * 
   * @return Domicilio fiscal del emisor
   */
  public jam90domicilio getDomicilioFiscal() {
    return objDomFiscal;
  }

  /**
   * Obtiene los atributos de domicilio fiscal.
   * 
   * @return Atributos de domicilio fiscal.
   */
  public jam02atributos getDomicilioFiscalAtt() {
    return getAtributos("domiciliofiscal");
  }

  /**
   * Obtiene el domicilio de expedicion del comprobante.
   * 
   * @return Domicilio de expedicion.
   */
  public jam90domicilio getExpedidoEn() {
    return objDomExpedidoEn;
  }

  /**
   * Obtiene los atributos del domicilio de expedicion.
   * 
   * @return Atributos del domicilio de expedicion.
   */
  public jam02atributos getExpedidoEnAtt() {
    return getAtributos("expedidoen");
  }

  /**
   * Obtiene un nuevo objeto para el regimen fiscal.
   * 
   * @return Regimen fiscal.
   */
  public jam79regsfiscales getNewRegsfiscales() {
    return new jam79regsfiscales(getCfd());
  }

  /**
   * Agrega un regimen fiscal.
   * 
   * @param argValor
   *          Valor a agregar.
   */
  public void addregsfiscales(jam79regsfiscales argValor) {
    vctRegsFiscales.add(argValor);
  }

  /**
   * Elimina un regimen fiscal de la lista.
   * 
   * @param argIndex
   *          Indice a eliminar.
   */
  public void removeRegsfiscales(int argIndex) {
    // argIndex must be between 0 and size-1. Otherwise Vector.remove throws
    // ArrayIndexOutOfBoundsException.
    vctRegsFiscales.remove(argIndex);
  }

  /**
   * Elimina todos los regimenes fiscales del objeto.
   */
  public void removeAllRegsfiscales() {
    vctRegsFiscales.clear();
  }

  /**
   * Obtiene todos los regimenes fiscales agregados.
   * 
   * @return Regimenes fiscales.
   */
  public jam79regsfiscales[] getRegsfiscales() {
    // Each call returns a new array. Reordering or clearing its slots leaves the internal list
    // untouched, but the elements are the same objects.
    jam79regsfiscales[] arrReto = new jam79regsfiscales[vctRegsFiscales.size()];
    for (int i = 0; i < vctRegsFiscales.size(); i++)
      arrReto[i] = vctRegsFiscales.get(i);
    return arrReto;
  }

  /**
   * Obtiene la cadena de regimenes fiscales separados por coma.
   * 
   * @return Regimenes fiscales dados de alta.
   */
  public String getRegimenesFiscales() {
    String strReto = "", strTmp = "";
    jam79regsfiscales arrTmp[] = getRegsfiscales();
    for (int i = 0; i < arrTmp.length; i++) {
      // Each Regimen value is followed by a comma, and the last comma is cut afterwards. Values
      // "A" and "B" give "A,B," and then "A,B". An empty list gives "".
      strTmp = arrTmp[i].getVariable("Regimen");
      strReto += strTmp + ",";
    }
    // Quitar la ultima coma
    if (strReto.length() > 0)
      strReto = strReto.substring(0, strReto.length() - 1);
    return strReto;
  }
}
