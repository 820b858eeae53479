/*
 * Reads the digital fiscal stamp element from a parsed CFDI DOM and exposes its attributes as
 * strings. The constructor locates and keeps the element, and each getter then reads one attribute
 * from it.
 */
package mx.com.dorlavio.cfd.util.leexml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Obtiene el timbre fiscal de un cfdi a partir de su DOM Document.
 */

public class jam41TimbreFiscal {
 
   private Document doc = null;
   private Element fstTimbreFiscal = null;

   public jam41TimbreFiscal( Document argdoc )
   throws Exception{
        // Obtener el DOM Document
       doc = argdoc;
       
        // Matching is on the literal qualified tag name, so the element is found only when its
        // prefix is exactly "tfd".
        NodeList nodeLst = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
        Node fstNode = nodeLst.item(0);

        // item(0) yields null when no such element exists, so a document without the stamp fails
        // here.
        if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE)
            fstTimbreFiscal = (Element) fstNode;
        else
           throw new Exception( "No se encontro la Clave TimbreFiscalDigital");
        
   }

// tfd:TimbreFiscalDigital
    
    public String getUuid(){
        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        return fstTimbreFiscal.getAttribute("UUID");
    }
    
    public String getVersion(){
        // Attribute names are case-sensitive.
        return fstTimbreFiscal.getAttribute("version");
    }
    
    public String getSelloSAT(){
        return fstTimbreFiscal.getAttribute("selloSAT");
    }

public String getSelloCFD(){
        return fstTimbreFiscal.getAttribute("selloCFD");
    }
    
    public String getNoCertificadoSAT(){
        return fstTimbreFiscal.getAttribute("noCertificadoSAT");
    }
    
    public String getFechaTimbrado(){
        return fstTimbreFiscal.getAttribute("FechaTimbrado");
    }
    
    
}
