/*
 * Builds a journal-entries XML (root PLZ:Polizas) for the entry whose id comes in IDCTRONCAL, then
 * writes it and a zip copy. The view query returns the matching ids. For each one, a
 * doXmlReferencias object supplies the header values, the entry fields and a detail row set, and
 * each detail row becomes a PLZ:Transaccion. The root attributes and file names are set once, from
 * the first row. Any exception is shown in a dialog and is not rethrown.
 */
package mx.com.dorlavio.cfd.contabilidad;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class rep_msgpoli01_polizas extends jam01modelo implements jam02variables{

	public rep_msgpoli01_polizas(String argComando) throws Exception {
		super(argComando);
		
		try {
			
			String strArchivoXml  = null;
			String strArchivoZip  = null;
			String strId   = getParametro("IDCTRONCAL");
			getParametro("ANO");
			getParametro("MES");
			
			// numero rejects a non-numeric id before the SQL is built; the query returns only
			// ID_MSGPOLI01.
			String strSql = "Select ID_MSGPOLI01 FROM VW_MSGPOLI01 WHERE ID_MSGPOLI01 = " + numero(strId);
			
			JAMRowSet rstMsgPoli01 = JAMClienteDB.getRowSets(new String[]{strSql})[0];
			// Marks the first row, which alone fills the root attributes and the file names.
			boolean logEntra = true;
			
			Document xmlDoc = doDocXml("PLZ:Polizas");
			Element elePolizas = xmlDoc.createElement("PLZ:Polizas");
			
			rstMsgPoli01.beforeFirst();
			
			while(rstMsgPoli01.next()) 
			{
				
				// A new doXmlReferencias is built for each matching id and serves both the header
				// and the detail loop.
				doXmlReferencias objRefe = new doXmlReferencias(rstMsgPoli01.getInt("ID_MSGPOLI01"));
				
				if(logEntra){
					logEntra = false;
					
					elePolizas.setAttribute("xsi:schemaLocation", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/PolizasPeriodo http://www.sat.gob.mx/esquemas/ContabilidadE/1_1/PolizasPeriodo/PolizasPeriodo_1_1.xsd");
					elePolizas.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
					elePolizas.setAttribute("xmlns:PLZ", "www.sat.gob.mx/esquemas/ContabilidadE/1_1/PolizasPeriodo");
					elePolizas.setAttribute("Version", objRefe.getVersion());
					elePolizas.setAttribute("RFC", objRefe.getRfc());
					elePolizas.setAttribute("Mes", objRefe.getMes());
					elePolizas.setAttribute("Anio", objRefe.getAno());
					// TipoSolicitud is fixed at AF, while NumOrden comes from objRefe.
					elePolizas.setAttribute("TipoSolicitud", "AF");
					elePolizas.setAttribute("NumOrden", objRefe.getNumOrden());
					
					// Name is the RFC with dashes removed, then year and month as objRefe returns
					// them, then the PL suffix.
					strArchivoXml  = objRefe.getRfc().replace("-", "") + objRefe.getAno() + objRefe.getMes() + "PL.XML";
					strArchivoZip  = objRefe.getRfc().replace("-", "") + objRefe.getAno() + objRefe.getMes() + "PL.ZIP"; 
				}
				
				Element elePoliza = xmlDoc.createElement("PLZ:Poliza");
				
				elePoliza.setAttribute("NumUnIdenPol", objRefe.getNum());
				elePoliza.setAttribute("Fecha", objRefe.getFecha());
				elePoliza.setAttribute("Concepto", objRefe.getConcepto());
				
				JAMRowSet rstMsgPoli02 = objRefe.getRowSet();
				// Rewinds the detail rows so every one is read.
				rstMsgPoli02.beforeFirst();
				
				while(rstMsgPoli02.next()){
					
					// Takes the current detail row before the per-transaction getters below are
					// read.
					objRefe.letLeeRegistro(rstMsgPoli02);
					
					Element eleTransaccion = xmlDoc.createElement("PLZ:Transaccion");
					
					eleTransaccion.setAttribute("NumCta", objRefe.getCtaCodigo());
					eleTransaccion.setAttribute("DesCta", objRefe.getCtaConcepto());
					// The transaction's Concepto comes from getUuidRfcReceptor, while the Poliza's
					// Concepto above uses getConcepto.
					eleTransaccion.setAttribute("Concepto", objRefe.getUuidRfcReceptor());
					eleTransaccion.setAttribute("Debe", objRefe.getDebe());
					eleTransaccion.setAttribute("Haber", objRefe.getHaber());
					
					// Each optional child is added only when its key getter is non-null, so a
					// transaction can carry any mix of CompNal, Cheque and Transferencia, or none
					// of them.
					if(objRefe.getUuid() != null){
						Element eleComprobante = xmlDoc.createElement("PLZ:CompNal");
						eleComprobante.setAttribute("UUID_CFDI", objRefe.getUuid());
						eleComprobante.setAttribute("Monto", objRefe.getUuidMonto());
						eleComprobante.setAttribute("RFC", objRefe.getUuidRfc());
						eleTransaccion.appendChild(eleComprobante);
					}
					
					if(objRefe.getCheque() != null){
						Element eleCheque = xmlDoc.createElement("PLZ:Cheque");
						eleCheque.setAttribute("Num", objRefe.getCheque());
						eleCheque.setAttribute("Banco", objRefe.getChequeBanco());
						eleCheque.setAttribute("CtaOri", objRefe.getChequeCuenta());
						eleCheque.setAttribute("Fecha", objRefe.getChequeFecha());
						eleCheque.setAttribute("Monto", objRefe.getChequeMonto());
						eleCheque.setAttribute("Benef", objRefe.getChequeBenef());
						eleCheque.setAttribute("RFC", objRefe.getChequeRfc());
						eleTransaccion.appendChild(eleCheque);
					}
					
					if(objRefe.getTrans() != null){
						Element eleTrans = xmlDoc.createElement("PLZ:Transferencia");
						eleTrans.setAttribute("CtaOri", objRefe.getTransCuentaOri());
						eleTrans.setAttribute("BancoOri", objRefe.getTransBancoOri());
						eleTrans.setAttribute("Monto", objRefe.getTransMonto());
						eleTrans.setAttribute("CtaDest", objRefe.getTransCuentaDes());
						eleTrans.setAttribute("BancoDest", objRefe.getTransBancoDes());
						eleTrans.setAttribute("Fecha", objRefe.getTransFecha());
						eleTrans.setAttribute("Benef", objRefe.getTransBenef());
						eleTrans.setAttribute("RFC", objRefe.getTransRfc());
						eleTransaccion.appendChild(eleTrans);
					}
					
					elePoliza.appendChild(eleTransaccion);
				}
				
				elePolizas.appendChild(elePoliza);
			}
			
			// With no matching row, the root has no attributes and both file names are still null
			// when passed on.
			xmlDoc.appendChild(elePolizas);
			grabaXML(strArchivoXml);
			jam10seguridad.doSaveZip(strArchivoXml, strArchivoZip);
			
		} catch (Exception e) {
			JAMUtil.showDialog(e.getMessage());
		}
		
	}

	/**
	 * Null gives the SQL literal null and surrounding whitespace is trimmed. A non-numeric id
	 * throws NumberFormatException, which ends in the dialog.
	 */
	private static String numero(String valor) {
		if (valor == null) return "null";
		return String.valueOf(Long.parseLong(valor.trim()));
	}

}
