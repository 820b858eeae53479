/*
 * Holds the shared keys and helpers for building electronic accounting XML from polizas. String
 * constants name the movement types, the currency fields and the reference keys. doDescripcion
 * turns a key into a readable label, and doSetVariables keeps one process-wide setting.
 * doXmlReferencias does the main work: its int constructor loads one poliza header, then for each
 * detail row a caller passes the row set to letLeeRegistro, which runs init to pick up and
 * validate that row's UUID, cheque and transfer references. Getters then expose header fields,
 * values read live from the current detail row, and what the last init found, and each validation
 * failure throws an exception whose message ends with the row's account code.
 */
package mx.com.dorlavio.cfd.contabilidad;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Constants here are implicitly public static final, and the nested classes are static, so callers
 * use them without any instance of the interface.
 */
public interface jam02variables {
    
    /**
     * Movement type codes: init compares them with the header TIPO_POLIZA, and getDescripcion maps
     * them to labels.
     */
    final static public String KEY_INGRESO  = "1";
    final static public String KEY_EGRESO   = "2";
    final static public String KEY_DIARIO   = "3";

    final static public String KEY_TMONE    = "TMONE";
    final static public String KEY_TDCAMB   = "TDCAMB";

    /**
     * Codes matched against the socsyst10_codigo column of the reference rows; when a UUID is
     * present, init also requires the MONTO and RFC keys beside it.
     */
    final static public String KEY_UUID_PROVEEDOR   = "UUID-PROVE";
    final static public String KEY_UUID_CLIENTE = "UUID-CLIENTE";
    final static public String KEY_UUID_MONTO = "UUID-M";
    final static public String KEY_UUID_RFC   = "UUID-R";
    
    /**
     * Reference keys that make init fill the cheque fields or the transfer fields.
     */
    final static public String KEY_CHEQUE   = "CHEQUE";
    final static public String KEY_TRANSFERENCIA   = "TBANCARIA";
    
    final static public String KEY_FACTCOMP = "FACTCOMP";
    final static public String KEY_FACTVENT = "FACTVENT";

    final static public String KEY_BANCO_EMPRESA = "EMPRESA";
    final static public String KEY_BANCO_PROCLIE = "PROCLIE";
    

    /**
     * The class's only method is static, so calling through this instance or through the class
     * name gives the same result.
     */
    final static public jam02variables.doDescripcion objDescripcion = new jam02variables.doDescripcion();

    static public class doDescripcion {
        
        /**
         * Compares case-insensitively in a fixed order and returns null for any key without a
         * label, KEY_FACTCOMP, KEY_FACTVENT and the bank keys included; a null argKey throws
         * NullPointerException at the first comparison.
         */
        public static String getDescripcion (String argKey) {

            // TIPO DE MOVIMIENTO
            if (argKey.equalsIgnoreCase(jam02variables.KEY_INGRESO)) return "Ingreso";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_EGRESO)) return "Egreso";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_DIARIO)) return "Diario";

            // TIPO DE MONEDA
            if (argKey.equalsIgnoreCase(jam02variables.KEY_TMONE)) return "Tipo de Moneda";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_TDCAMB)) return "Tipo de Cambio";

            // UUID
            if (argKey.equalsIgnoreCase(jam02variables.KEY_UUID_PROVEEDOR)) return "UUID - Proveedor";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_UUID_CLIENTE)) return "UUID - Cliente";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_UUID_MONTO)) return "UUID - Monto";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_UUID_RFC)) return "UUID - RFC";

            // MOV BANCARIO
            if (argKey.equalsIgnoreCase(jam02variables.KEY_CHEQUE)) return "Cheque";
            if (argKey.equalsIgnoreCase(jam02variables.KEY_TRANSFERENCIA)) return "Transferencia Bancaria";
            return null;
        }
    }
    
    static public class doSetVariables {
        /**
         * One static value for the whole JVM: every caller shares it, and a set made anywhere is
         * seen everywhere; it starts as "N" and the setter accepts any value, null included.
         */
        private static String strTipoBalanza = "N";
        
        public static void setTipoBalanza(String argValor) {
            strTipoBalanza = argValor;
        }
        
        public static String getTipoBalanza() {
            return strTipoBalanza;
        }
        
    }
    
    static public class doXmlReferencias  {

        /**
         * One formatter shared by init and the amount getters; each use sets a number with 2
         * decimals and reads its text at once.
         */
        private JAMInputNumber objNum = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
        /**
         * Reference rows of the current detail row, replaced by every init call.
         */
        private JAMRowSet rstRefe = null;
        /**
         * Holds the header rows after the int constructor and the caller's detail rows after
         * letLeeRegistro; the live getters read whichever row set is current.
         */
        private JAMRowSet rstMsgPoli02 = null;
        
        private int     intIdMsgPoli01  = 0;
        private int     intIdMsgPoli02  = 0;
        
        // CONTABILIDAD ELECTRONICA
        private String  strCtaCtable    = null;        
        private String  strRfc          = null;
        private String  strEmpresa      = null;
        private String  strVersion      = null;
        
        private String  strAno          = null;
        private String  strMes          = null;

        private String  strTipo         = null;
        private String  strNum          = null;
        private String  strFecha        = null;
        private String  strConcepto     = null;
        
        private String  strUuid         = null;
        private String  strUuidRfc      = null;
        private String  strUuidRfcReceptor = null;
        private String  strUuidRfcReceptorTipo = null;
        private Vector<String[]> vctUuidConcepto = null;
        private String  strUuidMonto    = null;
        private String  strUuidFecha    = null;
        private String  strUuidFactura  = null;
        private String  strUuidSubTotal  = null;
        private String  strUuidDescuentos  = null;
        
        private String  strCheque       = null;
        private String  strChequeBanco  = null;
        private String  strChequeCuenta = null;
        private String  strChequeFecha  = null;
        private String  strChequeMonto  = null;
        private String  strChequeBenef  = null;
        private String  strChequeRfc    = null;

        private String  strTrans        = null;
        private String  strTransCuentaOri = null;
        private String  strTransBancoOri = null;
        private String  strTransMonto   = null;
        private String  strTransCuentaDes = null;
        private String  strTransBancoDes = null;
        private String  strTransFecha   = null;
        private String  strTransBenef   = null;
        private String  strTransRfc   = null;
        

        /**
         * True when the header action code is AUTOFACTVENT; init then tries the invoice view
         * before the reference rows.
         */
        private boolean logDatosFacturasDelSistema    = false;
        /**
         * Invoice view rows, queried once per instance and reused for every detail row, so each
         * row of the poliza gets the same first UUID from it.
         */
        private JAMRowSet rstUuidSystema = null;

        /**
         * Leaves every field null or zero; because init calls strTipo.equalsIgnoreCase,
         * letLeeRegistro needs the header fields that only the int constructor loads.
         */
        public doXmlReferencias() {}

        /**
         * Loads the poliza header through one database function call and copies its first row into
         * the header fields that the getters and init rely on.
         */
        public doXmlReferencias(int argMsgPoli01) throws Exception {
            String strSql = "SELECT * FROM REP_MSGPOLI01_GENERAL_XML("+argMsgPoli01+")";
            rstMsgPoli02 = JAMClienteDB.getRowSets(new String[] {strSql})[0];
            // An empty result means there is no header data, so construction stops here instead of
            // leaving the fields null.
            if (rstMsgPoli02.getRowcount() == 0) throw new Exception("Error. No se ha encontrado RFC de la Empresa o el Catálogo de Cuentas");

            rstMsgPoli02.first();
            // The version is fixed here, not read from the database.
            strVersion  = "1.1";
            strRfc      = rstMsgPoli02.getString("RFC");
            strMes      = rstMsgPoli02.getString("MES");
            strAno      = rstMsgPoli02.getString("ANO");
            strTipo     = rstMsgPoli02.getString("TIPO_POLIZA");
            strNum      = rstMsgPoli02.getString("MSGPOLI01_DOCNRO");
            strFecha    = rstMsgPoli02.getString("MSGPOLI01_FECHA");
            strConcepto = rstMsgPoli02.getString("MSGPOLI01_DESCRIPCION");
            strEmpresa  = rstMsgPoli02.getString("empresa");
            strUuidRfcReceptorTipo   = rstMsgPoli02.getString("entidad_tipo");
            strUuidRfcReceptor       = rstMsgPoli02.getString("entidad");
            
            if (rstMsgPoli02.getString("TIPO_ACCION_CODIGO").equalsIgnoreCase("AUTOFACTVENT")) {
                logDatosFacturasDelSistema = true;
            }

            // Kept for the invoice view query in init; it must be read now because letLeeRegistro
            // later replaces rstMsgPoli02.
            intIdMsgPoli01 = rstMsgPoli02.getInt("ID_MSGPOLI01");

        }

        /**
         * The caller positions argRowSet on a detail row before calling; that row must carry
         * ID_MSGPOLI02, SICCONT02_CODEXT and, for cheques and transfers, ENTIDAD, ENTIDAD_RFC,
         * MSGPOLI01_FECHA, MSGPOLI02_DEBE and MSGPOLI02_HABER.
         */
        public void letLeeRegistro(JAMRowSet argRowSet) throws Exception {
            rstMsgPoli02 = argRowSet;
            intIdMsgPoli02 = rstMsgPoli02.getInt("ID_MSGPOLI02");
            strCtaCtable = rstMsgPoli02.getString("SICCONT02_CODEXT");
            init();
        }

        /**
         * Returns the header rows until letLeeRegistro runs, and the detail rows after that.
         */
        public JAMRowSet getRowSet() { return rstMsgPoli02; }

        private void init() throws Exception {
            String strSqls = "";
            
            // Patrones de validacion de UUID y RFC
            Pattern patternUuid             = Pattern.compile("[a-f0-9A-F]{8}-[a-f0-9A-F]{4}-[a-f0-9A-F]{4}-[a-f0-9A-F]{4}-[a-f0-9A-F]{12}");
            Pattern patternRfc              = Pattern.compile("[A-Z,Ñ,&]{3,4}[0-9]{2}[0-1][0-9][0-3][0-9][A-Z,0-9]?[A-Z,0-9]?[0-9,A-Z]?"); 
            Matcher mat                     = null;
            
            // Only these three are cleared for each row, while the amounts, RFCs, banks and
            // accounts of earlier rows stay in their fields; read those only when getUuid,
            // getCheque or getTrans returns non-null.
            strUuid = null; strCheque = null; strTrans = null;

            // ########################################################
            // ########################################################
            // METODO PARA LEER VALORES DEL UUID DEL SISTEMA
            // ########################################################
            // ########################################################
            if (logDatosFacturasDelSistema) {
                // Queried lazily on the first row, so a poliza without AUTOFACTVENT never runs
                // this query.
                if (rstUuidSystema == null) {
                    strSqls = "select * from VW_PYMINGR18_MSGPOLI01_XML("+intIdMsgPoli01+")";
                    rstUuidSystema = JAMClienteDB.getRowSets(new String[] {strSqls})[0];
                    rstUuidSystema.first();
                }

                // With no invoice rows, or a blank UUID, control falls through to the reference
                // lookup below.
                if (rstUuidSystema.getRowcount() != 0) {
                    rstUuidSystema.first();
                    strUuid         = rstUuidSystema.getString("UUID");
                    objNum.setNumber(rstUuidSystema.getDouble("MONTO"), 2);
                    strUuidMonto    = objNum.getNumberStr();
                    // The UUID RFC is the company RFC from the header, not a reference value.
                    strUuidRfc      = strRfc;
                    
                    // A valid UUID returns at once, so the cheque and transfer references of this
                    // row are never read on this path.
                    if (!JAMUtil.JAMConvNullStr(strUuid).equalsIgnoreCase("")) {
                        mat = patternUuid.matcher(strUuid);
                        if (!mat.matches()) throw new Exception("El UUID ingresado no es válido : " + strCtaCtable);
                        mat = patternRfc.matcher(strUuidRfc);
                        if (!mat.matches()) throw new Exception("El RFC ingresado no es válido : " + strCtaCtable);
                        return;
                    }
                }
            }

            // ########################################################
            // ########################################################
            // METODO PARA LEER VALORES DE MSGPOLI13
            // ########################################################
            // ########################################################
            
            String[] strSqlRefe     = new String[2];
            // Reference rows of this detail row only; the id appears both as the function argument
            // and in the filter.
            strSqlRefe[0]           = "Select * from GRID_MSGPOLI13(" + intIdMsgPoli02 + ") where rela_msgpoli02 = " + intIdMsgPoli02;
            JAMRowSet[]   rstTmp    = JAMClienteDB.getRowSets(strSqlRefe);
            rstRefe                 = rstTmp[0];

            // Ingresos y egresos
            if ((strTipo.equalsIgnoreCase(jam02variables.KEY_INGRESO) && rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_CLIENTE))
                    || (strTipo.equalsIgnoreCase(jam02variables.KEY_EGRESO) && rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_PROVEEDOR))) {
                strUuid = rstRefe.getString("MSGPOLI13_REFERENCIA");
            } else {
                // Cualquier otro tipo.
                if (rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_CLIENTE) || rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_PROVEEDOR)) {
                    strUuid = rstRefe.getString("MSGPOLI13_REFERENCIA");
                }
            }
                 
           // A reference UUID is validated and takes its MONTO and RFC from the references, also
           // on an AUTOFACTVENT poliza whose invoice view gave no UUID.
           if (strUuid != null) {
                mat = patternUuid.matcher(strUuid);
                if (!mat.matches()) throw new Exception("El UUID ingresado no es válido : " + strCtaCtable);

                // A UUID without its MONTO or RFC reference stops the whole row with an exception
                // instead of emitting a partial UUID.
                if (!rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_MONTO)) {
                    throw new Exception("Seleccionó UUID pero no asigno la Clave MONTO : " + strCtaCtable);
                }
                strUuidMonto    = rstRefe.getString("MSGPOLI13_REFERENCIA");

                if (!rstRefe.find("socsyst10_codigo", jam02variables.KEY_UUID_RFC)) {
                    throw new Exception("Seleccionó UUID pero no asigno la Clave RFC : " + strCtaCtable);
                }

                strUuidRfc  = rstRefe.getString("MSGPOLI13_REFERENCIA");
                mat         = patternRfc.matcher(strUuidRfc);
                if (!mat.matches()) throw new Exception("El RFC ingresado no es válido : " + strCtaCtable);

            }

            // The reference value of the CHEQUE key becomes the cheque number.
            if (rstRefe.find("socsyst10_codigo", jam02variables.KEY_CHEQUE)) {
                strCheque = rstRefe.getString("MSGPOLI13_REFERENCIA");
            }

            if (strCheque != null) {
                // Beneficiary and RFC come from the entity of the detail row, with null turned
                // into a string by JAMConvNullStr, so a missing RFC fails the pattern check below.
                strChequeBenef  = JAMUtil.JAMConvNullStr(rstMsgPoli02.getString("ENTIDAD")); 
                strChequeRfc    = JAMUtil.JAMConvNullStr(rstMsgPoli02.getString("ENTIDAD_RFC")); 

                strChequeFecha  = rstMsgPoli02.getString("MSGPOLI01_FECHA");
                
                mat = patternRfc.matcher(strChequeRfc);
                if (!mat.matches()) throw new Exception("El RFC Beneficiario ingresado no es válido : " + strCtaCtable);

                // Debe and haber are added to give the amount: for example, debe 1500 and haber 0
                // give 1500, set with 2 decimals.
                double dblMontoCheque = rstMsgPoli02.getDouble("MSGPOLI02_DEBE")+ rstMsgPoli02.getDouble("MSGPOLI02_HABER");
                objNum.setNumber(dblMontoCheque, 2);
                strChequeMonto  = objNum.getNumberStr();
                
                // Bank and account are read from the reference rows after the CHEQUE find; either
                // one blank stops the row.
                strChequeBanco  = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_SAT")); 
                strChequeCuenta = JAMUtil.JAMConvNullStr(rstRefe.getString("CUENTA"));
                
                if (strChequeBanco.equalsIgnoreCase("")) throw new Exception("No se ha ingresado el Codigo del SAT : " + strCtaCtable);
                if (strChequeCuenta.equalsIgnoreCase("")) throw new Exception("No se ha ingresado correctamente la Cuenta del Cheque : " + strCtaCtable);

            }

            if (rstRefe.find("socsyst10_codigo", jam02variables.KEY_TRANSFERENCIA)) {
                // The reference value of the TBANCARIA key becomes the transfer reference.
                strTrans = rstRefe.getString("MSGPOLI13_REFERENCIA");
            }

            if (strTrans != null) {
                strTransFecha  = rstMsgPoli02.getString("MSGPOLI01_FECHA");
                
                // Same amount rule as the cheque: debe plus haber, set with 2 decimals.
                double dblTransMonto = rstMsgPoli02.getDouble("MSGPOLI02_DEBE")+ rstMsgPoli02.getDouble("MSGPOLI02_HABER");
                objNum.setNumber(dblTransMonto, 2);
                strTransMonto  = objNum.getNumberStr();
                
                // When MSGPOLI13_ORIGEN is 1, the detail entity is beneficiary, BANCO_SAT and
                // CUENTA are the origin, and the BANCO_PROCLI columns are the destination.
                if (rstRefe.getInt("MSGPOLI13_ORIGEN") == 1) {
                    strTransBenef  = JAMUtil.JAMConvNullStr(rstMsgPoli02.getString("ENTIDAD")); 
                    strTransRfc    = JAMUtil.JAMConvNullStr(rstMsgPoli02.getString("ENTIDAD_RFC"));
                    
                    strTransBancoOri = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_SAT")); 
                    strTransCuentaOri = JAMUtil.JAMConvNullStr(rstRefe.getString("CUENTA"));

                    strTransBancoDes = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_PROCLI_SAT")); 
                    strTransCuentaDes = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_PROCLI_CUENTA"));
                } else {
                    // For any other origin value, the header company and its RFC are beneficiary,
                    // and the origin and destination columns swap.
                    strTransBenef  = JAMUtil.JAMConvNullStr(getEmpresa()); 
                    strTransRfc    = JAMUtil.JAMConvNullStr(getRfc());
                    
                    strTransBancoOri = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_PROCLI_SAT")); 
                    strTransCuentaOri = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_PROCLI_CUENTA"));

                    strTransBancoDes = JAMUtil.JAMConvNullStr(rstRefe.getString("BANCO_SAT")); 
                    strTransCuentaDes = JAMUtil.JAMConvNullStr(rstRefe.getString("CUENTA"));
                }
                
                // The beneficiary RFC is checked, then all four bank and account values must be
                // non-blank, in a fixed order that decides which message appears first.
                mat = patternRfc.matcher(strTransRfc);
                if (!mat.matches()) throw new Exception("El RFC Beneficiario ingresado no es válido : " + strCtaCtable);

                if (strTransBancoOri.equalsIgnoreCase("")) throw new Exception("No se ha ingresado el Codigo del SAT Origen: " + strCtaCtable);
                if (strTransCuentaOri.equalsIgnoreCase("")) throw new Exception("No se ha ingresado correctamente la Cuenta del Cheque Origen : " + strCtaCtable);
                
                if (strTransBancoDes.equalsIgnoreCase("")) throw new Exception("No se ha ingresado el Codigo del SAT Destino : " + strCtaCtable);
                if (strTransCuentaDes.equalsIgnoreCase("")) throw new Exception("No se ha ingresado correctamente la Cuenta del Cheque Destino : " + strCtaCtable);
            }
        }

        public String getVersion() {
            return strVersion;
        }
        
        public String getRfc() {
            return strRfc;
        }
        
        public String getEmpresa() {
            return strEmpresa;
        }

        public String getMes() {
            return strMes;
        }

        public String getAno() {
            return strAno;
        }

        public String getTipo() {
            return strTipo;
        }

        public String getNum() {
            // Cuts the number to its first 7 characters, or else passes it to JAMRefill with "0"
            // and 7; the result is stored back in strNum.
            if (strNum.length() > 7) {
                strNum = strNum.substring(0, 7);
            } else {
                strNum = JAMUtil.JAMRefill(strNum, "0", 7);
            }
            return strNum;
        }

        public String getNumOrden() {
            StringBuilder sbNumOrden = new StringBuilder();
            // Joins the receptor type, the 7-character number, "/" and characters 2 to 3 of the
            // year; a four-digit year gives its last two digits, and a year shorter than 4
            // characters throws.
            sbNumOrden.append(strUuidRfcReceptorTipo).append(getNum()).append("/").append(strAno.substring(2, 4));
            return sbNumOrden.toString();
        }

        public String getFecha() {
            return strFecha;
        }

        public String getConcepto() {
            return strConcepto;
        }

        /**
         * Reads the current detail row each time, so the result follows the row the caller's row
         * set is on.
         */
        public String getDebe() throws Exception{
            objNum.setNumber(rstMsgPoli02.getDouble("MSGPOLI02_DEBE"), 2);
            return objNum.getNumberStr();
        }

        public String getHaber() throws Exception {
            objNum.setNumber(rstMsgPoli02.getDouble("MSGPOLI02_HABER"), 2);
            return objNum.getNumberStr();
        }

        /**
         * Unlike the amount getters, the currency is returned as stored, without formatting.
         */
        public String getMoneda() throws Exception {
            return rstMsgPoli02.getString("MONEDA");
        }

        public String getCambio() throws Exception {
            objNum.setNumber(rstMsgPoli02.getDouble("CAMBIO"), 2);
            return objNum.getNumberStr();
        }

        public String getCtaCodigo() throws Exception {
            return rstMsgPoli02.getString("SICCONT02_CODEXT");
        }

        public String getCtaConcepto() throws Exception {
            return rstMsgPoli02.getString("SICCONT02_DESCRI");
        }

        public String getUuid() {
            return strUuid;
        }
        
        public String getUuidRfcReceptor() {
            // A blank receptor falls back to the account description of the current row, or "No
            // Aplica" if reading it fails; the value is cached, so later rows keep it.
            if (JAMUtil.JAMConvNullStr(strUuidRfcReceptor).equalsIgnoreCase("")) {
                try {
                    strUuidRfcReceptor = getCtaConcepto();
                } catch (Exception e) {
                    strUuidRfcReceptor = "No Aplica";
                }
            }
            return strUuidRfcReceptor;
        }
        
        public String getUuidRfc() {
            return strUuidRfc;
        }

        public Vector<String[]> getUuidConceptos() {
            return vctUuidConcepto;
        }
        
        public String getUuidMonto() {
            return strUuidMonto;
        }

        public String getUuidFecha() {
            return strUuidFecha;
        }

        public String getUuidFactura() {
            return strUuidFactura;
        }

        public String getUuidSubTotal() {
            return strUuidSubTotal;
        }
        
        public String getUuidDescuentos() {
            // A null or blank discount becomes "0.00" and is stored, so later calls return it
            // without checking again.
            if (strUuidDescuentos == null || strUuidDescuentos.trim().equalsIgnoreCase("")) strUuidDescuentos = "0.00"; 
            return strUuidDescuentos;
        }

        public String getCheque() {
            return strCheque;
        }

        public String getChequeRfc() {
            return strChequeRfc;
        }
        
        public String getChequeBenef() {
            return strChequeBenef;
        }
        
        public String getChequeFecha() {
            return strChequeFecha;
        }

        public String getChequeMonto() {
            return strChequeMonto;
        }

        public String getChequeBanco() {
            return strChequeBanco;
        }

        public String getChequeCuenta() {
            return strChequeCuenta;
        }

        public String getTrans() {
            return strTrans;
        }

        public String getTransRfc() {
            return strTransRfc;
        }
        
        public String getTransBenef() {
            return strTransBenef;
        }
        
        public String getTransFecha() {
            return strTransFecha;
        }

        public String getTransMonto() {
            return strTransMonto;
        }

        public String getTransBancoOri() {
            return strTransBancoOri;
        }

        public String getTransCuentaOri() {
            return strTransCuentaOri;
        }

        public String getTransBancoDes() {
            return strTransBancoDes;
        }

        public String getTransCuentaDes() {
            return strTransCuentaDes;
        }

        /**
         * Static check that a key exists in the caller's SocSyst10 rows; it returns the
         * ID_SOCSYST10 found, and findID gives -1 when the key is absent.
         */
        public static int getValidaReferencias(JAMRowSet argRstCboReferencias, String argClave) throws Exception {
            try {
                int intIdT = argRstCboReferencias.findID("socsyst10_codigo", argClave, "ID_SOCSYST10");
                // The message adds the key's label from getDescripcion, which can be null for keys
                // without one.
                if (intIdT == -1) throw new Exception("No tiene asignada la clave " + argClave + " en el Catálogo SocSyst10" + JAMUtil.getCrlf() + jam02variables.doDescripcion.getDescripcion(argClave));
                return intIdT;
            } catch (Exception eg) {
                throw new Exception("Error al leer SOCSYST10 en el JAMRowSet : " + eg.getMessage());
            }
        }
    }
}
