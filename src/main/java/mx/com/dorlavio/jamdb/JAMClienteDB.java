package mx.com.dorlavio.jamdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;

/**
 * Cliente JDBC de la base de datos de la empresa. La conexion sale de la configuracion:
 * jam.bd.url, jam.bd.usuario y jam.bd.clave.
 */
public class JAMClienteDB {

	private static Connection getConexion() throws SQLException {
		Properties prpConexion = new Properties();
		prpConexion.setProperty("user", JAMLibKernel.getConfiguracion("jam.bd.usuario", "SYSDBA"));
		prpConexion.setProperty("password", JAMLibKernel.getConfiguracion("jam.bd.clave", ""));
		prpConexion.setProperty("charSet", "UTF-8");
		// Los alias de las consultas (select ... ULTFECHA) nombran sus columnas.
		prpConexion.setProperty("columnLabelForName", "true");
		return DriverManager.getConnection(JAMLibKernel.getConfiguracion("jam.bd.url",
				"jdbc:firebirdsql://localhost:3050//var/lib/firebird/3.0/data/jamcfd.fdb"), prpConexion);
	}

	/**
	 * Un JAMRowSet por sentencia, en orden; null donde la sentencia es null. Una sentencia que no
	 * devuelve renglones se ejecuta y da un conjunto vacio.
	 */
	public static JAMRowSet[] getRowSets(String[] argSqls) throws SQLException {
		JAMRowSet[] arrReto = new JAMRowSet[argSqls.length];
		try (Connection conn = getConexion(); Statement stmt = conn.createStatement()) {
			for (int i = 0; i < argSqls.length; i++) {
				if (argSqls[i] == null) continue;
				if (stmt.execute(argSqls[i]))
					arrReto[i] = new JAMRowSet(stmt.getResultSet());
				else
					arrReto[i] = new JAMRowSet();
			}
		}
		return arrReto;
	}

	/**
	 * El resultado de una consulta con parametros.
	 */
	public static JAMRowSet getRowSet(String argSql, Object... argParametros) throws SQLException {
		try (Connection conn = getConexion(); PreparedStatement stmt = conn.prepareStatement(argSql)) {
			for (int i = 0; i < argParametros.length; i++) stmt.setObject(i + 1, argParametros[i]);
			return new JAMRowSet(stmt.executeQuery());
		}
	}

	/**
	 * Inserta en una transaccion los renglones agregados a cada JAMRowSet del grupo, en la tabla de
	 * su consulta. La columna llave que lleva -1 se omite y la base le da un id nuevo.
	 */
	public static void setTransaction(JAMDataActionsGroup argGrupo) throws SQLException {
		try (Connection conn = getConexion()) {
			conn.setAutoCommit(false);
			try {
				for (int a = 0; a < argGrupo.getCount(); a++) {
					CachedRowSet crsDatos = argGrupo.getRowSet(a).getRowSet();
					ResultSetMetaData rsmd = crsDatos.getMetaData();
					String strLlave = argGrupo.getLlave(a);
					crsDatos.beforeFirst();
					while (crsDatos.next()) {
						if (!crsDatos.rowInserted()) continue;
						StringBuilder sbColumnas = new StringBuilder();
						StringBuilder sbValores = new StringBuilder();
						Vector<Integer> vctIndices = new Vector<Integer>();
						for (int c = 1; c <= rsmd.getColumnCount(); c++) {
							Object objValor = crsDatos.getObject(c);
							if (rsmd.getColumnName(c).equalsIgnoreCase(strLlave) && objValor instanceof Number
									&& ((Number) objValor).intValue() == -1) continue;
							sbColumnas.append(sbColumnas.length() == 0 ? "" : ",").append(rsmd.getColumnName(c));
							sbValores.append(sbValores.length() == 0 ? "?" : ",?");
							vctIndices.add(c);
						}
						String strSql = "INSERT INTO " + rsmd.getTableName(1) + " (" + sbColumnas + ") VALUES (" + sbValores + ")";
						try (PreparedStatement stmt = conn.prepareStatement(strSql)) {
							for (int p = 0; p < vctIndices.size(); p++) {
								Object objValor = crsDatos.getObject(vctIndices.get(p));
								if (objValor == null) stmt.setNull(p + 1, rsmd.getColumnType(vctIndices.get(p)));
								else stmt.setObject(p + 1, objValor);
							}
							stmt.executeUpdate();
						}
					}
				}
				conn.commit();
			} catch (SQLException e) {
				conn.rollback();
				throw e;
			}
		}
	}

}
