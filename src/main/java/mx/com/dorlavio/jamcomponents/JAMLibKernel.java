package mx.com.dorlavio.jamcomponents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

/**
 * Configuracion local de la aplicacion. Cada clave se lee de las propiedades del sistema (-Dclave=valor),
 * luego del archivo jamcfd.properties del directorio de trabajo y por ultimo toma su valor por omision.
 */
public class JAMLibKernel {

	public static final String ARCHIVO_CONFIGURACION = "jamcfd.properties";

	private static Properties prpConfiguracion = null;

	/**
	 * Raiz local de los archivos, terminada en separador. Los reportes graban en ella el nombre en
	 * mayusculas.
	 */
	public static final String JAMURL_ROOT_LOCAL_IMG = getRaiz(getConfiguracion("jam.raiz.local", "ARCHIVOS/"));

	public static String getConfiguracion(String argClave, String argOmision) {
		String strValor = System.getProperty(argClave);
		if (strValor != null) return strValor;
		if (prpConfiguracion == null) {
			Properties prpTmp = new Properties();
			File filConfig = new File(ARCHIVO_CONFIGURACION);
			if (filConfig.isFile()) {
				try (InputStream in = new FileInputStream(filConfig)) {
					prpTmp.load(in);
				} catch (IOException e) {
					System.err.println("No se pudo leer " + ARCHIVO_CONFIGURACION + " : " + e.getMessage());
				}
			}
			prpConfiguracion = prpTmp;
		}
		return prpConfiguracion.getProperty(argClave, argOmision);
	}

	/**
	 * La carpeta dada, creada si falta y terminada en separador.
	 */
	public static String getRaiz(String argCarpeta) {
		new File(argCarpeta).mkdirs();
		if (argCarpeta.endsWith("/") || argCarpeta.endsWith(File.separator)) return argCarpeta;
		return argCarpeta + File.separator;
	}

	public static Date getFecha() {
		return new Date();
	}

}
