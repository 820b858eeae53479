package org.tempuri;

import java.rmi.RemoteException;

import org.datacontract.schemas._2004._07.Sat_Cfdi_Negocio_ConsultaCfdi_Servicio.Acuse;

/**
 * STAND-IN (stubs/): servicio de consulta de CFDI del SAT, como lo llama jam40Sat.
 */
public interface IConsultaCFDIService extends java.rmi.Remote {

	Acuse consulta(String expresionImpresa) throws RemoteException;

}
