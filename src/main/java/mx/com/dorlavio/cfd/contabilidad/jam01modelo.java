package mx.com.dorlavio.cfd.contabilidad;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mx.com.dorlavio.jamcomponents.JAMBrowser;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/** 
 * Clase que sirve para el formato de una Vista
 */


public abstract class jam01modelo {
	/** Almacena el comando */
	private String strCommando			= null;
	/** Nombre del elemento RAIZ */
	private String strNameRoot			= null;
	/** Nombre del Archivo */
	private String strArchivo			= null;
	/** ORG.W3C.DOM */
	private Document xmlDoc				= null;

	
	/**
	 * Constructor 
	 */
	public jam01modelo(final String argCommando) {
		strCommando = argCommando;
	}//--------------------Constructor

	public String getMasterreport()	 	{return getValor("masterreport");}
	public String getUsrsession()	 	{return getValor("usrsession");}
	public String getIdsession()			{return getValor("idsession");}
	public String getCallframe()			{return getValor("callframe");}
	public String getConnectdb()			{return getValor("connectdb");}
	public String getModeout()			{return getValor("modeout");}
	
	
	/**
	* Devuelve el valor de una clave
	*/
	public String getParametro(final String argClave) {
		Vector<String[]> vct = getParametro();
		// Keys are compared ignoring case. The first match wins, and null is returned when there
		// is none.
		for (String[] t : vct) 
			if (t[1].equalsIgnoreCase(argClave)) return t[2];
		return null;
	}//getParametro

	/** 
	 * Regresa la lista de parametros locales 
	 * @return Vector de arreglo de String, tamanio de arreglo 3 (:?:,clave,valor)
	 */
	
	public Vector<String[]> getParametro() {
		// Parses "k1=v1&k2=v2". Only keys starting with ":m:" are kept. The first 9 characters
		// form the prefix and the rest form the key. Example: ":m:abcdefIDCTRONCAL=15" gives
		// {":m:abcdef", "IDCTRONCAL", "15"}.
		StringTokenizer stParametros = new StringTokenizer(strCommando,"&");
		Vector<String[]> vctParametros = new Vector<String[]>();
		while (stParametros.hasMoreElements()) {
			String[] arr = new String[3];
			String strCade = (String)stParametros.nextElement();
			StringTokenizer stValor = new StringTokenizer(strCade,"=");
			stValor.hasMoreElements();
			String strValor1 = (String)stValor.nextElement();
			// A pair with no value after "=" gives "". A value that contains "=" is cut at that "=".
			String strValor2 = stValor.hasMoreElements() ? (String)stValor.nextElement() : "";
			if (strValor1.startsWith(":m:")) {
				// A ":m:" key shorter than 9 characters throws StringIndexOutOfBoundsException.
				arr[0] = strValor1.substring(0,9);
				arr[1] = strValor1.substring(9);
				arr[2] = strValor2;
				vctParametros.add(arr);
			}
		}
		return vctParametros;
	}//getParametro
		
	/**
	 * Obtiene un valor
	 * @return Valor
	 */
	private String getValor(final String argClave) {
		// Matches the whole key, ignoring case, with no ":m:" handling. Returns the first match,
		// or null.
		StringTokenizer stParametros = new StringTokenizer(strCommando,"&");
		while (stParametros.hasMoreElements()) {
			String strCade = (String)stParametros.nextElement();
			StringTokenizer stValor = new StringTokenizer(strCade,"=");
			stValor.hasMoreElements();
			String strValor = (String)stValor.nextElement();
			if (strValor.equalsIgnoreCase(argClave)) {
				return stValor.hasMoreElements() ? (String)stValor.nextElement() : "";
			}
		}
		return null;
	}//getValor

	/**
	* Escapa las comillas simples de un valor que va dentro de una cadena SQL
	*/
	private static String sqlTexto(final String argValor) {
		if (argValor == null) return null;
		// Doubles single quotes, so "O'Neil" becomes "O''Neil". A null input stays null and is
		// concatenated as the text "null".
		return argValor.replace("'", "''");
	}//sqlTexto

	/**
	* Devuelve el valor si es numerico, de lo contrario null (SQL)
	*/
	private static String sqlNumero(final String argValor) {
		// Accepts "-12" or "3.50" but rejects "+1", ".5" and "1e3". A rejected value is
		// concatenated as the SQL literal NULL.
		if (argValor == null || !argValor.matches("-?\\d+(\\.\\d+)?")) return null;
		return argValor;
	}//sqlNumero

	/**
	* Graba el Registro en la tabla de movimientos.
	*/
	private void doGrabaLog() {
		String strLog = "INSERT INTO SOCUTIL01_MOV_LOGS(SOCUTIL01_ACCION,SOCUTIL01_TABLA, SOCUTIL01_ULTID,SOCUTIL01_USUARIO) "+
		"VALUES ('X','"+sqlTexto(getMasterreport())+" /$V/ "+"IDCTRONCAL"+"',"+sqlNumero(getParametro("IDCTRONCAL"))+",'"+sqlTexto(getUsrsession())+"')";
    	// Errors are only printed, so a failed log never undoes or blocks the XML already saved.
    	try {
    		JAMClienteDB.getRowSets(new String[]{strLog});
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
	}//doGrabaLog-------------------
	
	/**
	* Crea un org.w3c.Document
	*/
	public Document doDocXml(final String argNameRoot) {
		try {
			// The root name is uppercased, and the file name becomes that name plus ".XML". The
			// new document has no root element yet; the caller adds it.
			strNameRoot = argNameRoot.toUpperCase();
			strArchivo = strNameRoot+".XML";
			DocumentBuilderFactory	dbFactory	= DocumentBuilderFactoryImpl.newInstance();
			DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
			xmlDoc = docBuilder.newDocument();
			return xmlDoc;
		}catch (ParserConfigurationException e) {
			// On failure this returns null, but the name and file fields have already been
			// changed.
			e.printStackTrace();
		}
		return null;
	}//doDocXml

	/**
	* Graba el archivo XML Con el nombre especificado
	*/
	public void grabaXML(final String argArchivo) throws Exception {
		// Replaces the file name derived in doDocXml.
		strArchivo = argArchivo;
		grabaXML();
	}//grabaXML-----------------------

	/**
	* Graba el archivo XML
	*/
	private void grabaXML() throws Exception {
		try {
			// The file name is uppercased; the root keeps its case.
			String strPathFile = JAMLibKernel.JAMURL_ROOT_LOCAL_IMG+strArchivo.toUpperCase();
			try (OutputStream fout = new FileOutputStream(strPathFile)) {
				OutputStream bout = new BufferedOutputStream(fout);
				OutputStreamWriter out = new OutputStreamWriter(bout, "UTF-8");
				//Graba el Texto del Archivo XML
				out.write(generaTextoXML());
				out.flush();  // Don't forget to flush
				// The file is closed before logging and display, so the log row is written only
				// after a successful write and the browser opens the complete file.
				out.close();
			}
			doGrabaLog();
			// An error from here is still reported as a save error, although the file and the log
			// row already exist.
			JAMBrowser.displayURL(strPathFile);
		} catch (UnsupportedEncodingException e) {
			throw new Exception("Error grabaDocumentoXML() : La Maquina Virtual no soporta la codificacion Latin-1.");
		} catch (IOException e) {
			throw new Exception("Error grabaDocumentoXML() : "+e.getMessage());
		} catch (Exception e) {
			throw new Exception("Error grabaDocumentoXML() : "+e.getMessage());
		}
	}//Graba el archivo XML


	/**
	* Genera un String (XML) 
	*/
	private String generaTextoXML() throws IOException {
		StringWriter strWriter = null;
		XMLSerializer xmlSerializer = null;
		OutputFormat outFormat = null;
		xmlSerializer = new XMLSerializer();
		strWriter = new StringWriter();
		outFormat = new OutputFormat();
		outFormat.setEncoding("UTF-8");
		outFormat.setVersion("1.0");
		outFormat.setIndenting(true);
		outFormat.setIndent(4);
		xmlSerializer.setOutputCharStream(strWriter);
		xmlSerializer.setOutputFormat(outFormat);
		xmlSerializer.serialize(xmlDoc);
		strWriter.close();
		return strWriter.toString();
	}//Genera un String (XML)
}//Clase
