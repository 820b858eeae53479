package mx.com.dorlavio.jamsica;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.util.jam20CFDException;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

/**
 * CFD de la empresa para firmar los reportes contables, armado con su renglon de configuracion
 * (SOCSYST01_CFD). Empresa -1 toma la primera empresa configurada.
 */
public class SicCont02CFD {

	private jamcfd objCFD = null;

	public SicCont02CFD(int argEmpresa, int argModalidad, int argIdTroncal) throws Exception {
		JAMRowSet rstCfd = JAMClienteDB.getRowSet("select * from SOCSYST01_CFD where RELA_SOCSYST01 = ? or ? = -1 order by RELA_SOCSYST01",
				argEmpresa, argEmpresa);
		// Sin renglon o sin certificado no hay con que firmar.
		if (rstCfd.first() && new File(JAMLibKernel.JAMURL_ROOT_LOCAL_IMG + rstCfd.getString("SOCSYST01_FE_CER")).isFile())
			objCFD = new jamcfd(argModalidad, argIdTroncal, rstCfd);
	}

	public jamcfd getCFD() {
		return objCFD;
	}

	/**
	 * El numero del certificado: el SAT lo numera con su serie, cuyos bytes son sus 20 digitos ASCII.
	 */
	public String getNroCertificado() throws jam20CFDException {
		try {
			X509Certificate objCer = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(objCFD.getCertificadoBase64())));
			return new String(objCer.getSerialNumber().toByteArray(), StandardCharsets.US_ASCII);
		} catch (jam20CFDException e) {
			throw e;
		} catch (Exception e) {
			throw new jam20CFDException("Error al leer el certificado : " + e.getMessage());
		}
	}

}
