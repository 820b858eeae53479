/*
 * Produces the two-dimensional barcode image for a jamcfd at a file path, and can send that file
 * to a server. If the jamcfd already holds image bytes, starUp writes them to the path. Otherwise
 * it builds a query of emitter RFC, receiver RFC, total and UUID, encodes it as a QR code at the
 * path, and stores the resulting bytes back in the jamcfd. When transfer is on, the file is
 * uploaded with JAMLoadFile, and a failed upload throws jam20CFDException.
 */
package mx.com.dorlavio.cfd.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.jamcomponents.files.JAMLoadFile;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class jam30QrCode  
{
	private String strDatos = null;
	private String strPath = null;

	private jamcfd objCfd = null;
	
	/**
	 * Defaults to true, so the two-argument constructor always uploads.
	 */
	private boolean logTransfiere = true;
	
	/**
	 * Gives the total six decimals with no grouping, so 1160.5 becomes "1160.500000"; the decimal
	 * separator follows the default locale.
	 */
	private DecimalFormat format = new DecimalFormat("#######0.000000");
	
	public jam30QrCode(String argPath,jamcfd argCfd,boolean argTransfiere) 
														throws Exception ,jam20CFDException 
	{
		objCfd = argCfd;
		strPath = argPath;		
		// Fields are assigned before starUp because it reads strPath, objCfd and logTransfiere
		// from the fields, not from its arguments.
		logTransfiere = argTransfiere;
		starUp(argPath, argCfd);
	
	}

	
	public jam30QrCode(String argPath,jamcfd argCfd) 
							throws Exception ,jam20CFDException 
	{
		objCfd = argCfd;
		strPath = argPath;		
		
		starUp(argPath, argCfd);
	
	}
	
	private void starUp(String argPath,jamcfd argCfd) 
							throws Exception ,jam20CFDException {
		if(objCfd.getPicCBB()!=null) {
			JAMUtil.setBytesFile(strPath, objCfd.getPicCBB());
		}else {
			String strRfcEmisor = "?re=" + objCfd.getEmisor().getVariable("rfc");
			String strRfcReceptor = "&rr=" + objCfd.getReceptor().getVariable("rfc");
			// A total that does not parse as a number throws NumberFormatException out of the
			// constructor.
			Double dblTotalCBB = new Double(objCfd.getComprobante().getVariable("total"));
			String strTotal =format.format(dblTotalCBB);
			strTotal = "&tt=" + strTotal;
			String strUUID = "&id=" + objCfd.getUuid();
			// For example "?re=<emitter>&rr=<receiver>&tt=1160.500000&id=<uuid>", the same layout
			// jam40Sat sends to the query service.
			strDatos = strRfcEmisor + strRfcReceptor + strTotal + strUUID;
			objCfd.setPicCBB(doCreaCodigo());
		}
		
		
		
		// Runs after both branches, so an image that was already stored is uploaded again as well.
		if(logTransfiere) {	
			JAMLoadFile uploadfile = new JAMLoadFile(strPath);
			uploadfile.setUpperTipo(false);
			if(!uploadfile.JAMStar())  {
				throw new jam20CFDException("Error al trasmitir el CODIGO DE BARRA DIMENSIONAL al servidor");				
			}			
		}		
	}
	
		
	private byte[] doCreaCodigo() throws IOException {
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix bitMatrix = null;
		try {
			// Encodes a 300 by 300 pixel PNG and writes it to strPath. The bytes are then read
			// back from that file; a failure is thrown, so nothing is cached or sent.
			bitMatrix = writer.encode(strDatos, BarcodeFormat.QR_CODE, 300, 300);
			MatrixToImageWriter.writeToFile(bitMatrix, "png", new File(strPath));
		}catch(WriterException e) {
			throw new IOException(e.getMessage(), e);
		}
        
		// Reads back the file just written, so the stored bytes match what is on disk.
		return JAMUtil.getBytes(strPath);
	}
}
