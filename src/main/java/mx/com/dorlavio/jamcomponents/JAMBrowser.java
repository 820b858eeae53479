package mx.com.dorlavio.jamcomponents;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;

/**
 * Muestra un archivo en el navegador del escritorio; sin escritorio imprime su ruta.
 */
public class JAMBrowser {

	public static void displayURL(String argPath) {
		try {
			if (!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new File(argPath).toURI());
				return;
			}
		} catch (Exception e) {
			System.err.println("No se pudo abrir el navegador : " + e.getMessage());
		}
		System.out.println(argPath);
	}

}
