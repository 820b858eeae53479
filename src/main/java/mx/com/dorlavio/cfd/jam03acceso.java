/*
 * Shared constants for comprobante nodes: the XML declaration text, the value delimiter, element
 * names and prose descriptions of each node. Classes use them by implementing the interface, as
 * jam00addenda does through jam01modelo's subclasses, or by qualified reference. Only the addenda
 * names carry a literal 'ext:' prefix; every other NAME_ value is a bare local name.
 */
package mx.com.dorlavio.cfd;

import mx.com.dorlavio.jamsrv.JAMUtil;

public interface jam03acceso {
		
	/**
	 * Encoding and version only feed the header text below; nothing here writes bytes with them.
	 */
	public final static String encoding = "UTF-8";
	public final static String versionxml = "1.0";
	/**
	 * Built from encoding and versionxml, with JAMUtil.getComillas() placed around each value.
	 * Because that is a method call, the string is computed when the interface is initialized
	 * rather than inlined as a compile-time constant.
	 */
	public final static String XML_CABECERA_TIPO = "<?xml version=" + JAMUtil.getComillas()
		+ versionxml + JAMUtil.getComillas() + " encoding=" + JAMUtil.getComillas() +
		encoding + JAMUtil.getComillas() + " ?>";
	/**
	 * getCadena appends this after every non-blank trimmed value in getKeyOrden order. Values A,
	 * blank and B therefore give 'A|B|', with a trailing delimiter and no empty field for the
	 * blank.
	 */
	public final static String delimitador = "|";
	/**
	 * The DatosImpresos, Contabilidad and MonedaExtranjera names below spell 'ext:' out literally
	 * instead of concatenating this constant, so changing it does not change them.
	 */
	public final static String NAME_PREFIJO_ADENDA = "ext:";
	/**
	 * Root element name, unprefixed. jam01modelo.getVersionXML returns 'cfdi:' for any version
	 * other than 2.0 and 2.2 and an empty string for those two. Callers joining the two get, for
	 * example, 'cfdi:Comprobante' under 3.2 and 'Comprobante' under 2.2.
	 */
	public final static String NAME_COMPROBANTE = "Comprobante";
	public final static String NAME_EMISOR = "Emisor";
	public final static String NAME_RECEPTOR = "Receptor";
	/**
	 * Per the DESCRI_ texts, Domicilio locates the receiver, DomicilioFiscal the issuer's fiscal
	 * address, and ExpedidoEn the issuing place when it differs from the fiscal address.
	 */
	public final static String NAME_DOMICILIO = "Domicilio";
	public final static String NAME_DOMICILIO_FISCAL = "DomicilioFiscal";
	public final static String NAME_EXPEDIDO_EN = "ExpedidoEn";
	/**
	 * Conceptos is the list node and Concepto one good or service within it, per DESCRI_CONCEPTOS
	 * and DESCRI_CONCEPTO.
	 */
	public final static String NAME_CONCEPTOS = "Conceptos";
	public final static String NAME_CONCEPTO = "Concepto";
	public final static String NAME_INFORMACION_ADUANERA = "InformacionAduanera";
	public final static String NAME_CUENTA_PREDIAL = "CuentaPredial";
	public final static String NAME_COMPLEMENTO_CONCEPTO = "ComplementoConcepto";
	public final static String NAME_PARTE = "Parte";
	/**
	 * Impuestos groups Retenciones and Traslados, whose entries are the singular Retencion and
	 * Traslado. The _LOCALES names describe local taxes, the subject of the ImpuestosLocales
	 * complement.
	 */
	public final static String NAME_IMPUESTOS = "Impuestos";
	public final static String NAME_COMPLEMENTO = "Complemento";
	public final static String NAME_ADDENDA = "Addenda";
	public final static String NAME_RETENCIONES = "Retenciones";
	public final static String NAME_RETENCIONES_LOCALES = "RetencionesLocales";
	public final static String NAME_RETENCION = "Retencion";
	public final static String NAME_TRASLADOS = "Traslados";
	public final static String NAME_TRASLADOS_LOCALES = "TrasladosLocales";
	public final static String NAME_TRASLADO = "Traslado";
	/**
	 * RegimenFiscal may hold more than one Regimen entry, per DESCRI_REGIMEN_FISCAL.
	 */
	public final static String NAME_REGIMEN_FISCAL = "RegimenFiscal";
	public final static String NAME_REGIMEN = "Regimen";
	/**
	 * The _CFDI variants hold exactly the same strings as the plain ones, so either choice yields
	 * identical element names.
	 */
	public final static String NAME_DATOS_IMPRESOS = "ext:DatosImpresos";
	public final static String NAME_CONTABILIDAD = "ext:Contabilidad";
	public final static String NAME_MONEDA_EXTRANJERA = "ext:MonedaExtranjera";
	public final static String NAME_DATOS_IMPRESOS_CFDI = "ext:DatosImpresos";
	public final static String NAME_CONTABILIDAD_CFDI = "ext:Contabilidad";
	public final static String NAME_MONEDA_EXTRANJERA_CFDI = "ext:MonedaExtranjera";		
	public final static String NAME_IMPUESTOS_LOCALES = "ImpuestosLocales";		
	/**
	 * Nomina and NotariosPublicos are complement names. jam01modelo.getValida applies its CURP and
	 * CLABE checks only while the Nomina complement holds data.
	 */
	public final static String NAME_NOMINA = "Nomina";
	public final static String NAME_NOTARIA = "NotariosPublicos";
	/**
	 * Notary sub-node names. Enajenante and Adquiriente each come in a plain form, a CopSC
	 * singular and plural pair, and an Un form; these are all distinct strings.
	 */
	public final static String NAME_NOTARIA_DATOS_OPERACION = "DatosOperacion";
	public final static String NAME_NOTARIA_DATOS_NOTARIO = "DatosNotario";
	public final static String NAME_NOTARIA_INMUEBLES = "DescInmuebles";
	public final static String NAME_NOTARIA_INMUEBLE = "DescInmueble";
	public final static String NAME_NOTARIA_ENAJENANTE = "DatosEnajenante";
	public final static String NAME_NOTARIA_ENAJENANTE_COPSC = "DatosEnajenanteCopSC";
	public final static String NAME_NOTARIA_ENAJENANTES_COPSC = "DatosEnajenantesCopSC";
	public final static String NAME_NOTARIA_ENAJENANTE_UN = "DatosUnEnajenante";
	public final static String NAME_NOTARIA_ADQUIRIENTE = "DatosAdquiriente";
	public final static String NAME_NOTARIA_ADQUIRIENTE_COPSC = "DatosAdquirienteCopSC";
	public final static String NAME_NOTARIA_ADQUIRIENTES_COPSC = "DatosAdquirientesCopSC";
	public final static String NAME_NOTARIA_ADQUIRIENTE_UN = "DatosUnAdquiriente";	
	
	/**
	 * Each plural payroll group name is paired with a singular item name further down, for example
	 * Percepciones with Percepcion.
	 */
	public final static String NAME_PERCEPCIONES="Percepciones";
	public final static String NAME_DEDUCCIONES="Deducciones";
	public final static String NAME_INCAPACIDADES="Incapacidades";
	public final static String NAME_HORASEXTRAS="HorasExtras";
	public final static String NAME_PERCEPCION_ITEMS="Percepcion";
	public final static String NAME_DEDUCCION_ITEMS="Deduccion";
	public final static String NAME_INCAPACIDAD_ITEMS="Incapacidad";
	public final static String NAME_HORASEXTRA_ITEMS="HorasExtra";
	
	
	/**
	 * Prose descriptions whose suffixes mostly follow the NAME_ constants; DESCRI_DOMIFISCAL and
	 * DESCRI_EXPEDIDOEN use shortened suffixes. They hold no element names.
	 */
	public final static String DESCRI_COMPROBANTE = "Estandar para la expresion de comprobantes fiscales digitales.";
	public final static String DESCRI_EMISOR = "Nodo requerido para expresar la informacion del contribuyente emisor del comprobante.";
	public final static String DESCRI_RECEPTOR = "Nodo requerido para precisar la informacion del contribuyente receptor del comprobante.";
	public final static String DESCRI_CONCEPTOS = "Nodo requerido para enlistar los conceptos cubiertos por el comprobante.";
	public final static String DESCRI_CONCEPTO = "Nodo para introducir la informacion detallada de un bien o servicio amparado en el comprobante.";
	public final static String DESCRI_DOMIFISCAL = "Nodo requerido para precisar la informacion de ubicacion del domicilio fiscal del contribuyente emisor";
	public final static String DESCRI_EXPEDIDOEN = "Nodo opcional para precisar la informacion de ubicacion del domicilio en donde es emitido el comprobante fiscal en caso de que sea distinto del domicilio fiscal del contribuyente emisor.";
	public final static String DESCRI_DOMICILIO = "Nodo para la definicion de la ubicacion donde se da el domicilio del receptor del comprobante fiscal.";
	public final static String DESCRI_INFORMACION_ADUANERA = "Nodo opcional para introducir la informacion aduanera aplicable cuando se trate de ventas de primera mano de mercancias importadas.";
	public final static String DESCRI_CUENTA_PREDIAL = "Nodo opcional para asentar el numero de cuenta predial con el que fue registrado el inmueble, en el sistema catastral de la entidad federativa de que trate.";
	public final static String DESCRI_COMPLEMENTO_CONCEPTO = "Nodo opcional donde se incluiran los nodos complementarios de extension al concepto, definidos por el SAT, de acuerdo a disposiciones particulares a un sector o actividad especifica.";
	public final static String DESCRI_PARTE = "Nodo opcional para expresar las partes o componentes que integran la totalidad del concepto expresado en el comprobante fiscal digital.";
	public final static String DESCRI_IMPUESTOS = "Nodo requerido para capturar los impuestos aplicables.";
	public final static String DESCRI_COMPLEMENTO = "Nodo opcional donde se incluiran los nodos complementarios determinados por el SAT, de acuerdo a las disposiciones particulares a un sector o actividad especifica.";
	public final static String DESCRI_ADDENDA = "Nodo opcional para recibir las extensiones al presente formato que sean de utilidad al contribuyente. Para las reglas de uso del mismo, referirse al formato de origen.";
	public final static String DESCRI_RETENCIONES = "Nodo opcional para capturar los impuestos retenidos aplicables.";
	public final static String DESCRI_RETENCIONES_LOCALES = "Nodo opcional para la expresion de los impuestos locales retenidos.";
	public final static String DESCRI_RETENCION = "Nodo para la informacion detallada de una retencion de impuesto especifico.";
	public final static String DESCRI_TRASLADOS = "Nodo opcional para asentar o referir los impuestos trasladados aplicables.";
	public final static String DESCRI_TRASLADOS_LOCALES = "Nodo opcional para la expresion de los impuestos locales trasladados.";
	public final static String DESCRI_TRASLADO = "Nodo para la informacion detallada de un traslado de impuesto especifico.";
	public final static String DESCRI_REGIMEN_FISCAL = "Nodo requerido para incorporar los regimenes en los que tributa el contribuyente emisor. Puede contener mas de un regimen.";
	/**
	 * These three describe the ext: addenda nodes named by NAME_DATOS_IMPRESOS, NAME_CONTABILIDAD
	 * and NAME_MONEDA_EXTRANJERA.
	 */
	public final static String DESCRI_DATOS_IMPRESOS = "Nodo opcional de addenda que se utiliza para agregar todos los datos anexos que se imprimen";
	public final static String DESCRI_CONTABILIDAD = "Nodo opcional de addenda para agregar los datos de la contabilidad";
	public final static String DESCRI_MONEDA_EXTRANJERA = "Nodo opcional de addenda para especificar en la moneda que se ha confeccionado la factura";	
	public final static String DESCRI_IMPUESTOS_LOCALES = "Complemento al Comprobante Fiscal Digital para Impuestos Locales";	
	public final static String DESCRI_NOMINA = "Complemento para el CFDI de NOMINA";
	public final static String DESCRI_NOTARIA = "Complemento para el CFDI de NOTARIAS";
	public final static String DESCRI_NOTARIA_DATOS_OPERACION = "Datos de Operacion de las notarias";
	public final static String DESCRI_NOTARIA_DATOS_NOTARIO = "Datos del notario";
	public final static String DESCRI_NOTARIA_INMUEBLES = "Propiedades Inmuebles de la compra-venta de las notarias";
	public final static String DESCRI_NOTARIA_INMUEBLE = "Inmueble de compra venta";
	public final static String DESCRI_NOTARIA_ENAJENANTE = "Vendedores del o los bienes inmuebles";	
	public final static String DESCRI_NOTARIA_ENAJENANTE_COPSC = "Vendedores del o los bienes inmuebles";	
	public final static String DESCRI_NOTARIA_ENAJENANTE_UN = "Vendedores del o los bienes inmuebles";	
	public final static String DESCRI_NOTARIA_ADQUIRIENTE = "Vendedores del o los bienes inmuebles";	
	public final static String DESCRI_NOTARIA_ADQUIRIENTE_COPSC = "Vendedores del o los bienes inmuebles";	
	public final static String DESCRI_NOTARIA_ADQUIRIENTE_UN = "Vendedores del o los bienes inmuebles";	
	
	/*****Inicio Nomina********/
	public final static String DESCRI_PERCEPCIONES = "Conceptos que suman a la nomina del empleado, estas son conceptos salariales";
	public final static String DESCRI_DEDUCCIONES = "Conceptos que restan a la nomina del empleado, estos pueden ser impuestos o infonavit, etc";
	public final static String DESCRI_INCAPACIDADES = "Nodo opcional para expresar las incapacidades aplicables";
	public final static String DESCRI_HORASEXTRAS = "Nodo opcional para expresar las horas extras aplicables";
	/**
	 * The _ITMES descriptions cover the singular item nodes named by the _ITEMS constants above.
	 */
	public final static String DESCRI_PERCEPCION_ITMES = "Detalles de las percepciones";
	public final static String DESCRI_DEDUCCION_ITMES = "Detalles de las deducciones";
	public final static String DESCRI_INCAPACIDAD_ITMES = "Detalles de las incapacidades";	
	public final static String DESCRI_HORASEXTRA_ITMES = "Nodo opcional para expresar informacion de las horas extras";
	/*****Fin Nomina********/
}
