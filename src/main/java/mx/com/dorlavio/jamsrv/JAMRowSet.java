package mx.com.dorlavio.jamsrv;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Resultado desconectado de una consulta. Las columnas se nombran sin importar mayusculas.
 */
public class JAMRowSet {

	private CachedRowSet rstDatos = null;

	/** Conjunto vacio, sin columnas (una sentencia que no devuelve renglones). */
	public JAMRowSet() throws SQLException {
		rstDatos = RowSetProvider.newFactory().createCachedRowSet();
	}

	public JAMRowSet(ResultSet argResultado) throws SQLException {
		this();
		rstDatos.populate(argResultado);
	}

	/** Los datos, para quien escribe los renglones insertados. */
	public CachedRowSet getRowSet() {
		return rstDatos;
	}

	public boolean first() throws SQLException { return rstDatos.first(); }

	public void beforeFirst() throws SQLException { rstDatos.beforeFirst(); }

	public boolean next() throws SQLException { return rstDatos.next(); }

	public int getRowcount() { return rstDatos.size(); }

	public String getString(String argColumna) throws SQLException { return rstDatos.getString(argColumna); }

	public int getInt(String argColumna) throws SQLException { return rstDatos.getInt(argColumna); }

	public double getDouble(String argColumna) throws SQLException { return rstDatos.getDouble(argColumna); }

	public java.sql.Date getDate(String argColumna) throws SQLException { return rstDatos.getDate(argColumna); }

	public Date getDateTime(String argColumna) throws SQLException {
		Object objValor = rstDatos.getObject(argColumna);
		if (objValor == null) return null;
		return new Timestamp(((Date) objValor).getTime());
	}

	/**
	 * Se mueve al primer renglon cuya columna es igual al valor y dice si lo hubo.
	 */
	public boolean find(String argColumna, String argValor) throws SQLException {
		rstDatos.beforeFirst();
		while (rstDatos.next()) {
			if (JAMUtil.JAMConvNullStr(rstDatos.getString(argColumna)).trim().equalsIgnoreCase(argValor)) return true;
		}
		return false;
	}

	/**
	 * El id del primer renglon cuya columna es igual al valor, o -1.
	 */
	public int findID(String argColumna, String argValor, String argColumnaId) throws SQLException {
		if (find(argColumna, argValor)) return rstDatos.getInt(argColumnaId);
		return -1;
	}

	public void moveToInsertRow() throws SQLException { rstDatos.moveToInsertRow(); }

	public void updateInt(String argColumna, int argValor) throws SQLException { rstDatos.updateInt(argColumna, argValor); }

	public void updateString(String argColumna, String argValor) throws SQLException { rstDatos.updateString(argColumna, argValor); }

	public void updateDateTime(String argColumna, Date argValor) throws SQLException {
		rstDatos.updateTimestamp(argColumna, new Timestamp(argValor.getTime()));
	}

	public void insertRow() throws SQLException { rstDatos.insertRow(); }

	public void moveToCurrentRow() throws SQLException { rstDatos.moveToCurrentRow(); }

}
