/*
 * Builds the chart-of-accounts XML (root catalogocuentas:Catalogo) for the company parameter and
 * writes it with a zip copy. One query lists the accounts ordered by SICCONT02_CODIGO, and the
 * other gives the company RFC, year and month. Unlike the balance and journal builders, errors are
 * rethrown wrapped in a new Exception rather than shown in a dialog.
 */
package mx.com.dorlavio.cfd.contabilidad;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class siccont02 extends jam01modelo{

	public siccont02(String argComando) throws Exception {
		super(argComando);
		
		try 
		{
			
			String[] strSql = new String[2];
			strSql[0] = "select * from REP_SICCONT02_XML WHERE RELA_SOCSYST01 = " + numero(getParametro("EMPRESA")) +  " ORDER BY SICCONT02_CODIGO";
			strSql[1] = "select * from PRD_SICCONT02_XML(" + numero(getParametro("EMPRESA")) + ")";
			
			JAMRowSet[] rstSqls = JAMClienteDB.getRowSets(strSql);
			
			// Both the account list and the company row must have rows; otherwise the else branch
			// throws.
			if(rstSqls[0].getRowcount()!=0 && rstSqls[1].getRowcount()!=0){
				rstSqls[1].first();
				// Year and month come from the company row, not from parameters; month 3 is padded
				// to 03 below.
				String strAno = new Integer(rstSqls[1].getInt("ANO")).toString();
				String strMes = new Integer(rstSqls[1].getInt("MES")).toString();
				
				if (strMes.length() == 1){strMes = "0" + strMes;}
				
				Document xmlDoc = doDocXml("catalogocuentas:Catalogo");
				Element eleCatalogo = xmlDoc.createElement("catalogocuentas:Catalogo");
				eleCatalogo.setAttribute("xsi:schemaLocation", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/CatalogoCuentas http://www.sat.gob.mx/esquemas/ContabilidadE/1_1/CatalogoCuentas/CatalogoCuentas_1_1.xsd");
				eleCatalogo.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
				eleCatalogo.setAttribute("xmlns:catalogocuentas", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/CatalogoCuentas");
				eleCatalogo.setAttribute("Version", "1.1");
				eleCatalogo.setAttribute("RFC", rstSqls[1].getString("RFC").replace("-", ""));
				eleCatalogo.setAttribute("Mes", strMes);
				eleCatalogo.setAttribute("Anio", strAno);
				
				rstSqls[0].beforeFirst();
				
				while(rstSqls[0].next()) {
					
					// Accounts with a null or empty grouping code are skipped and get no Ctas
					// element.
					if(JAMUtil.JAMConvNullStr(rstSqls[0].getString("SICCONT02_CODAGRUP")).equalsIgnoreCase("") == false){
						
						Element eleCuentas = xmlDoc.createElement("catalogocuentas:Ctas");
						
						eleCuentas.setAttribute("CodAgrup",  JAMUtil.JAMConvNullStr(rstSqls[0].getString("SICCONT02_CODAGRUP")));
						eleCuentas.setAttribute("NumCta",    rstSqls[0].getString("SICCONT02_CODEXT").trim());
						eleCuentas.setAttribute("Desc",      rstSqls[0].getString("SICCONT02_DESCRI").trim());
						eleCuentas.setAttribute("Nivel",     rstSqls[0].getString("SOCSYST06_NIVEL").trim());
						eleCuentas.setAttribute("Natur",     rstSqls[0].getString("TIPO").trim());
						
						// SubCtaDe is written only when the column is non-null.
						if(rstSqls[0].getString("SUBCTADE") != null) eleCuentas.setAttribute("SubCtaDe", JAMUtil.JAMConvNullStr(rstSqls[0].getString("SUBCTADE").trim()));
						eleCatalogo.appendChild(eleCuentas);
					}
				}
				
				xmlDoc.appendChild(eleCatalogo);
				
				// Name is RFC without dashes, year, padded month and the CT suffix.
				String strArchivoXml = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "CT.XML";
				String strArchivoZip = rstSqls[1].getString("RFC").replace("-", "") + strAno + strMes + "CT.ZIP";
				
				grabaXML(strArchivoXml);
				jam10seguridad.doSaveZip(strArchivoXml, strArchivoZip);
				
			}else{
				throw new Exception("Error. No se ha encontrado RFC de la Empresa o el Catálogo de Cuentas");
			}
			
		} catch (Exception e) {throw new Exception("Error al leer datos de configuracion : " + e.getMessage());}
		
	}

	/**
	 * Turns a parameter into a whole-number literal for the SQL, e.g. " 12 " becomes 12. Null
	 * gives null, and non-numeric text throws.
	 */
	private static String numero(String valor) {
		if (valor == null) return "null";
		return String.valueOf(Long.parseLong(valor.trim()));
	}

}
