/*
 * Spells an amount in capitals for invoices: the constructor rounds it to two decimals,
 * JAMPalabras splits it into whole pesos and cents, and getEntero breaks the pesos into millions,
 * thousands and a remainder that getCientos spells from the three tables.
 */
package mx.com.dorlavio.jamcomponents;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Importe con letra como lo llevan las facturas: "2320.00" da
 * "DOS MIL TRESCIENTOS VEINTE PESOS 00/100 M.N.".
 */
public class JAMNumeroPalabras {

	/**
	 * Words for 0 to 29, used whole below 30; index 0 is empty so zero parts vanish after trim,
	 * e.g. getCientos(300) gives TRESCIENTOS.
	 */
	private static final String[] UNIDADES = { "", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE",
			"DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE",
			"VEINTE", "VEINTIUN", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", "VEINTISEIS", "VEINTISIETE",
			"VEINTIOCHO", "VEINTINUEVE" };
	/**
	 * Tens from 30 up; slots 0 to 2 stay empty because getCientos never reaches them.
	 */
	private static final String[] DECENAS = { "", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA", "NOVENTA" };
	private static final String[] CENTENAS = { "", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS",
			"SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS" };

	private BigDecimal bdImporte = null;

	public JAMNumeroPalabras(String argImporte) {
		bdImporte = new BigDecimal(argImporte.trim()).setScale(2, RoundingMode.HALF_UP);
	}

	public String JAMPalabras() {
		long lngEntero = bdImporte.longValue();
		// Cents are the fraction times 100, as digits: 2320.05 leaves 0.05, giving 5, padded below
		// to 05.
		String strCentavos = bdImporte.remainder(BigDecimal.ONE).movePointRight(2).abs().toBigInteger().toString();
		if (strCentavos.length() == 1) strCentavos = "0" + strCentavos;
		String strMoneda = "PESOS";
		if (lngEntero == 1) strMoneda = "PESO";
		else if (lngEntero >= 1000000 && lngEntero % 1000000 == 0) strMoneda = "DE PESOS";
		return getEntero(lngEntero) + " " + strMoneda + " " + strCentavos + "/100 M.N.";
	}

	private static String getEntero(long argNumero) {
		if (argNumero == 0) return "CERO";
		String strReto = "";
		long lngMillones = argNumero / 1000000;
		long lngMiles = (argNumero / 1000) % 1000;
		long lngResto = argNumero % 1000;
		if (lngMillones == 1) strReto = "UN MILLON ";
		else if (lngMillones > 1) strReto = getEntero(lngMillones) + " MILLONES ";
		// A single thousand reads MIL, not UN MIL; 2320 gives DOS MIL, then getCientos(320) adds
		// TRESCIENTOS VEINTE.
		if (lngMiles == 1) strReto += "MIL ";
		else if (lngMiles > 1) strReto += getCientos((int) lngMiles) + " MIL ";
		strReto += getCientos((int) lngResto);
		return strReto.trim();
	}

	private static String getCientos(int argNumero) {
		if (argNumero == 100) return "CIEN";
		String strReto = CENTENAS[argNumero / 100];
		int intDecenas = argNumero % 100;
		if (intDecenas < 30) return (strReto + " " + UNIDADES[intDecenas]).trim();
		strReto += " " + DECENAS[intDecenas / 10];
		if (intDecenas % 10 != 0) strReto += " Y " + UNIDADES[intDecenas % 10];
		return strReto.trim();
	}

}
