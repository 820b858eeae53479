package erp;

import java.lang.reflect.InvocationTargetException;

import mx.com.dorlavio.cfd.contabilidad.jam02variables;

/**
 * STAND-IN (stubs/): la parte del ejecutor de reportes del ERP que toca a esta biblioteca. Fija el
 * tipo de balanza cuando se da y crea la clase del reporte por su nombre con la cadena de comando.
 * Uso: EjecutaReporte <clase> <comando> [N|C]
 */
public class EjecutaReporte {

	public static Object ejecuta(String argClase, String argComando, String argTipoBalanza) throws Exception {
		if (argTipoBalanza != null) jam02variables.doSetVariables.setTipoBalanza(argTipoBalanza);
		try {
			return Class.forName(argClase).getConstructor(String.class).newInstance(argComando);
		} catch (InvocationTargetException e) {
			// El error del reporte, no el de la reflexion
			throw (Exception) e.getCause();
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Uso: EjecutaReporte <clase> <comando> [N|C]");
			System.exit(2);
		}
		ejecuta(args[0], args[1], args.length > 2 ? args[2] : null);
	}

}
