/*
 * Builds a monthly trial-balance XML (root BCE:Balanza) for the company, year and month given as
 * parameters, records the run in MSGPOLI14_DET_BALANZAFECHA, then writes the XML and a zip copy.
 * One batch of four queries supplies the balance rows, the company RFC and account total, the
 * latest recorded date, and an empty row set used only for the insert. The constructor does all
 * the work. Any exception, including a missing RFC or account catalog, is caught and shown in a
 * dialog rather than thrown to the caller.
 */
package mx.com.dorlavio.cfd.contabilidad;

import java.text.SimpleDateFormat;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsica.SicCont02CFD;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class msgpoli03_balanza extends jam01modelo implements jam02variables{

	public msgpoli03_balanza(String argComando) throws Exception {
		super(argComando);
		
		try 
		{
			// Its getCFD() result decides below whether the certificate attributes are added.
			SicCont02CFD objCFD = new SicCont02CFD(-1, 2, -1);
			// One formatter is reused for all four amounts of every account row.
			JAMInputNumber objNum = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			
			String strEmpresa = getParametro("EMPRESA");
			String strAno = getParametro("ANO");
			String strMes = getParametro("MES");
			String strSinMovi = getParametro("SINMOVI");
			String strNivel = getParametro("NIVEL");
			
			String[] strSql = new String[4];
			// Each parameter goes through numero, so a non-numeric value throws before any SQL is
			// built and ends in the error dialog; the nivel filter with NIVEL 2 keeps rows with
			// nivel 1 and 2.
			strSql[0] = "select * from REP_MSGPOLI03_BALANZA(" + 
																		numero(strEmpresa)  + "," +
										 								numero(strAno)      + "," +
										 								numero(strMes)      + "," + 
										 								numero(strSinMovi)  + ")" +  
			            " where nivel <= " + numero(strNivel);
			strSql[1] = "select * from PRD_SICCONT02_XML(" + numero(getParametro("EMPRESA")) + ")";
			
			strSql[2] = "select cast(max(MSGPOLI14_FAPL) as date) ULTFECHA" +
					          " from MSGPOLI14_DET_BALANZAFECHA" +
					         " where rela_socsyst01 = " + numero(getParametro("EMPRESA"));
			
			// first 0 returns no rows but keeps the table's columns, giving an empty row set to
			// insert the audit row into.
			strSql[3] = "select first 0 * from MSGPOLI14_DET_BALANZAFECHA";
			
			JAMRowSet[] rstSqls = JAMClienteDB.getRowSets(strSql);
			
			// Both the balance rows and the company row are required; if either is missing, the
			// else branch throws the RFC/catalog error.
			if (rstSqls[0].getRowcount()!= 0 && rstSqls[1].getRowcount() != 0) {
				
				// Pads a one-digit month, e.g. 3 becomes 03, for the Mes attribute and the file
				// names; the stored month is parsed back to 3.
				if(strMes.length() == 1) {strMes = "0" + strMes;}
				
				rstSqls[1].first();
				
				Document xmlDoc = doDocXml("BCE:Balanza");
				Element eleBalanza = xmlDoc.createElement("BCE:Balanza");
				eleBalanza.setAttribute("xsi:schemaLocation", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/BalanzaComprobacion http://www.sat.gob.mx/esquemas/ContabilidadE/1_1/BalanzaComprobacion/BalanzaComprobacion_1_1.xsd");
				eleBalanza.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
				eleBalanza.setAttribute("xmlns:BCE", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/BalanzaComprobacion");
				eleBalanza.setAttribute("Version", "1.1");
				// Dashes are stripped from the RFC here and again in the file names below.
				eleBalanza.setAttribute("RFC", rstSqls[1].getString("RFC").replace("-", ""));
				eleBalanza.setAttribute("Mes", strMes);
				eleBalanza.setAttribute("Anio", strAno);
				
				if(objCFD.getCFD() != null)
				{
					eleBalanza.setAttribute("Certificado", objCFD.getCFD().getCertificadoBase64());
					eleBalanza.setAttribute("noCertificado", objCFD.getNroCertificado());
				}
				
				eleBalanza.setAttribute("TipoEnvio", doSetVariables.getTipoBalanza());
				
				// The type is compared case-insensitively here and at the file-name choice, so any
				// value other than C takes the BN suffix.
				if(doSetVariables.getTipoBalanza().equalsIgnoreCase("C")){
					
					// The max() query always gives one row; with no earlier record its ULTFECHA is null.
					if(!rstSqls[2].first() || rstSqls[2].getDateTime("ULTFECHA") == null){
						throw new Exception("Selecciono Balanza Complementaria y no hay registro de Balanza Nomal");
					}else{
						rstSqls[2].first();
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						String strUltFecha = df.format(rstSqls[2].getDateTime("ULTFECHA"));
						eleBalanza.setAttribute("FechaModBal", strUltFecha);
					}
					
				}
				
				// Rewinds so the next() loop starts at the first balance row.
				rstSqls[0].beforeFirst();
				
				while(rstSqls[0].next()) {  
					
					Element eleCuentas = xmlDoc.createElement("BCE:Ctas");
					
					// The debit and credit columns of each balance are added into one figure, e.g.
					// 0 debit and 250 credit give 250.
					double dblSaldoIni = rstSqls[0].getDouble("MSGPOLI03_DSALDOINI") + rstSqls[0].getDouble("MSGPOLI03_HSALDOINI");
					double dblSaldoFin = rstSqls[0].getDouble("MSGPOLI03_DSALDOFIN") + rstSqls[0].getDouble("MSGPOLI03_HSALDOFIN");
					double dblDebe     = rstSqls[0].getDouble("MSGPOLI03_DEBE");
					double dblHaber    = rstSqls[0].getDouble("MSGPOLI03_HABER");
					
					eleCuentas.setAttribute("NumCta", rstSqls[0].getString("SICCONT02_CODEXT").trim());
					// Each amount is passed with 2 decimals, and its string is read back before
					// the next setNumber call overwrites it.
					objNum.setNumber(dblSaldoIni, 2); eleCuentas.setAttribute("SaldoIni", objNum.getNumberStr());
					objNum.setNumber(dblDebe, 2);     eleCuentas.setAttribute("Debe",     objNum.getNumberStr());
					objNum.setNumber(dblHaber, 2);    eleCuentas.setAttribute("Haber",    objNum.getNumberStr());
					objNum.setNumber(dblSaldoFin, 2); eleCuentas.setAttribute("SaldoFin", objNum.getNumberStr());
					eleBalanza.appendChild(eleCuentas);
				}
				
				xmlDoc.appendChild(eleBalanza);                       
				
					// The audit row is inserted and committed before the XML is written, so it
					// stays even if grabaXML or doSaveZip fails. Its MSGPOLI14_FAPL is the date a
					// later complementary run reads as ULTFECHA.
					rstSqls[3].moveToInsertRow();
					rstSqls[3].updateInt("RELA_SOCSYST01", new Integer(getParametro("EMPRESA")));
					rstSqls[3].updateInt("ID_MSGPOLI14", -1);
					rstSqls[3].updateString("MSGPOLI14_TIPO", doSetVariables.getTipoBalanza());
					// TOTALCTAS comes from the company row, not from a count of the balance rows.
					rstSqls[3].updateInt("MSGPOLI14_TOTCTAS", rstSqls[1].getInt("TOTALCTAS"));
					rstSqls[3].updateInt("MSGPOLI14_ANO", new Integer(strAno));
					rstSqls[3].updateInt("MSGPOLI14_MES", new Integer(strMes));
					rstSqls[3].updateDateTime("MSGPOLI14_FAPL", JAMLibKernel.getFecha());
					rstSqls[3].insertRow();
					rstSqls[3].moveToCurrentRow();
					
			        // Commits the pending insert on rstSqls[3] as one transaction.
			        JAMDataActionsGroup write = new JAMDataActionsGroup();
					write.addAction(rstSqls[3], new String[]{"NAME=MSGPOLI14;ID_MSGPOLI14"});
					JAMClienteDB.setTransaction(write);
					
					String strArchivoXml = null;
					String strArchivoZip = null;
					
					if(doSetVariables.getTipoBalanza().equalsIgnoreCase("C")){
					  // Name is RFC without dashes, year, padded month and a BC or BN suffix, e.g.
					  // <RFC><ANO>03BN.XML for a normal balance in month 3.
					  strArchivoXml = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "BC.XML";
					  strArchivoZip = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "BC.ZIP";
					}else{
					  strArchivoXml = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "BN.XML"; 
					  strArchivoZip = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "BN.ZIP";
					}
					
					grabaXML(strArchivoXml);
					jam10seguridad.doSaveZip(strArchivoXml, strArchivoZip);
			}else{
				throw new Exception("Error. No se ha encontrado RFC de la Empresa o el Catálogo de Cuentas");
			}
			
		} catch (Exception e) {JAMUtil.showDialog("Error al leer datos de configuracion : " + e.getMessage());}
		
	}

	/**
	 * Checks that a parameter is a whole number before it goes into SQL: null becomes the literal
	 * null, " 07 " becomes 7, and text such as 7a throws NumberFormatException.
	 */
	private static String numero(String valor) {
		if (valor == null) return "null";
		return String.valueOf(Long.parseLong(valor.trim()));
	}

}
