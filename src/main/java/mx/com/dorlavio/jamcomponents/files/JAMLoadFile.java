package mx.com.dorlavio.jamcomponents.files;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;

/**
 * Envia un archivo a la carpeta de archivos del servidor (configuracion jam.raiz.servidor).
 */
public class JAMLoadFile {

	private String strPath = null;
	/** Si el tipo (la extension) del archivo enviado va en mayusculas */
	private boolean logUpperTipo = true;

	public JAMLoadFile(String argPath) {
		strPath = argPath;
	}

	public void setUpperTipo(boolean argUpperTipo) {
		logUpperTipo = argUpperTipo;
	}

	/**
	 * Copia el archivo al servidor y dice si se pudo.
	 */
	public boolean JAMStar() {
		try {
			File filOrigen = new File(strPath);
			String strNombre = filOrigen.getName();
			int intPunto = strNombre.lastIndexOf('.');
			if (logUpperTipo && intPunto != -1)
				strNombre = strNombre.substring(0, intPunto) + strNombre.substring(intPunto).toUpperCase();
			String strDestino = JAMLibKernel.getRaiz(JAMLibKernel.getConfiguracion("jam.raiz.servidor", "ARCHIVOS/SERVIDOR/"));
			Files.copy(filOrigen.toPath(), new File(strDestino + strNombre).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception e) {
			System.err.println("Error al enviar " + strPath + " : " + e.getMessage());
			return false;
		}
	}

}
