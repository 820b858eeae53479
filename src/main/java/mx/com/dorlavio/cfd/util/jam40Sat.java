/*
 * Asks the SAT CFDI query service for the status of one invoice during construction and keeps the
 * result for the three getters. The query string has the same layout as the QR code data. The
 * total is sent exactly as passed, with no formatting applied here.
 */
package mx.com.dorlavio.cfd.util;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.datacontract.schemas._2004._07.Sat_Cfdi_Negocio_ConsultaCfdi_Servicio.Acuse;
import org.tempuri.ConsultaCFDIServiceLocator;
import org.tempuri.IConsultaCFDIService;

public class jam40Sat {
	public static final String ERROR = "Error";
	private String strEstado = null;
	private String strCodigoStatus = null;
	/**
	 * Starts true, so any status other than "Cancelado" or "No Encontrado" counts as validated.
	 */
	private boolean logValidado = true;
	
	public jam40Sat(String rfcEmisor,String rfcReceptor,String total,String uuid) {
		try {
			String querySend = "?re=" + rfcEmisor + "&rr=" + rfcReceptor + "&tt=" + total + "&id=" + uuid; 
			ConsultaCFDIServiceLocator locator = new ConsultaCFDIServiceLocator();
			IConsultaCFDIService service = locator.getBasicHttpBinding_IConsultaCFDIService();
			Acuse acuse = service.consulta(querySend);
			strEstado = acuse.getEstado();
			strCodigoStatus = acuse.getCodigoEstatus();
			if(strEstado.equalsIgnoreCase("Cancelado") || strEstado.equalsIgnoreCase("No Encontrado")) {
				logValidado = false;
			}
		}catch (ServiceException e) {
			// On a service or remote failure, getEstado returns ERROR and getEstatus returns the
			// exception message instead of the service's code.
			strEstado = ERROR;
			strCodigoStatus = e.getMessage();
			logValidado = false;
		}catch(RemoteException e) {
			strEstado = ERROR;
			strCodigoStatus = e.getMessage();
			logValidado = false;
		}		
	}	

	public String getEstado() {
		return strEstado;
	}

	public String getEstatus() {
		return strCodigoStatus;
	}
	public boolean isValidado() {
		return logValidado;
	}

}
