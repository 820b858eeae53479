/*
 * Builds the complement node of a CFD XML document with the DOM API, using values from the shared
 * document model returned by getCfd(). The constructor creates a local-taxes, a payroll and a
 * notary sub-model, and callers fill them through the getters. setXml then writes a child for each
 * non-empty sub-model into one complement element and attaches it to the document root. setXmlCFDI
 * writes the stamp attributes into a child of that same element, and both methods reuse the
 * eleComplemento field, so calling both on one instance puts all children under a single
 * complement element.
 */
package mx.com.dorlavio.cfd.estructura;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jam05pacs;
import mx.com.dorlavio.cfd.jamcfd;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98impuestoslocales;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98retencion;
import mx.com.dorlavio.cfd.tiposcomplejos.jam98traslado;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99deduccionesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99horasextrasItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99incapacidadesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99nomina;
import mx.com.dorlavio.cfd.tiposcomplejos.nomina.jam99percepcionesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99adquirientesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99enajenantesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99inmueblesItems;
import mx.com.dorlavio.cfd.tiposcomplejos.notarias.jam99notarias;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Nodo opcional donde se incluiran los nodos complementarios determinados por el SAT,
 * de acuerdo a las disposiciones particulares a un sector o actividad especifica.
 */
public class jam35complemento extends jam01modelo implements jam03acceso {
    /**
     * Each constant is passed both to setVariable and to setAttribute in setXmlCFDI, so the same
     * key links a stored value to the attribute call that writes it.
     */
    public static final String xmlns = "xmlns:tfd";
    public static final String xsi = "xsi:schemaLocation";
    public static final String selloCFD = "selloCFD";
    public static final String UUID = "UUID";
    public static final String noCertificadoSAT = "noCertificadoSAT";
    public static final String version = "version";
    public static final String selloSAT = "selloSAT";
    public static final String FechaTimbrado = "FechaTimbrado";

    /**
     * getKeyOrden returns this vector itself, not a copy. Nothing in this class adds to it, since
     * doCargaAtributos is empty.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<String>();
    private jam98impuestoslocales objImpuestosLocales = null;
    private jam99nomina objNomina = null;
    private jam99notarias objNotarias = null;
    /**
     * Created lazily by whichever writer first has data, then reused so all children land in one
     * element. Every call must pass the same Document, because DOM refuses to append a node into a
     * document other than the one that created it.
     */
    private Element eleComplemento = null;
    
    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#getName()
     */
    @Override
    public String getName() {
        // The element name is the prefix from getVersionXML followed by Complemento.
        return getVersionXML() + "Complemento";
    }

    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#getDescription()
     */
    @Override
    public String getDescription () {
        return "Nodo opcional donde se incluiran los nodos complementarios determinados por el SAT, de acuerdo a las disposiciones particulares a un sector o actividad especifica.";
    }
    
    /**
     * @see mx.com.dorlavio.cfd.jam01modelo#isConDetalles()
     */
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    public jam35complemento (final jamcfd objThisCall) {
        super(objThisCall);
        // All three sub-models are built from the same document model before doCargaAtributos
        // runs. setXml and its helpers skip any sub-model whose isVacio reports true.
        this.objImpuestosLocales = new jam98impuestoslocales(getCfd());
        this.objNomina = new jam99nomina(getCfd());
        this.objNotarias = new jam99notarias(getCfd());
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
     * Stores the seal, stamp date, UUID, SAT certificate number, version and SAT seal from the
     * document model. Together with the namespace and schema-location values, these become
     * attributes of one child element named by the provider key from jam05pacs.
     */
    public void setXmlCFDI(final Document xmlDoc) {
        if (eleComplemento == null) {
            eleComplemento = xmlDoc.createElement(this.getName());
        }
        
        /* Complementos */
        setVariable(jam35complemento.xmlns, getCfd().getPacValores(jam05pacs.getPacSolucionFactible(), jam35complemento.xmlns));
        setVariable(jam35complemento.xsi, getCfd().getPacValores(jam05pacs.getPacSolucionFactible(), jam35complemento.xsi));
        
        setVariable(jam35complemento.selloCFD, getCfd().getSello());
        setVariable(jam35complemento.FechaTimbrado, getCfd().getFechaTimbrado());
        setVariable(jam35complemento.UUID, getCfd().getUuid());
        setVariable(jam35complemento.noCertificadoSAT, getCfd().getNoCertificadoSAT());
        setVariable(jam35complemento.version, getCfd().getVersion());
        setVariable(jam35complemento.selloSAT, getCfd().getSelloSAT());

        Element elePacsValores = xmlDoc.createElement(jam05pacs.getPacSolucionFactible());
        
        setAttribute(elePacsValores, jam35complemento.xmlns);
        setAttribute(elePacsValores, jam35complemento.xsi);
        setAttribute(elePacsValores, jam35complemento.selloCFD);
        setAttribute(elePacsValores, jam35complemento.FechaTimbrado);
        setAttribute(elePacsValores, jam35complemento.UUID);
        setAttribute(elePacsValores, jam35complemento.noCertificadoSAT);
        setAttribute(elePacsValores, jam35complemento.version);
        setAttribute(elePacsValores, jam35complemento.selloSAT);
        
        eleComplemento.appendChild(elePacsValores);
        
        // The complement is appended to the root on every call. DOM appendChild moves a node that
        // is already in the tree, so a repeat call still leaves one complement element, now at the
        // end of the root. Each call does, however, add another provider child inside it.
        xmlDoc.getDocumentElement().appendChild(eleComplemento);
    }

    /**
     * @see mx.com.dorlavio.cfd.jam03acceso#setXml(org.w3c.dom.Document)
     */
    @Override
    public void setXml(final Document xmlDoc) {

        // Records whether the local-taxes child was written, so the complement is still attached
        // when payroll and notary data are both empty.
        boolean logPaso = false;
        
        if (!objImpuestosLocales.isVacio()) {
            logPaso = true;
            if (eleComplemento == null) {
                eleComplemento = xmlDoc.createElement(this.getName());
            }
            
            Element eleImpLocales = xmlDoc.createElement(objImpuestosLocales.getName());
            objImpuestosLocales.setAttribute(eleImpLocales, "version");
            objImpuestosLocales.setAttribute(eleImpLocales, "TotaldeRetenciones");
            objImpuestosLocales.setAttribute(eleImpLocales, "TotaldeTraslados");
            
            Element reten = null;
            final jam98retencion[] objRet = objImpuestosLocales.getRetenciones();
            // Empty retention entries are skipped one by one. The container is still written even
            // if every entry is empty, because the check above looks only at the parent model; the
            // same holds for transfers below.
            for (int i = 0; i < objRet.length; i++) {
                if (!objRet[i].isVacio()) {
                    reten = xmlDoc.createElement(objRet[i].getName());
                    objRet[i].setAttribute(reten, "ImpLocRetenido");
                    objRet[i].setAttribute(reten, "TasadeRetencion");
                    objRet[i].setAttribute(reten, "Importe");
                    eleImpLocales.appendChild(reten);
                }
            }
            
            Element trasl = null;
            final jam98traslado[] objTra = objImpuestosLocales.getTraslados();
            for (int i = 0; i < objTra.length; i++) {
                if (!objTra[i].isVacio()) {
                    trasl = xmlDoc.createElement(objTra[i].getName());
                    objTra[i].setAttribute(trasl, "ImpLocTrasladado");
                    objTra[i].setAttribute(trasl, "TasadeTraslado");
                    objTra[i].setAttribute(trasl, "Importe");
                    eleImpLocales.appendChild(trasl);
                }
            }
            
            eleComplemento.appendChild(eleImpLocales);
        }
        
        // doNominaXml is on the left of ||, so it always runs even when logPaso is true; swapping
        // the operands would drop payroll output whenever local taxes exist, and the same holds
        // for doNotariasXml below. Example: with local taxes present, payroll empty and notary
        // data present, the complement is appended here and appended again below. The second
        // appendChild only moves it to the end of the root and does not add a copy.
        if (doNominaXml(xmlDoc) || logPaso) {
            xmlDoc.getDocumentElement().appendChild(eleComplemento);
        }
        if (doNotariasXml(xmlDoc) || logPaso) {
            xmlDoc.getDocumentElement().appendChild(eleComplemento);
        }
    }

    /**
     * Returns false and writes nothing when the payroll model is empty. Otherwise it adds one
     * payroll child to the complement and returns true, which tells setXml that the complement
     * must be attached.
     */
    private boolean doNominaXml(final Document xmlDoc) {    	
        if (objNomina.isVacio()) {
        	return false;
        }
        
        if (eleComplemento == null) {
            eleComplemento = xmlDoc.createElement(this.getName());
        }

        Element eleNomina = xmlDoc.createElement(objNomina.getName());
        objNomina.setAttribute(eleNomina, "Version");
        objNomina.setAttribute(eleNomina, "RegistroPatronal");
        objNomina.setAttribute(eleNomina, "NumEmpleado");
        objNomina.setAttribute(eleNomina, "CURP");
        objNomina.setAttribute(eleNomina, "TipoRegimen");
        objNomina.setAttribute(eleNomina, "NumSeguridadSocial");
        objNomina.setAttribute(eleNomina, "FechaPago");
        objNomina.setAttribute(eleNomina, "FechaInicialPago");
        objNomina.setAttribute(eleNomina, "FechaFinalPago");
        objNomina.setAttribute(eleNomina, "NumDiasPagados");
        objNomina.setAttribute(eleNomina, "PeriodicidadPago");
        objNomina.setAttribute(eleNomina, "Departamento");
        objNomina.setAttribute(eleNomina, "CLABE");
        objNomina.setAttribute(eleNomina, "Banco");
        objNomina.setAttribute(eleNomina, "FechaInicioRelLaboral");
        objNomina.setAttribute(eleNomina, "Antiguedad");
        objNomina.setAttribute(eleNomina, "Puesto");
        objNomina.setAttribute(eleNomina, "TipoContrato");
        objNomina.setAttribute(eleNomina, "TipoJornada");
        objNomina.setAttribute(eleNomina, "SalarioBaseCotApor");
        objNomina.setAttribute(eleNomina, "RiesgoPuesto");
        objNomina.setAttribute(eleNomina, "SalarioDiarioIntegrado");
        
        // Once payroll is present, perceptions are always written with their totals, even when
        // every item is empty.
        Element elePercepciones = xmlDoc.createElement(objNomina.getPercepciones().getName());
        objNomina.getPercepciones().setAttribute(elePercepciones, "TotalGravado");
        objNomina.getPercepciones().setAttribute(elePercepciones, "TotalExento");
        
        Element perc = null;
        final jam99percepcionesItems[] objPerc = objNomina.getPercepciones().getPercepcionesItems();
        for (int i = 0; i < objPerc.length; i++) {
            if (!objPerc[i].isVacio()) {
                perc = xmlDoc.createElement(objPerc[i].getName());
                objPerc[i].setAttribute(perc, "Clave");
                objPerc[i].setAttribute(perc, "TipoPercepcion");
                objPerc[i].setAttribute(perc, "Concepto");
                objPerc[i].setAttribute(perc, "ImporteGravado");
                objPerc[i].setAttribute(perc, "ImporteExento");
                elePercepciones.appendChild(perc);
            }
        }
        eleNomina.appendChild(elePercepciones);
        
        
        // Deductions depend on isConDetalles of the deductions model, whereas incapacities and
        // overtime below depend on their item count. In each case, an array holding only empty
        // items still yields an empty container.
        if (objNomina.getDeducciones().isConDetalles()) {
	        Element eleDeducciones = xmlDoc.createElement(objNomina.getDeducciones().getName());
	        objNomina.getDeducciones().setAttribute(eleDeducciones, "TotalGravado");
	        objNomina.getDeducciones().setAttribute(eleDeducciones, "TotalExento");
	        
	        Element dedu = null;
	        final jam99deduccionesItems[] objDedu = objNomina.getDeducciones().getDeduccionesItems();
	        for (int i = 0; i < objDedu.length; i++) {
	            if (!objDedu[i].isVacio()) {
	                dedu = xmlDoc.createElement(objDedu[i].getName());
	                objDedu[i].setAttribute(dedu, "Clave");
	                objDedu[i].setAttribute(dedu, "TipoDeduccion");
	                objDedu[i].setAttribute(dedu, "Concepto");
	                objDedu[i].setAttribute(dedu, "ImporteGravado");
	                objDedu[i].setAttribute(dedu, "ImporteExento");
	                eleDeducciones.appendChild(dedu);
	            }
	        }
            eleNomina.appendChild(eleDeducciones);
        }
        

        // The incapacities container gets no attributes of its own; only its non-empty items carry
        // values.
        if (objNomina.getIncapacidades().getIncapacidadesItems().length != 0) {
            Element eleIncapacidades = xmlDoc.createElement(objNomina.getIncapacidades().getName());
            
            Element inca = null;
            final jam99incapacidadesItems[] objInca = objNomina.getIncapacidades().getIncapacidadesItems();
            for (int i = 0; i < objInca.length; i++) {
                if (!objInca[i].isVacio()) {
                    inca = xmlDoc.createElement(objInca[i].getName());
                    objInca[i].setAttribute(inca, "Descuento");
                    objInca[i].setAttribute(inca, "DiasIncapacidad");
                    objInca[i].setAttribute(inca, "TipoIncapacidad");
                    eleIncapacidades.appendChild(inca);
                }
            }
            eleNomina.appendChild(eleIncapacidades);
        }


        if (objNomina.getHorasExtras().getHorasExtrasItems().length != 0) {
            Element eleHorasExtras = xmlDoc.createElement(objNomina.getHorasExtras().getName());
            
            Element horas = null;
            final jam99horasextrasItems[] objHoras = objNomina.getHorasExtras().getHorasExtrasItems();
            for (int i = 0; i < objHoras.length; i++) {
                if (!objHoras[i].isVacio()) {
                    horas = xmlDoc.createElement(objHoras[i].getName());
                    objHoras[i].setAttribute(horas, "Dias");
                    objHoras[i].setAttribute(horas, "HorasExtra");
                    objHoras[i].setAttribute(horas, "ImportePagado");
                    objHoras[i].setAttribute(horas, "TipoHoras");
                    eleHorasExtras.appendChild(horas);
                }
            }
            eleNomina.appendChild(eleHorasExtras);
        }
        
        // The payroll child is attached after all its sections are built, and it follows any
        // local-taxes child already in the complement.
        eleComplemento.appendChild(eleNomina);
        
        return true;
    }
    
    public jam98impuestoslocales getImpuestosLocales() {
        return objImpuestosLocales;
    }
    public jam99nomina getNomina() {
        return objNomina;
    }
    public jam99notarias getNotarias() {
        return objNotarias;
    }

    
    /**
     * Returns false and writes nothing when the notary model is empty. Otherwise it adds a notary
     * child with properties, operation data, notary data, sellers and buyers, in that order, and
     * returns true. Called directly, it fills the complement but does not attach it to the root;
     * setXml does that.
     */
    public boolean doNotariasXml(final Document xmlDoc) {
        if (objNotarias.isVacio()) {
        	return false;
        }
        
        if (eleComplemento == null) {
            eleComplemento = xmlDoc.createElement(this.getName());
        }
        
        Element eleNotaria = xmlDoc.createElement(objNotarias.getName());
        objNotarias.setAttribute(eleNotaria, "Version");

        // The properties container is written even when none of its items is non-empty.
        Element eleInmuebles = xmlDoc.createElement(objNotarias.getInmuebles().getName());
        
        Element inmu = null;
        final jam99inmueblesItems[] objInmu = objNotarias.getInmuebles().getInmueblesItems();
        for (int i = 0; i < objInmu.length; i++) {
            if (!objInmu[i].isVacio()) {
                inmu = xmlDoc.createElement(objInmu[i].getName());
                objInmu[i].setAttribute(inmu, "TipoInmueble");
                objInmu[i].setAttribute(inmu, "Calle");
                objInmu[i].setAttribute(inmu, "NoExterior");
                objInmu[i].setAttribute(inmu, "NoInterior");
                objInmu[i].setAttribute(inmu, "Colonia");
                objInmu[i].setAttribute(inmu, "Localidad");
                objInmu[i].setAttribute(inmu, "Referencia");
                objInmu[i].setAttribute(inmu, "Municipio");
                objInmu[i].setAttribute(inmu, "Estado");
                objInmu[i].setAttribute(inmu, "Pais");
                objInmu[i].setAttribute(inmu, "CodigoPostal");

                eleInmuebles.appendChild(inmu);
            }
        }
        eleNotaria.appendChild(eleInmuebles);


        Element eleDatosOperacion = xmlDoc.createElement(objNotarias.getDatosOperacion().getName());
        objNotarias.getDatosOperacion().setAttribute(eleDatosOperacion, "NumInstrumentoNotarial");
        objNotarias.getDatosOperacion().setAttribute(eleDatosOperacion, "FechaInstNotarial");
        objNotarias.getDatosOperacion().setAttribute(eleDatosOperacion, "MontoOperacion");
        objNotarias.getDatosOperacion().setAttribute(eleDatosOperacion, "Subtotal");
        objNotarias.getDatosOperacion().setAttribute(eleDatosOperacion, "IVA");
        eleNotaria.appendChild(eleDatosOperacion);


        Element eleDatosNotario = xmlDoc.createElement(objNotarias.getDatosNotario().getName());
        objNotarias.getDatosNotario().setAttribute(eleDatosNotario, "CURP");
        objNotarias.getDatosNotario().setAttribute(eleDatosNotario, "NumNotaria");
        objNotarias.getDatosNotario().setAttribute(eleDatosNotario, "EntidadFederativa");
        objNotarias.getDatosNotario().setAttribute(eleDatosNotario, "Adscripcion");
        eleNotaria.appendChild(eleDatosNotario);
        
        

        Element eleEnajenantes = xmlDoc.createElement(objNotarias.getEnajenantes().getName());
        objNotarias.getEnajenantes().setAttribute(eleEnajenantes, "CoproSocConyugalE");
        
        Element enaj = null;
        final jam99enajenantesItems[] objEnaj = objNotarias.getEnajenantes().getEnajenantesItems();
        Element eleEnajenantesMas = null;
        // With more than one seller entry, the items go inside an extra wrapper named by
        // getNameMas, each is named by getName and each also gets Porcentaje. With exactly one
        // entry, it is named by getNameUn, gets no Porcentaje and goes straight under
        // eleEnajenantes. The choice uses the array length, so two entries of which one is empty
        // still take the multi-entry form: the wrapper then holds a single item carrying
        // Porcentaje.
        if (objEnaj.length > 1) {
        	eleEnajenantesMas = xmlDoc.createElement(objNotarias.getEnajenantes().getNameMas());
        	eleEnajenantes.appendChild(eleEnajenantesMas);
        }
        
        for (int i = 0; i < objEnaj.length; i++) {
            if (!objEnaj[i].isVacio()) {
            	if (objEnaj.length == 1) {
            		enaj = xmlDoc.createElement(objEnaj[i].getNameUn());
            	} else {
            		enaj = xmlDoc.createElement(objEnaj[i].getName());
            	}
            	
                objEnaj[i].setAttribute(enaj, "Nombre");
                objEnaj[i].setAttribute(enaj, "ApellidoPaterno");
                objEnaj[i].setAttribute(enaj, "ApellidoMaterno");
                objEnaj[i].setAttribute(enaj, "RFC");
                objEnaj[i].setAttribute(enaj, "CURP");
                if (objEnaj.length > 1) {
                    objEnaj[i].setAttribute(enaj, "Porcentaje");
                    // eleEnajenantesMas is non-null here, because it was created under the same
                    // length > 1 condition.
                    eleEnajenantesMas.appendChild(enaj);
                } else {
                	eleEnajenantes.appendChild(enaj);
                }
            }
        }
        eleNotaria.appendChild(eleEnajenantes);
        

        Element eleAdquirientes = xmlDoc.createElement(objNotarias.getAdquirientes().getName());
        objNotarias.getAdquirientes().setAttribute(eleAdquirientes, "CoproSocConyugalE");

        Element adqu = null;
        final jam99adquirientesItems[] objAdqu = objNotarias.getAdquirientes().getAdquirientesItems();
        Element eleAdquirientesMas = null;
        // Buyers follow the same single-versus-multiple rule as sellers, also keyed on the array
        // length. With zero entries, only the container and its own attribute are written.
        if (objAdqu.length > 1) {
        	eleAdquirientesMas = xmlDoc.createElement(objNotarias.getAdquirientes().getNameMas());
        	eleAdquirientes.appendChild(eleAdquirientesMas);
        }
        
        for (int i = 0; i < objAdqu.length; i++) {
            if (!objAdqu[i].isVacio()) {
            	if (objAdqu.length == 1) {
            		adqu = xmlDoc.createElement(objAdqu[i].getNameUn());
            	} else {
            		adqu = xmlDoc.createElement(objAdqu[i].getName());
            	}
            	
                objAdqu[i].setAttribute(adqu, "Nombre");
                objAdqu[i].setAttribute(adqu, "ApellidoPaterno");
                objAdqu[i].setAttribute(adqu, "ApellidoMaterno");
                objAdqu[i].setAttribute(adqu, "RFC");
                objAdqu[i].setAttribute(adqu, "CURP");
                if (objAdqu.length > 1) {
                    objAdqu[i].setAttribute(adqu, "Porcentaje");
                    eleAdquirientesMas.appendChild(adqu);
                } else {
                	eleAdquirientes.appendChild(adqu);
                }
            }
        }
        eleNotaria.appendChild(eleAdquirientes);
        

        // The notary child goes after any payroll child, because setXml calls doNominaXml first.
        eleComplemento.appendChild(eleNotaria);
        
        return true;
    }
}
