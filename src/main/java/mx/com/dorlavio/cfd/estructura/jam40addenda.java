/*
 * Builds the addenda node of the CFD XML from three sub-models: printed data, accounting and
 * foreign currency. The constructor creates them, and callers fill them through the getters.
 * setXml writes nothing when all three are empty. Otherwise it appends one addenda element to the
 * document root and adds a child for each non-empty sub-model, in that order, each with a fixed
 * set of attributes.
 */
package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam80datosimpresos;
import mx.com.dorlavio.cfd.tiposcomplejos.jam81contabilidad;
import mx.com.dorlavio.cfd.tiposcomplejos.jam82monedaextranjera;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Nodo para recibir extensiones al formato CFD que le sean de
 * utilidad a los contribuyentes, lo que sera de acuerdo a la versionxml del CFD
 */
public class jam40addenda extends jam01modelo implements jam03acceso {
    
    /**
     * getKeyOrden returns this vector itself, and nothing in this class adds to it.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
    private jam80datosimpresos objDatosImpresos = null;
    private jam81contabilidad objContabilidad = null;
    private jam82monedaextranjera objMonedaExtranjera = null;
    
    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#getName()
     */
    @Override
    public String getName() {
        return getVersionXML() + "Addenda";
    }

    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#getDescription()
     */
    @Override
    public String getDescription () {
        return "Nodo opcional para recibir las extensiones al presente formato que sean de utilidad al contribuyente. Para las reglas de uso del mismo, referirse al formato de origen.";
    }
    
    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#isConDetalles()
     */
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    public jam40addenda (final jamcfd objThisCall) {
        super(objThisCall);
        this.objDatosImpresos = new jam80datosimpresos(getCfd());
        this.objContabilidad = new jam81contabilidad(getCfd());
        this.objMonedaExtranjera = new jam82monedaextranjera(getCfd());

        this.doCargaAtributos();
    }

    /**
     * @see mx.com.dorlavio.cfd.jam03acceso#getKeyOrden()
     */
    @Override
    public Vector<String> getKeyOrden() {
        return vctOrdenCadenaOriginal;
    }

    /**
     * @see mx.com.dorlavio.cfd.jam03acceso#doCargaAtributos()
     */
    @Override
    public void doCargaAtributos() {
    }
    
    /**
     * @see mx.com.dorlavio.cfd.jam03acceso#setXml(org.w3c.dom.Document)
     */
    @Override
    public void setXml(final Document xmlDoc) {
        // The addenda is skipped only when all three sub-models are empty, so one non-empty
        // sub-model is enough to emit the element.
        if (this.getDatosImpresos().isVacio() && this.getContabilidad().isVacio() && this.getMonedaExtranjera().isVacio()) {
            return;
        }

        Element eleAddenda = xmlDoc.createElement(this.getName());
        // The addenda is attached before its children are built; DOM nodes are live, so children
        // appended afterwards still appear in the tree. Each call creates a new addenda element,
        // so calling setXml twice yields two of them.
        xmlDoc.getDocumentElement().appendChild(eleAddenda);
        // One variable is reused for each child, and each child is appended before the variable is
        // reassigned.
        Element item = null;

        if (!this.getDatosImpresos().isVacio()) {
            item = xmlDoc.createElement(this.getDatosImpresos().getName());
            this.getDatosImpresos().setAttribute(item, "ordendecompras");
            this.getDatosImpresos().setAttribute(item, "condicionpago");
            this.getDatosImpresos().setAttribute(item, "fechavto");
            this.getDatosImpresos().setAttribute(item, "observaciones");
            this.getDatosImpresos().setAttribute(item, "anticipo");
            eleAddenda.appendChild(item);
        }

        if (!this.getContabilidad().isVacio()) {
            item = xmlDoc.createElement(this.getContabilidad().getName());
            this.getContabilidad().setAttribute(item, "polizano");
            this.getContabilidad().setAttribute(item, "polizafecha");
            eleAddenda.appendChild(item);
        }

        if (!this.getMonedaExtranjera().isVacio()) {
            item = xmlDoc.createElement(this.getMonedaExtranjera().getName());
            this.getMonedaExtranjera().setAttribute(item, "moneda");
            this.getMonedaExtranjera().setAttribute(item, "cotizacion");
            eleAddenda.appendChild(item);
        }
    }

    public jam80datosimpresos getDatosImpresos() {
        return objDatosImpresos;
    }
    public jam81contabilidad getContabilidad() {
        return objContabilidad;
    }
    public jam82monedaextranjera getMonedaExtranjera() {
        return objMonedaExtranjera;
    }
}
