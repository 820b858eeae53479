package mx.com.dorlavio.cfd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import mx.com.dorlavio.cfd.util.jam10seguridad;
import mx.com.dorlavio.cfd.util.jam20CFDException;
import mx.com.dorlavio.jamsrv.JAMUtil;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Clase que se utiliza para generar el archivo XML.
 */
public class jam04xml {

	/** Objeto jamcfd (CFD) */ 
	private jamcfd	objCfd	= null;
	/** Path completo (Incluye el nombre del archivo XML a generar) */
	private String	strPath	= null;
	/** DOM del archivo XML */
	private Document xmlDoc	= null;
	
	/** 
	* Constructor, genera el archivo XML
	* @param argPath path completo
	* @param argCfd objeto jamcfd (CFD) 
	*/ 
	public jam04xml(final String argPath, final jamcfd argCfd) throws jam20CFDException {
		// grabaXML uppercases only the file name, so files land on disk with upper-case names and
		// the folders keep their case.
		strPath	= argPath;
		objCfd	= argCfd;
		try {
			// The document is built completely before it is serialized. If generaXMLs fails it has
			// already written what it had and thrown, so this write is skipped.
			this.generaXMLs();
			this.grabaXML(this.generaTextoXML(),strPath);
		}catch (Exception ex) {
			throw new jam20CFDException(ex.getMessage());
		}
	}//Constructor-------------------------------------
	/**
	* Genera un org.w3c.Document
	*/
	private void generaXMLs() throws jam20CFDException {
		try {
			DocumentBuilderFactory	dbFactory = DocumentBuilderFactoryImpl.newInstance();
			DocumentBuilder			docBuilder = dbFactory.newDocumentBuilder();
			xmlDoc = docBuilder.newDocument();
			xmlDoc.createElement("Complemento");
			// Node order in the output follows the order of these calls.
			objCfd.getComprobante().setXml(xmlDoc);
			objCfd.getEmisor().setXml(xmlDoc);
			objCfd.getReceptor().setXml(xmlDoc);
			objCfd.getConcepto().setXml(xmlDoc);
			objCfd.getImpuesto().setXml(xmlDoc);
			objCfd.getComplemento().setXml(xmlDoc);
			// Only 3.0 and 3.2 are stamped, and only when no UUID exists yet. PAC "" (the
			// jam05pacs default) or "SFAC" uses doTimbrar, and "STOC" uses doTimbrarSTO. Any other
			// PAC skips stamping but still adds the CFDI complement.
			if (objCfd.getTimbra()) {
				if (objCfd.getVersionCFD().equalsIgnoreCase("3.0") || objCfd.getVersionCFD().equalsIgnoreCase("3.2")) {
					if (objCfd.getUuid()==null) {
						if (objCfd.getPAC().equalsIgnoreCase("") || objCfd.getPAC().equalsIgnoreCase("SFAC"))
							jam10seguridad.doTimbrar(objCfd, getXMLtoPAC(), false);
						if (objCfd.getPAC().equalsIgnoreCase("STOC"))
							jam10seguridad.doTimbrarSTO(objCfd, getXMLtoPAC(), false);
					}
					objCfd.getComplemento().setXmlCFDI(xmlDoc);
				}
			}else {
				// When not stamping, the complement is added only if a UUID was already set.
				if (objCfd.getUuid() != null) {
					objCfd.getComplemento().setXmlCFDI(xmlDoc);
				}
			}
			// A user addenda replaces the default one; they are never both written.
			if ( objCfd.getAddendaUsr() != null )
			  objCfd.getAddendaUsr().setXml(xmlDoc);
			else
			  objCfd.getAddenda().setXml(xmlDoc);
		}catch (Exception ex) {
			try {
				// Writes whatever part of the document was built before the failure, then
				// rethrows. If this write also fails, its error replaces the original one.
				this.grabaXML(this.generaTextoXML(),strPath); // 2da Oportunidad
			} catch (Exception ex2) {
				throw new jam20CFDException("Error generaDocumentoXMLRootEnCFDI() : "+ex2.getMessage());
			}
			throw new jam20CFDException("Error generaDocumentoXMLRoot() : "+ex.getMessage());
		}
	}//generaXMLs

	/**
	* Graba una copia del XML (archivo -pac.xml) y devuelve su contenido para el PAC.
	*/
	private byte[] getXMLtoPAC() throws jam20CFDException,Exception {
		String strPathTmp = this.strPath;
		// Example: "c:\f\a.xml" becomes "c:\f\a-pac.xml", written as "c:\f\A-PAC.XML" and read back
		// under that name. A path with no ".xml" makes indexOf return -1 and substring throw.
		strPathTmp = strPathTmp.substring(0,strPathTmp.toLowerCase().indexOf(".xml"))+"-pac.xml";
		this.grabaXML(this.generaTextoXML(), strPathTmp);
		return JAMUtil.getBytes(getPathMayusculas(strPathTmp));
	}
	/**
	* Genera un String (XML)
	* @return XML (CFD)
	* @throws jam20CFDException IOException
	*/
	private String generaTextoXML() throws jam20CFDException {
		StringWriter	strWriter = null;
		XMLSerializer	xmlSerializer = null;
		OutputFormat	outFormat = null;
		try {
			xmlSerializer = new XMLSerializer();
			strWriter = new StringWriter();
			outFormat = new OutputFormat();
			outFormat.setEncoding("UTF-8");
			outFormat.setVersion("1.0");
			// Output is indented by 4 spaces with a UTF-8 declaration, matching the writer used in
			// grabaXML.
			outFormat.setIndenting(true);
			outFormat.setIndent(4);
			xmlSerializer.setOutputCharStream(strWriter);
			xmlSerializer.setOutputFormat(outFormat);
			xmlSerializer.serialize(xmlDoc);
			strWriter.close();
		} catch (IOException ioEx) {
			throw new jam20CFDException("Error generaTextoXML() : "+ioEx.getMessage());
		}
		return strWriter.toString();
	}//generaTextoXML()-------------------------------------
	
	/**
	* Graba el Documento gen'erico XML en el Sistema de Alchivos.
	*/
	private void grabaXML(final String textoXML, final String argPathFile) throws Exception {
		try (OutputStream fout = new FileOutputStream(getPathMayusculas(argPathFile))) {
			OutputStream bout = new BufferedOutputStream(fout);
			OutputStreamWriter out = new OutputStreamWriter(bout, "UTF-8");
			// Only version 2.0 files start with a BOM.
			if (objCfd.getVersionCFD().equalsIgnoreCase("2.0")) {
				out.write(jam10seguridad.getBOM("UTF-8")+textoXML);
			} else {
				out.write(textoXML);
			}
			out.flush();  // Don't forget to flush
			out.close();
		} catch (UnsupportedEncodingException e) {
			throw new Exception("Error grabaDocumentoXML() : La Maquina Virtual no soporta la codificacion Latin-1.");
		} catch (IOException e) {
			throw new Exception("Error grabaDocumentoXML() : "+e.getMessage());
		} catch (Exception e) {
			throw new Exception("Error grabaDocumentoXML() : "+e.getMessage());
		}
	}//Grabar DocXML en Disco Duro

	/**
	* El path con el nombre del archivo en mayusculas; las carpetas quedan como vienen.
	*/
	private static String getPathMayusculas(final String argPath) {
		File filPath = new File(argPath);
		return new File(filPath.getParentFile(), filPath.getName().toUpperCase()).getPath();
	}
}
