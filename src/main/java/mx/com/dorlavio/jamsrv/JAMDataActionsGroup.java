package mx.com.dorlavio.jamsrv;

import java.util.Vector;

/**
 * Grupo de escrituras que JAMClienteDB.setTransaction hace en una sola transaccion. Cada accion es un
 * JAMRowSet con sus renglones insertados y sus parametros, como "NAME=MSGPOLI14;ID_MSGPOLI14"
 * (la entidad y su columna llave).
 */
public class JAMDataActionsGroup {

	private Vector<JAMRowSet> vctRowSets = new Vector<JAMRowSet>();
	private Vector<String[]> vctParametros = new Vector<String[]>();

	public void addAction(JAMRowSet argRowSet, String[] argParametros) {
		vctRowSets.add(argRowSet);
		vctParametros.add(argParametros);
	}

	public int getCount() { return vctRowSets.size(); }

	public JAMRowSet getRowSet(int argIndex) { return vctRowSets.get(argIndex); }

	/**
	 * La columna llave de la accion: lo que sigue al ';' del parametro NAME.
	 */
	public String getLlave(int argIndex) {
		for (String strParametro : vctParametros.get(argIndex)) {
			if (strParametro.toUpperCase().startsWith("NAME=") && strParametro.indexOf(';') != -1)
				return strParametro.substring(strParametro.indexOf(';') + 1).trim();
		}
		return null;
	}

}
