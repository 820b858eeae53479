package org.datacontract.schemas._2004._07.Sat_Cfdi_Negocio_ConsultaCfdi_Servicio;

/**
 * STAND-IN (stubs/): acuse del servicio de consulta de CFDI del SAT, como lo lee jam40Sat.
 */
public class Acuse {

	private String codigoEstatus = null;
	private String estado = null;

	public Acuse(String codigoEstatus, String estado) {
		this.codigoEstatus = codigoEstatus;
		this.estado = estado;
	}

	public String getCodigoEstatus() {
		return codigoEstatus;
	}

	public String getEstado() {
		return estado;
	}

}
