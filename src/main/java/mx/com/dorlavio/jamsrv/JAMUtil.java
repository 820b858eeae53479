package mx.com.dorlavio.jamsrv;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

/**
 * Utilerias de texto, archivos y mensajes.
 */
public class JAMUtil {

	public static String JAMConvNullStr(String argValor) {
		if (argValor == null) return "";
		return argValor;
	}

	/**
	 * Rellena argValor por la izquierda con argRelleno hasta argLongitud caracteres: "123" da "0000123".
	 */
	public static String JAMRefill(String argValor, String argRelleno, int argLongitud) {
		StringBuilder sbReto = new StringBuilder(JAMConvNullStr(argValor));
		while (sbReto.length() < argLongitud) sbReto.insert(0, argRelleno);
		return sbReto.toString();
	}

	public static String getComillas() {
		return "\"";
	}

	public static String getCrlf() {
		return System.lineSeparator();
	}

	public static byte[] getBytes(String argPath) throws IOException {
		return Files.readAllBytes(Paths.get(argPath));
	}

	public static void setBytesFile(String argPath, byte[] argBytes) throws IOException {
		Files.write(Paths.get(argPath), argBytes);
	}

	/**
	 * Avisa al usuario: un dialogo donde hay pantalla, si no el mensaje en la salida de error.
	 */
	public static void showDialog(String argMensaje) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(argMensaje);
		} else {
			JOptionPane.showMessageDialog(null, argMensaje);
		}
	}

}
