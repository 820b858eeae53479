/*
 * Collects the sections of an electronic invoice document, checks them, builds their
 * pipe-delimited original string and seal, and writes the result as XML. A constructor stores the
 * key, certificate and password, and may load stored stamp data from a database row. It then calls
 * start(), which gives the document one object per section: comprobante, emisor, receptor,
 * conceptos, impuestos, complemento and addenda. Callers fill those sections with the add/set
 * pairs, where each set writes into the item most recently added. getValidaCadenaOriginal checks
 * the sections in a fixed order and records the first failure. getMakeCadenaOriginal, getMakeSello
 * and doCreaXML each build on that check in turn.
 */
package mx.com.dorlavio.cfd;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.Hashtable;

import mx.com.dorlavio.cfd.estructura.jam10comprobante;
import mx.com.dorlavio.cfd.estructura.jam15emisor;
import mx.com.dorlavio.cfd.estructura.jam20receptor;
import mx.com.dorlavio.cfd.estructura.jam25conceptos;
import mx.com.dorlavio.cfd.estructura.jam30impuestos;
import mx.com.dorlavio.cfd.estructura.jam35complemento;
import mx.com.dorlavio.cfd.estructura.jam40addenda;
import mx.com.dorlavio.cfd.tiposcomplejos.jam79regsfiscales;
import mx.com.dorlavio.cfd.tiposcomplejos.jam91concepto;
import mx.com.dorlavio.cfd.tiposcomplejos.jam92traslado;
import mx.com.dorlavio.cfd.tiposcomplejos.jam93retencion;
import mx.com.dorlavio.cfd.tiposcomplejos.jam94parte;
import mx.com.dorlavio.cfd.tiposcomplejos.jam95complementoconcepto;
import mx.com.dorlavio.cfd.tiposcomplejos.jam96cuentapredial;
import mx.com.dorlavio.cfd.tiposcomplejos.jam97informacionaduanera;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98impuestoslocales;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98retencion;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98traslado;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99deducciones;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99deduccionesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99horasextrasItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99incapacidadesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99nomina;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99percepciones;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99percepcionesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99adquirientesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99enajenantesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99inmueblesItems;
import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.cfd.util.jam20CFDException;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * The PAC, version, UUID and stamp setters called below are not declared in this class, so they
 * come from jam05pacs; the seal and certificate come from jam10seguridad.
 */
public class jamcfd extends jam05pacs{

  /**
   * The certificate path, key path and password start as empty strings, not null. doCreaXML
   * therefore takes its signing branch unless a constructor was passed a null.
   */
  private String strPathArchivoCer     = "";
  private String strPathArchivoKey     = "";
  private String strPassword           = "";
  /**
   * Holds the name of the section that failed the last validation; only the exception text in
   * getMakeCadenaOriginal uses it.
   */
  private String strEntradaError       = null;

  /**
   * Holds the attribute that failed the last validation, or null after a validation that passed.
   * It is also null before any validation has run, and doCreaXML refuses to write while it is
   * non-null.
   */
  private jam02atributos objAtriError         =  null;
  private jam10comprobante objComprobante     = null;
  private jam15emisor objEmisor               = null;
  private jam20receptor objReceptor           = null;
  private jam25conceptos objConceptos         = null;
  private jam30impuestos objImpuestos         = null;
  private jam35complemento objComplemento     = null;
  private jam40addenda objAddenda             = null;
  /**
   * Custom addenda built by reflection in doAddendas; it stays null unless exactly one addenda row
   * was found and the named class could be instantiated.
   */
  private jam00addenda objAddendaUsr          = null;

  /**
   * Caches the string from the last getMakeCadenaOriginal and the seal from the last getMakeSello.
   * Their getters return "" until those methods have run.
   */
  private String strBufferCadenaOriginal      = "";
  private String strBufferSelloDigital        = "";

  /**
   * Stays -1 for every constructor except the row-set one. With -1, doAddendas matches neither
   * case 0 nor case 2, so it loads no custom addenda.
   */
  private int intModalidad                    = -1;
  private int intIdTroncal                    = -1;

  private String strVersionAddenda            = "";

  /**
   * Set only by the row-set constructor; doAddendas reads it only when intModalidad is 0 or 2,
   * which only that constructor can set.
   */
  private JAMRowSet rstCfd                    = null;
  /**
   * Regimen rows for the issuer, loaded only when the CFD version is 2.2 or 3.2; otherwise
   * getRegFiscal returns null.
   */
  private JAMRowSet rstRegFiscal            = null;

  /**
   * Defaults to true; setTimbra and getTimbra only store and read it, and nothing else in this
   * class uses it.
   */
  private boolean logTimbra                   = true;

  public jamcfd(){ }

  /**
   * Reads every value from the row-set's current row, so the caller must position the cursor
   * first. Key and certificate columns are file names relative to
   * JAMLibKernel.JAMURL_ROOT_LOCAL_IMG. A failure in any of the first reads propagates as
   * SQLException before start() runs.
   */
  public jamcfd(int argModalidad, int argIdTroncal, JAMRowSet argRstCFD) throws SQLException{

    intModalidad = argModalidad;
    intIdTroncal = argIdTroncal;

    rstCfd = argRstCFD;

    strPathArchivoKey = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + rstCfd.getString("SOCSYST01_FE_KEY");
    strPathArchivoCer = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + rstCfd.getString("SOCSYST01_FE_CER");

    strPassword = rstCfd.getString("socsyst01_claveprivada");

    this.setVersionCFD( rstCfd.getString("vercfd") );

    this.setUsrPAC( rstCfd.getString("SOCSYST01_CFDI_USR") );
    this.setPwdPAC( rstCfd.getString("SOCSYST01_CFDI_PWD") );

    // Any exception while setting the PAC is swallowed, so a missing or bad PAC column does not
    // stop construction.
    try{ this.setPAC( JAMUtil.JAMConvNullStr( rstCfd.getString("SOCSYST01_CFDI_PAC") ) );}catch(Exception eg){ }

    this.start();

    this.setUuid(rstCfd.getString("UUID"));

    // The stamp fields are read in sequence inside one try. The first failure skips the remaining
    // setters and the regimen query, and the exception is dropped.
    try{

      this.setFechaTimbrado( rstCfd.getString("UUID_FECHA") );
      this.setVersion( rstCfd.getString("VERSION") );
      this.setSelloSAT( rstCfd.getString("SELLOSAT") );
      this.setNoCertificadoSAT( rstCfd.getString("NOCERTSAT") );

      // Only the first row-set returned by getRowSets is kept. The query matches on the integer
      // RELA_SOCSYST01 of the current CFD row.
      if(this.getVersionCFD().equalsIgnoreCase("2.2")||this.getVersionCFD().equalsIgnoreCase("3.2"))
        rstRegFiscal = JAMClienteDB.getRowSets(new String[]{"Select * from SOCSYST08_DET_REGFISCALES where RELA_SOCSYST01 = " + rstCfd.getInt("RELA_SOCSYST01")})[0];

    }catch(Exception eg){ }



  }

  /**
   * Builds a version 2.0 document with no PAC user or password, and with no row-set, so
   * intModalidad stays -1.
   */
  public jamcfd(String argFileAndPathKey, String argFileAndPathCer,String argPassword){

    strPathArchivoKey = argFileAndPathKey;
    strPathArchivoCer = argFileAndPathCer;
    strPassword       = argPassword;

    this.setVersionCFD( "2.0" );

    this.start();

  }

  /**
   * Same as the three-argument form, but takes the CFD version and the PAC credentials from the
   * caller.
   */
  public jamcfd(String argFileAndPathKey, String argFileAndPathCer,String argPassword, String argVersion, String argUsrPac, String argPwdPac){

    strPathArchivoKey = argFileAndPathKey;
    strPathArchivoCer = argFileAndPathCer;
    strPassword       = argPassword;

    this.setVersionCFD( argVersion );

    this.setUsrPAC( argUsrPac );
    this.setPwdPAC( argPwdPac );

    this.start();

  }

  /**
   * Gives each section a new object that receives this document. The no-argument constructor does
   * not call it, so every section field stays null and the setters below need one of the other
   * constructors.
   */
  private void start(){

    objComprobante  = new jam10comprobante(this);
    objEmisor       = new jam15emisor(this);
    objReceptor     = new jam20receptor(this);
    objConceptos    = new jam25conceptos(this);
    objImpuestos    = new jam30impuestos(this);
    objComplemento  = new jam35complemento(this);
    objAddenda      = new jam40addenda(this);

  }

  //Metodos de modificacion de variables del archivo mensaje xml
  public void setComprobante(String argVariable, String argValor){
    objComprobante.setVariable(argVariable, argValor);
  }

  public jam10comprobante getComprobante(){ return objComprobante; }

  public void setEmisor(String argVariable, String argValor){
    objEmisor.setVariable(argVariable, argValor);
  }

  public jam15emisor getEmisor(){ return objEmisor; }

  public void setDomicilioFiscal(String argVariable, String argValor){
    objEmisor.getDomicilioFiscal().setVariable(argVariable, argValor);
  }

  public void setExpedidoEn(String argVariable, String argValor){
    objEmisor.getExpedidoEn().setVariable(argVariable, argValor);
  }

  /**
   * Appends a new regimen to the issuer; setRegimenFiscal then writes into that newest entry.
   */
  public void addRegimenFiscal(){ objEmisor.addregsfiscales( objEmisor.getNewRegsfiscales( ) ); }

  public void setRegimenFiscal(String argVariable, String argValor){

    // Always targets the last regimen. If addRegimenFiscal was never called, the array is empty
    // and index length-1 = -1 throws ArrayIndexOutOfBoundsException.
    jam79regsfiscales objDet = objEmisor.getRegsfiscales( )[ objEmisor.getRegsfiscales( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  public void setReceptor(String argVariable, String argValor){

    objReceptor.setVariable(argVariable, argValor);

  }

  public jam20receptor getReceptor(){ return objReceptor; }

  public void setDomicilio(String argVariable, String argValor){

    objReceptor.getDomicilio().setVariable(argVariable, argValor);

  }

  /**
   * Starts a new concept line. Every concept-level setter and adder below works on the newest
   * concept, so call this first. For example, addConcepto, setConcepto(a), addConcepto,
   * setConcepto(b) puts a in the first line and b in the second.
   */
  public void addConcepto(){ objConceptos.addConcepto( objConceptos.getNewConcepto( ) ); }

  public jam25conceptos getConcepto(){ return objConceptos; }

  public void setConcepto(String argVariable, String argValor){

    // Writes into the newest concept; with no concept added, index -1 throws.
    objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ].setVariable(argVariable, argValor);

  }

  public void addInformacionAduanera(){

    // Attaches customs data to the newest concept, so it must follow the addConcepto for the line
    // it belongs to.
    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    objDet.addInformacionAduanera( objDet.getNewInformacionAduanera( ) );

  }

  public void setInformacionAduanera(String argVariable, String argValor){

    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    // Goes two levels down the "last element" rule: the newest customs entry of the newest
    // concept.
    objDet.getInformacionAduaneras( )[ objDet.getInformacionAduaneras( ).length - 1 ].setVariable(argVariable, argValor);

  }

  public void setCuentaPredial(String argVariable, String argValor){

    // Each concept has a single property-account object with no add step, so this only needs a
    // concept to exist.
    objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ].getCuentaPredial().setVariable(argVariable, argValor);

  }

  public void addComplementoConcepto(){

    // Adds a concept complement to the newest concept; setComplementoConcepto fills the newest
    // complement there.
    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    objDet.addComplementoConcepto( objDet.getNewComplementoConcepto( ) );

  }

  public void setComplementoConcepto(String argVariable, String argValor){

    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    objDet.getComplementoConcepto( )[ objDet.getComplementoConcepto( ).length - 1 ].setVariable(argVariable, argValor);

  }

  public void addParte(){

    // Adds a part to the newest concept; setParte fills the newest part there.
    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    objDet.addParte( objDet.getNewParte( ) );

  }

  public void setParte(String argVariable, String argValor){

    jam91concepto objDet = objConceptos.getConceptos( )[ objConceptos.getConceptos( ).length - 1 ];
    objDet.getParte( )[ objDet.getParte( ).length - 1 ].setVariable(argVariable, argValor);

  }

  public void setImpuesto(String argVariable, String argValor){
    // Sets attributes of the taxes node itself, such as the totals that getMakeCadenaOriginal
    // reads by name.
    objImpuestos.setVariable(argVariable, argValor);
  }

  public jam30impuestos getImpuesto(){ return objImpuestos; }

  public void addImpuestoRetencion(){
    // Appends a withholding; setImpuestoRetencion then fills the newest one.
    objImpuestos.addRetenciones( objImpuestos.getNewRetenciones( ) );
  }

  public void setImpuestoRetencion(String argVariable, String argValor){

    jam93retencion objDet = objImpuestos.getRetenciones( )[ objImpuestos.getRetenciones( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  public void addImpuestoTraslado(){
    // Appends a transferred tax; setImpuestoTraslado then fills the newest one.
    objImpuestos.addTraslados( objImpuestos.getNewTraslados( ) );
  }

  public void setImpuestoTraslado(String argVariable, String argValor){

    jam92traslado objDet = objImpuestos.getTraslados( )[ objImpuestos.getTraslados( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //COMPLEMENTO

  public void setComplemento(String argVariable, String argValor){
    objComplemento.setVariable(argVariable, argValor);
  }

  public jam35complemento getComplemento(){ return objComplemento; }

  public void addImpuestoLocalRetencion(){

    // Each add reassigns version "1.0" on the local-taxes node. Adding any local withholding or
    // transfer therefore also sets that node's version, and repeated adds simply set it again.
    objComplemento.getImpuestosLocales().setVariable("version", "1.0");
    objComplemento.getImpuestosLocales().addRetenciones( objComplemento.getImpuestosLocales().getNewRetenciones( ) );

  }

  public void setImpuestoLocalRetencion(String argVariable, String argValor){

    // Fills the newest local withholding; needs addImpuestoLocalRetencion first.
    jam98retencion objDet = objComplemento.getImpuestosLocales().getRetenciones( )[ objComplemento.getImpuestosLocales().getRetenciones( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  public void addImpuestoLocalTraslado(){

    objComplemento.getImpuestosLocales().setVariable("version", "1.0");
    objComplemento.getImpuestosLocales().addTraslados( objComplemento.getImpuestosLocales().getNewTraslados( ) );

  }

  public void setImpuestoLocalTraslado(String argVariable, String argValor){

    // Fills the newest local transfer; needs addImpuestoLocalTraslado first.
    jam98traslado objDet = objComplemento.getImpuestosLocales().getTraslados( )[ objComplemento.getImpuestosLocales().getTraslados( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOMINA - PERCEPCIONES
  public void addNominaPercepciones(){

    // Appends a payroll perception item; setPercepciones fills the newest one.
    objComplemento.getNomina().getPercepciones().addPercepcionesItems( objComplemento.getNomina().getPercepciones().getNewPercepcionesItems( ) );

  }

  public void setPercepciones(String argVariable, String argValor){

    jam99percepcionesItems objDet = objComplemento.getNomina().getPercepciones().getPercepcionesItems( )[ objComplemento.getNomina().getPercepciones().getPercepcionesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOMINA - DEDUCCIONES
  public void addNominaDeducciones(){

    // Appends a payroll deduction item. The items reach the original string only when the
    // deductions node reports isConDetalles.
    objComplemento.getNomina().getDeducciones().addDeduccionesItems( objComplemento.getNomina().getDeducciones().getNewDeduccionesItems( ) );

  }

  public void setDeducciones(String argVariable, String argValor){

    jam99deduccionesItems objDet = objComplemento.getNomina().getDeducciones().getDeduccionesItems( )[ objComplemento.getNomina().getDeducciones().getDeduccionesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOMINA - INCAPACIDADES
  public void addNominaIncapacidades(){

    // Appends a disability item; setIncapacidades fills the newest one.
    objComplemento.getNomina().getIncapacidades().addIncapacidadesItems( objComplemento.getNomina().getIncapacidades().getNewIncapacidadesItems( ) );

  }

  public void setIncapacidades(String argVariable, String argValor){

    jam99incapacidadesItems objDet = objComplemento.getNomina().getIncapacidades().getIncapacidadesItems( )[ objComplemento.getNomina().getIncapacidades().getIncapacidadesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOMINA - HORAS EXTRAS
  public void addNominaHorasExtras(){

    // Appends an overtime item; setHorasExtras fills the newest one.
    objComplemento.getNomina().getHorasExtras().addHorasExtrasItems( objComplemento.getNomina().getHorasExtras().getNewHorasExtrasItems( ) );

  }

  public void setHorasExtras(String argVariable, String argValor){

    jam99horasextrasItems objDet = objComplemento.getNomina().getHorasExtras().getHorasExtrasItems( )[ objComplemento.getNomina().getHorasExtras().getHorasExtrasItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }



  //NOTARIOS - INMUEBLES
  public void addNotariasInmuebles(){

    // Appends a property item to the notary complement; setInmuebles fills the newest one.
    objComplemento.getNotarias().getInmuebles().addInmueblesItems( objComplemento.getNotarias().getInmuebles().getNewInmueblesItems( ) );

  }

  public void setInmuebles(String argVariable, String argValor){

    jam99inmueblesItems objDet = objComplemento.getNotarias().getInmuebles().getInmueblesItems( )[ objComplemento.getNotarias().getInmuebles().getInmueblesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOTARIOS - ENAJENANTES
  public void addNotariasEnajentantes(){

    // Appends a seller item; setEnajenantes fills the newest one.
    objComplemento.getNotarias().getEnajenantes().addEnajenantesItems( objComplemento.getNotarias().getEnajenantes().getNewEnajenantesItems( ) );

  }

  public void setEnajenantes(String argVariable, String argValor){

    jam99enajenantesItems objDet = objComplemento.getNotarias().getEnajenantes().getEnajenantesItems( )[ objComplemento.getNotarias().getEnajenantes().getEnajenantesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }

  //NOTARIOS - ADQUIRIENTES
  public void addNotariasAdquirientes(){

    // Appends a buyer item; setAdquirientes fills the newest one.
    objComplemento.getNotarias().getAdquirientes().addAdquirientesItems( objComplemento.getNotarias().getAdquirientes().getNewAdquirientesItems( ) );

  }

  public void setAdquirientes(String argVariable, String argValor){

    jam99adquirientesItems objDet = objComplemento.getNotarias().getAdquirientes().getAdquirientesItems( )[ objComplemento.getNotarias().getAdquirientes().getAdquirientesItems( ).length - 1 ];
    objDet.setVariable(argVariable, argValor);

  }


  public void setAddenda(String argVariable, String argValor){
    objAddenda.setVariable(argVariable, argValor);
  }

  public jam40addenda getAddenda(){ return objAddenda; }

  /**
   * Returns the reflectively built addenda from doAddendas, or null when none was loaded.
   */
  public jam00addenda getAddendaUsr(){ return objAddendaUsr; }

  public void setDatosImpresos(String argVariable, String argValor){
    objAddenda.getDatosImpresos().setVariable(argVariable, argValor);
  }

  public void setContabilidad(String argVariable, String argValor){
    objAddenda.getContabilidad().setVariable(argVariable, argValor);
  }

  public void setMonedaExtranjera(String argVariable, String argValor){

    // For versions 3.0 and 3.2 the currency is also copied onto the comprobante. "moneda" maps to
    // Moneda and "cotizacion" maps to TipoCambio, and any other name is not copied. For example,
    // with version 3.2, ("cotizacion","17.5") sets TipoCambio=17.5 on the comprobante.
    if(this.getVersionCFD().equalsIgnoreCase("3.0")||this.getVersionCFD().equalsIgnoreCase("3.2")){

      if(argVariable.equalsIgnoreCase("moneda"))
        objComprobante.setVariable("Moneda",argValor);
      else if(argVariable.equalsIgnoreCase("cotizacion"))
        objComprobante.setVariable("TipoCambio",argValor);

    }

    // Runs for every version, so the addenda's foreign-currency node always receives the value as
    // well.
    objAddenda.getMonedaExtranjera().setVariable(argVariable, argValor);

  }

  /**
   * Copies fixed keys from argParam into the printed-data, accounting and currency addenda;
   * Hashtable.get returns null for an absent key, and that null is passed on to the setters. It
   * then tries to load one custom addenda class named in the database.
   */
  public void doAddendas(Hashtable<String,String> argParam){
    this.setDatosImpresos("ordendecompras", argParam.get("ordendecompras"));
    this.setDatosImpresos("condicionpago", argParam.get("condicionpago"));
    this.setDatosImpresos("observaciones", argParam.get("observaciones"));
    this.setDatosImpresos("fechavto",argParam.get("fechavto"));
    this.setDatosImpresos("anticipo",argParam.get("anticipo"));

    this.setContabilidad("polizano", argParam.get("polizano"));
    this.setContabilidad("polizafecha", argParam.get("polizafecha"));

    this.setMonedaExtranjera("moneda", argParam.get("moneda") );
    this.setMonedaExtranjera("cotizacion", argParam.get("cotizacion") );

    try{

      String[] arrSql = new String[2];
      JAMRowSet rstTmp = null;

      // Modality 0 looks up addendas by RELA_SICINGR01 and modality 2 by RELA_PYMVENT24, both
      // combined with RELA_SOCSYST01. Any other modality leaves rstTmp null and skips the custom
      // addenda.
      switch(this.getModalidad()){

        case 0:

          arrSql[0] = "SELECT * FROM GRID_SOCSYST19_ADDENDAS WHERE RELA_SOCSYST01 = " + rstCfd.getInt("RELA_SOCSYST01")+" AND RELA_SICINGR01 = " +rstCfd.getInt("RELA_SICINGR01");
          rstTmp = JAMClienteDB.getRowSets(arrSql)[0];

        break;

        case 2:

          arrSql[0] = "SELECT * FROM GRID_SOCSYST19_ADDENDAS WHERE RELA_SOCSYST01 = " + rstCfd.getInt("RELA_SOCSYST01")+" AND RELA_PYMVENT24 = " +rstCfd.getInt("RELA_PYMVENT24");
          rstTmp = JAMClienteDB.getRowSets(arrSql)[0];

        break;


      }

      // Requires exactly one matching row; zero or several rows leave objAddendaUsr unchanged.
      if(rstTmp != null && rstTmp.getRowcount() == 1){

        rstTmp.first();
        strVersionAddenda = rstTmp.getString("SOCSYST19_VERSION");

        // The class named in SOCSYST19_COMANDO must have a public constructor taking a jamcfd. It
        // must also be a jam00addenda, or the cast throws and the outer catch handles it.
        Class addendacls = Class.forName(rstTmp.getString("SOCSYST19_COMANDO"));
        Constructor con = addendacls.getConstructor(jamcfd.class);

        objAddendaUsr = (jam00addenda)con.newInstance( this );

      }

    }catch(SQLException eg){
        // Database and reflection failures are only printed. Processing continues with the default
        // addendas already set above.
        System.out.println("Error al Procesar Otras Addendas, sigue el proceso default "+eg.getMessage()  );
    }catch(Exception eg){
        System.out.println("Error al Procesar Otras Addendas, sigue el proceso default "+eg.getMessage()  );
    }



  }

  /**
   * Returns the modality from the row-set constructor, or -1 otherwise.
   */
  public int getModalidad(){ return intModalidad; }

  public int getIdTroncal(){ return intIdTroncal; }

  public String getVersionAddenda(){ return strVersionAddenda; }

  public JAMRowSet getRegFiscal(){ return rstRegFiscal; }

  /**
   * Checks the sections in the same broad order as the original string and stops at the first
   * invalid one. For that failure it stores the section name and failing attribute, then returns
   * false. Returns true only when every checked part passes.
   */
  public boolean getValidaCadenaOriginal(){

    // Clears any earlier failure, so a passing run leaves getVariableError returning null.
    objAtriError = null;

    if(!objComprobante.getValida()){
      strEntradaError = objComprobante.getName();
      objAtriError = objComprobante.getVariableError();
      return false;
    }

    if(!objEmisor.getValida()){
      strEntradaError = objEmisor.getName();
      objAtriError = objEmisor.getVariableError();
      return false;
    }

    if(!objEmisor.getDomicilioFiscal().getValida()){
      strEntradaError = objEmisor.getDomicilioFiscal().getName();
      objAtriError = objEmisor.getDomicilioFiscal().getVariableError();
      return false;
    }

    if(!objEmisor.getExpedidoEn().getValida()){
      strEntradaError = objEmisor.getExpedidoEn().getName();
      objAtriError = objEmisor.getExpedidoEn().getVariableError();
      return false;
    }

    if(!objReceptor.getValida()){
      strEntradaError = objReceptor.getName();
      objAtriError = objReceptor.getVariableError();
      return false;
    }

    if(!objReceptor.getDomicilio().getValida()){
      strEntradaError = objReceptor.getDomicilio().getName();
      objAtriError = objReceptor.getDomicilio().getVariableError();
      return false;
    }


    //VALIDA CONCEPTOS
    jam91concepto[] objDet = objConceptos.getConceptos( );

    // Concepts are checked in a separate pass for each kind: all concept lines first, then all
    // customs entries, property accounts, complements and parts.
    for(int p=0;p<objDet.length;p++){
      if(!objDet[p].getValida()){
        strEntradaError = objDet[p].getName();
        objAtriError = objDet[p].getVariableError();
        return false;
      }
    }
    //INFORMACION ADUANERA
    jam97informacionaduanera[] arrAduanas;
    objDet = objConceptos.getConceptos( );
    for(int p=0;p<objDet.length;p++){
      arrAduanas = objDet[p].getInformacionAduaneras();
      for(int z=0;z<arrAduanas.length;z++){
        if(!arrAduanas[z].getValida()){
          strEntradaError = arrAduanas[z].getName();
          objAtriError = arrAduanas[z].getVariableError();
          return false;
        }
      }
    }

    //INFORMACION CUENTA PREDIAL
    jam96cuentapredial objCuentaPredial;
    objDet = objConceptos.getConceptos( );
    for(int p=0;p<objDet.length;p++){
      objCuentaPredial = objDet[p].getCuentaPredial();
      if(!objCuentaPredial.getValida()){
        strEntradaError = objCuentaPredial.getName();
          objAtriError = objCuentaPredial.getVariableError();
        return false;
      }
    }

    //INFORMACION COMPLEMENTO CONCEPTO
    jam95complementoconcepto[] arrComplementos;
    objDet = objConceptos.getConceptos( );
    for(int p=0;p<objDet.length;p++){
      arrComplementos = objDet[p].getComplementoConcepto();
      for(int z=0;z<arrComplementos.length;z++){
        if(!arrComplementos[z].getValida()){
          strEntradaError = arrComplementos[z].getName();
            objAtriError = arrComplementos[z].getVariableError();
          return false;
        }
      }
    }

    //INFORMACION PARTES
    jam94parte[] arrPartes;
    objDet =  objConceptos.getConceptos( );
    for(int p=0;p<objDet.length;p++){
      arrPartes = objDet[p].getParte();
      for(int z=0;z<arrPartes.length;z++){
        if(!arrPartes[z].getValida()){
          strEntradaError = arrPartes[z].getName();
          objAtriError = arrPartes[z].getVariableError();
          return false;
        }
      }
    }

    //VALIDA IMPUESTOS
    if(!objImpuestos.getValida()){
      strEntradaError = objImpuestos.getName();
      objAtriError = objImpuestos.getVariableError();
      return false;
    }

    //RETENCION
    jam93retencion[] objImp = objImpuestos.getRetenciones();
    for(int p=0;p<objImp.length;p++){
      if(!objImp[p].getValida()){
        strEntradaError = objImp[p].getName();
            objAtriError = objImp[p].getVariableError();
        return false;
      }
    }

    //TRASLADOS
    jam92traslado[] arrTra = objImpuestos.getTraslados();
    for(int p=0;p<arrTra.length;p++){
      if(!arrTra[p].getValida()){
        strEntradaError = arrTra[p].getName();
            objAtriError = arrTra[p].getVariableError();
        return false;
      }
    }

    //IMPUESTOS LOCALES
    jam98impuestoslocales objImpLoc = objComplemento.getImpuestosLocales();
    // Local taxes and payroll nodes are checked only when not empty, so documents that don't use
    // these complements are not rejected for them.
    if(!objImpLoc.isVacio())
      if(!objImpLoc.getValida()){
        strEntradaError = objImpLoc.getName();
        objAtriError = objImpLoc.getVariableError();
        return false;
      }


    //NOMINA
    jam99nomina objNomina = objComplemento.getNomina();
    if(!objNomina.isVacio())
      if(!objNomina.getValida()){
        strEntradaError = objNomina.getName();
        objAtriError = objNomina.getVariableError();
        return false;
      }


    //NOMINA PERCEPCIONES
    jam99percepciones objPercepciones = objComplemento.getNomina().getPercepciones();
    if(!objPercepciones.isVacio())
      if(!objPercepciones.getValida()){
        strEntradaError = objPercepciones.getName();
        objAtriError = objPercepciones.getVariableError();
        return false;
      }

    // Perception items are checked even when the perceptions node is empty.
    jam99percepcionesItems[] arrPercepcionesItems = objComplemento.getNomina().getPercepciones().getPercepcionesItems();
    for(int p=0;p<arrPercepcionesItems.length;p++){
      if(!arrPercepcionesItems[p].getValida()){
        strEntradaError = arrPercepcionesItems[p].getName();
        objAtriError = arrPercepcionesItems[p].getVariableError();
        return false;
      }
    }


    //NOMINA DEDUCCIONES
    jam99deducciones objDeducciones = objComplemento.getNomina().getDeducciones();
    if(!objDeducciones.isVacio())
      if(!objDeducciones.getValida()){
        strEntradaError = objDeducciones.getName();
        objAtriError = objDeducciones.getVariableError();
        return false;
      }

    jam99deduccionesItems[] arrDeduccionesItems = objComplemento.getNomina().getDeducciones().getDeduccionesItems();
    for(int p=0;p<arrDeduccionesItems.length;p++){
      if(!arrDeduccionesItems[p].getValida()){
        strEntradaError = arrDeduccionesItems[p].getName();
        objAtriError = arrDeduccionesItems[p].getVariableError();
        return false;
      }
    }


    //NOMINA INCAPACIDADES
    jam99incapacidadesItems[] arrIncapacidadesItems = objComplemento.getNomina().getIncapacidades().getIncapacidadesItems();
    for(int p=0;p<arrIncapacidadesItems.length;p++){
      if(!arrIncapacidadesItems[p].getValida()){
        strEntradaError = arrIncapacidadesItems[p].getName();
        objAtriError = arrIncapacidadesItems[p].getVariableError();
        return false;
      }
    }

    //NOMINA HORAS EXTRAS
    jam99horasextrasItems[] arrHorasExtrasItems = objComplemento.getNomina().getHorasExtras().getHorasExtrasItems();
    for(int p=0;p<arrHorasExtrasItems.length;p++){
      if(!arrHorasExtrasItems[p].getValida()){
        strEntradaError = arrHorasExtrasItems[p].getName();
        objAtriError = arrHorasExtrasItems[p].getVariableError();
        return false;
      }
    }

    return true;
  }

  public jam02atributos getVariableError(){ return objAtriError; }

  /**
   * Validates first, then builds the original string. It starts with "||", appends each section's
   * fragment in document order and closes with "|". If the comprobante gives "a|b|" and every
   * other fragment is empty, the result is "||a|b||".
   */
  public String getMakeCadenaOriginal() throws jam20CFDException{

    //VALIDA LA CADENA ORIGINAL
    if (!this.getValidaCadenaOriginal()) {
      // Every false return above sets objAtriError, so the message can name the failing attribute
      // and section.
      throw new jam20CFDException("Error de Validacion Cadena Original. Consulte Metodo getVariableError() : "+objAtriError.getName()+" en "+strEntradaError);
    }

    String strValor = null;

    String strReto = "||";

    strReto += objComprobante.getCadena();
    strReto += objEmisor.getCadena();
    strReto += objEmisor.getDomicilioFiscal().getCadena();
    strReto += objEmisor.getExpedidoEn().getCadena();
    
    // Issuer regimens come after the issuing address and before the receiver.
    jam79regsfiscales[] objRegFisc = objEmisor.getRegsfiscales();
    for(int p=0;p<objRegFisc.length;p++)
      strReto += objRegFisc[p].getCadena();
    

    strReto += objReceptor.getCadena();
    strReto += objReceptor.getDomicilio().getCadena();

    jam91concepto[] objDet = objConceptos.getConceptos( );
    // Unlike validation, each concept is followed immediately by its own customs entries, property
    // account, complements and parts, before the next concept starts.
    for(int p=0;p<objDet.length;p++){
      strReto += objDet[p].getCadena();
      jam97informacionaduanera[] objIAdu = objDet[p].getInformacionAduaneras();
      for(int z=0;z<objIAdu.length;z++)
        strReto += objIAdu[z].getCadena();

      strReto += objDet[p].getCuentaPredial().getCadena();

      jam95complementoconcepto[] objCon = objDet[p].getComplementoConcepto();
      for(int z=0;z<objCon.length;z++)
        strReto += objCon[z].getCadena();

      jam94parte[] objPar = objDet[p].getParte();
      for(int z=0;z<objPar.length;z++)
        strReto += objPar[z].getCadena();

    }

    // Withholdings precede their total, and transfers precede theirs. A total is appended, with
    // its "|", only when that attribute is non-null.
    jam93retencion[] objRet = objImpuestos.getRetenciones();
    for(int p=0;p<objRet.length;p++) strReto += objRet[p].getCadena();

    strValor = objImpuestos.getVariable("totalImpuestosRetenidos");
    if(strValor!=null) strReto += strValor+"|";

    jam92traslado[] objTra = objImpuestos.getTraslados();
    for(int p=0;p<objTra.length;p++) strReto += objTra[p].getCadena();    

    strValor = objImpuestos.getVariable("totalImpuestosTrasladados");
    if(strValor!=null) strReto += strValor+"|";

    //IMPUESTOS LOCALES

    strReto += objComplemento.getImpuestosLocales().getCadena();

    // The local-tax node fragment is appended first, then its withholdings, then its transfers.
    jam98retencion[] objRetLoc = objComplemento.getImpuestosLocales().getRetenciones();
    for(int p=0;p<objRetLoc.length;p++) strReto += objRetLoc[p].getCadena();

    jam98traslado[] objTraLoc = objComplemento.getImpuestosLocales().getTraslados();
    for(int p=0;p<objTraLoc.length;p++) strReto += objTraLoc[p].getCadena();

    //NOMINA

    strReto += objComplemento.getNomina().getCadena();

    //NOMINA PERCEPCIONES
    strReto += objComplemento.getNomina().getPercepciones().getCadena();
    // Payroll perceptions are appended node first, then items, whether or not the node is empty.
    jam99percepcionesItems[] objPercepciones = objComplemento.getNomina().getPercepciones().getPercepcionesItems();
    for(int p=0;p<objPercepciones.length;p++) strReto += objPercepciones[p].getCadena();

    //NOMINA DEDUCCIONES   
    if(objComplemento.getNomina().getDeducciones().isConDetalles()){
      // The whole deductions block, node and items, is included only when isConDetalles is true,
      // even though it was validated either way.
      strReto += objComplemento.getNomina().getDeducciones().getCadena();
      jam99deduccionesItems[] objDeducciones = objComplemento.getNomina().getDeducciones().getDeduccionesItems();
      for(int p=0;p<objDeducciones.length;p++) strReto += objDeducciones[p].getCadena();
    }    

    //NOMINA INCAPACIDADES
    jam99incapacidadesItems[] objIncapacidades = objComplemento.getNomina().getIncapacidades().getIncapacidadesItems();
    for(int p=0;p<objIncapacidades.length;p++) strReto += objIncapacidades[p].getCadena();

    //NOMINA HORAS EXTRAS
    jam99horasextrasItems[] objHorasextrasItems = objComplemento.getNomina().getHorasExtras().getHorasExtrasItems();
    for(int p=0;p<objHorasextrasItems.length;p++) strReto += objHorasextrasItems[p].getCadena();

    // The closing "|" pairs with the last fragment's separator, mirroring the opening "||".
    strBufferCadenaOriginal = strReto+"|";

    return strBufferCadenaOriginal;

  }

  /**
   * Returns the cached string from the last build without rebuilding or validating it.
   */
  public String getCadenaOriginal(){ return strBufferCadenaOriginal; }

  public String getSello(){ return strBufferSelloDigital; }

  public String getMakeSello(String argAlgoritmo) throws jam20CFDException{

    // Always rebuilds the original string, so validation runs again and getCadenaOriginal is
    // refreshed before signing. The string is signed with the stored key file and password using
    // the given algorithm.
    strBufferSelloDigital = jam10seguridad.getSelloDigital(this.getMakeCadenaOriginal(),strPathArchivoKey,strPassword,argAlgoritmo);

    return strBufferSelloDigital;

  }

  public String getCertificadoBase64( ) throws jam20CFDException{

    // Reads the certificate file at the stored path and returns its Base64 form.
    return jam10seguridad.getCertificadoBase64(strPathArchivoCer);

  }

  /**
   * Writes the XML only when the last validation left no error. With credentials present it first
   * stores the fresh seal in the comprobante's "sello" attribute, then hands this document to
   * jam04xml.
   */
  public void doCreaXML(String argPath,String argAlgoritmo) throws jam20CFDException{

    //VALIDA SI EXISTEN ERRORES
    if(objAtriError==null){

      if (strPathArchivoCer != null && strPathArchivoKey != null && strPassword != null) {
        try{
          // Signing comes before writing, so jam04xml sees the seal. Any failure in either step is
          // rewrapped as jam20CFDException, keeping only its message.
          this.getComprobante().setVariable("sello", this.getMakeSello(argAlgoritmo));
          new jam04xml(argPath,this);
        }catch(Exception e){
          throw new jam20CFDException(e.getMessage());
        }
      }else{
         // Without credentials the XML is written unsigned, and no validation runs on this path.
         new jam04xml(argPath,this);
      }

    }else{
      // Reached when objAtriError is still set from a failed validation; a passing validation must
      // clear it first.
      throw new jam20CFDException("Existen Errores Anteriores. Debe correr el metodo getCadenaOriginal y no debe retornar errores.");
    }

  }

  //Control Timbres
  public void setTimbra(boolean argTimbra){ logTimbra = argTimbra; }
  
  /**
   * Returns the flag last given to setTimbra, true by default.
   */
  public boolean getTimbra(){ return logTimbra; }
  
}
