package org.tempuri;

import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.datacontract.schemas._2004._07.Sat_Cfdi_Negocio_ConsultaCfdi_Servicio.Acuse;

import pac.ServicioTimbrado;

/**
 * STAND-IN (stubs/): el servicio de consulta de CFDI del SAT, que no se puede tener aqui. Contesta con
 * el registro del PAC de prueba (pac.ServicioTimbrado): "Vigente" si ese UUID se timbro para ese
 * emisor, receptor y total; "No Encontrado" si no.
 */
public class ConsultaCFDIServiceLocator {

	public IConsultaCFDIService getBasicHttpBinding_IConsultaCFDIService() throws ServiceException {
		return new IConsultaCFDIService() {
			public Acuse consulta(String expresionImpresa) {
				// ?re=<rfc emisor>&rr=<rfc receptor>&tt=<total>&id=<uuid>
				Map<String, String> mapDatos = new HashMap<String, String>();
				for (String strPar : expresionImpresa.replaceFirst("^\\?", "").split("&")) {
					int intIgual = strPar.indexOf('=');
					if (intIgual != -1) mapDatos.put(strPar.substring(0, intIgual), strPar.substring(intIgual + 1));
				}
				if (ServicioTimbrado.isTimbrado(mapDatos.get("re"), mapDatos.get("rr"), mapDatos.get("tt"), mapDatos.get("id")))
					return new Acuse("S - Comprobante encontrado en el registro del PAC", "Vigente");
				return new Acuse("N - Comprobante no registrado para esos datos", "No Encontrado");
			}
		};
	}

}
