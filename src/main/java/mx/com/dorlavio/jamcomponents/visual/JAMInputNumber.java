package mx.com.dorlavio.jamcomponents.visual;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numero capturado. getNumberStr lo da como texto plano: punto decimal, sin separador de miles,
 * con los decimales pedidos, sea cual sea el locale.
 */
public class JAMInputNumber {

	public static final int JAMDBL = 0;
	public static final int JAMINT = 1;

	private String strNumero = "";

	/**
	 * El ancho y el tipo son del campo en pantalla; el texto no depende de ellos.
	 */
	public JAMInputNumber(int argAncho, int argTipo) {
	}

	public void setNumber(double argNumero, int argDecimales) {
		strNumero = BigDecimal.valueOf(argNumero).setScale(argDecimales, RoundingMode.HALF_UP).toPlainString();
	}

	public void setNumber(int argNumero) {
		strNumero = Integer.toString(argNumero);
	}

	public String getNumberStr() {
		return strNumero;
	}

}
