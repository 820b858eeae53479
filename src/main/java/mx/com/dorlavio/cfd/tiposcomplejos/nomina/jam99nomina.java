/*
 * Models the root node of the payroll complement. It lists its 22 attribute keys in the order the
 * original string needs, registers a validation rule for each key with the superclass, and owns
 * the four child nodes for perceptions, deductions, incapacities and overtime. The constructor
 * runs in a fixed sequence: it fills the key order, creates each child from the value of getCfd(),
 * and only then loads the rules. Callers set attribute values through setNomina and reach the
 * children through the four getters.
 */
package mx.com.dorlavio.cfd.tiposcomplejos.nomina;

import java.util.Vector;

import mx.com.dorlavio.cfd.jam01modelo;
import mx.com.dorlavio.cfd.jam02atributos;
import mx.com.dorlavio.cfd.jam03acceso;
import mx.com.dorlavio.cfd.jamcfd;

import org.w3c.dom.Document;

public class jam99nomina extends jam01modelo implements jam03acceso {

    /**
     * Each constant is used both as the key passed to setAtributos and as an entry in the order
     * vector. The rule and the ordering stay matched only while the same constant is used in both
     * places.
     */
    public static final String version = "Version";
    public static final String registroPatronal = "RegistroPatronal";
    public static final String numEmpleado = "NumEmpleado";
    public static final String curp = "CURP";
    public static final String tipoRegimen = "TipoRegimen";
    public static final String numSeguridadSocial = "NumSeguridadSocial";
    public static final String fechaPago = "FechaPago";
    public static final String fechaInicialPago = "FechaInicialPago";
    public static final String fechaFinalPago = "FechaFinalPago";
    public static final String numDiasPagados = "NumDiasPagados";
    public static final String departamento = "Departamento";
    public static final String clabe = "CLABE";
    public static final String banco = "Banco";
    public static final String fechaInicioRelLaboral = "FechaInicioRelLaboral";
    public static final String antiguedad = "Antiguedad";
    public static final String puesto = "Puesto";
    public static final String tipoContrato = "TipoContrato";
    public static final String tipoJornada = "TipoJornada";
    public static final String periodicidadPago = "PeriodicidadPago";
    public static final String salarioBaseCotApor = "SalarioBaseCotApor";
    public static final String riesgoPuesto = "RiesgoPuesto";
    public static final String salarioDiarioIntegrado = "SalarioDiarioIntegrado";    
    
    /**
     * Order of attribute keys for the original string. getKeyOrden hands out this same vector, not
     * a copy, so changes made through the returned reference alter the order for this instance.
     */
    private Vector<String> vctOrdenCadenaOriginal = new Vector<>();
    /**
     * Child nodes, each created once in the constructor and exposed by its getter. They are
     * separate objects and are not entries of the order vector above.
     */
    private jam99percepciones objPercepciones = null;
    private jam99deducciones objDeducciones = null;
    private jam99incapacidades objIncapacidades = null;
    private jam99horasextras objHorasExtras = null;
    
    public jam99nomina(jamcfd objThisCall) {
        super(objThisCall);
        // los elementos del vector son utilizados para generar la cadena original
        vctOrdenCadenaOriginal.addElement(version);
        vctOrdenCadenaOriginal.addElement(registroPatronal);
        vctOrdenCadenaOriginal.addElement(numEmpleado);
        vctOrdenCadenaOriginal.addElement(curp);
        vctOrdenCadenaOriginal.addElement(tipoRegimen);
        vctOrdenCadenaOriginal.addElement(numSeguridadSocial);
        vctOrdenCadenaOriginal.addElement(fechaPago);
        vctOrdenCadenaOriginal.addElement(fechaInicialPago);
        vctOrdenCadenaOriginal.addElement(fechaFinalPago);
        vctOrdenCadenaOriginal.addElement(numDiasPagados);
        vctOrdenCadenaOriginal.addElement(departamento);
        vctOrdenCadenaOriginal.addElement(clabe);
        vctOrdenCadenaOriginal.addElement(banco);
        vctOrdenCadenaOriginal.addElement(fechaInicioRelLaboral);
        vctOrdenCadenaOriginal.addElement(antiguedad);
        vctOrdenCadenaOriginal.addElement(puesto);
        vctOrdenCadenaOriginal.addElement(tipoContrato);
        vctOrdenCadenaOriginal.addElement(tipoJornada);
        vctOrdenCadenaOriginal.addElement(periodicidadPago);
        vctOrdenCadenaOriginal.addElement(salarioBaseCotApor);
        vctOrdenCadenaOriginal.addElement(riesgoPuesto);
        vctOrdenCadenaOriginal.addElement(salarioDiarioIntegrado);
        
        // los nodos complejos de la nomina
        objPercepciones = new jam99percepciones(getCfd());
        objDeducciones = new jam99deducciones(getCfd());
        objIncapacidades = new jam99incapacidades(getCfd());
        objHorasExtras = new jam99horasextras(getCfd());
        
        // Rules are loaded last, after the key order and all four children exist.
        doCargaAtributos();
    }

    @Override
    public String getName() {
        return "nomina:Nomina";
    }

    @Override
    public String getDescription() {
        return "Complemento para el CFDI de NOMINA";
    }
    
    @Override
    public boolean isConDetalles() {
        return false;
    }
    
    @Override
    public Vector<String> getKeyOrden() {
        return vctOrdenCadenaOriginal;
    }

    @Override
    public void doCargaAtributos() {
        // For each key, creates a new jam02atributos and fills in its description, use, type and
        // limits, then passes it to setAtributos. Use is R for the attributes whose descriptions
        // say required and O for those that say optional.
        jam02atributos objAtri = null;
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la version del complemento.");
        objAtri.setUso("R");
        // Version carries a preset value of 1.1 and is typed through setTipoEspecial, not
        // setTipoBase.
        objAtri.setValorPrefijado("1.1");        
        objAtri.setTipoEspecial("xs:string");
        setAtributos(version, objAtri);        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para expresar el registro patronal a 20 posiciones maximo.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");
        // Length bounds are passed as text: a registro patronal of 20 characters fits, while 21
        // exceeds the maximum.
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("20");
        setAtributos(registroPatronal, objAtri);        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para expresar el numero de empleado de 1 a 15 posiciones.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");
        // The employee number must be 1 to 15 characters long; for example, 15 characters fit and
        // 16 exceed the maximum.
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("15");
        setAtributos(numEmpleado, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la CURP del trabajador.");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("nomina:t_CURP");
        // Each bracketed class constrains one position or a fixed run of positions, adding up to
        // exactly 18 characters for the CURP.
        objAtri.setPatron("[A-Z][A,E,I,O,U,X][A-Z]{2}[0-9]{2}[0-1][0-9][0-3][0-9][M,H][A-Z]{2}[B,C,D,F,G,H,J,K,L,M,N,n,P,Q,R,S,T,V,W,X,Y,Z]{3}[0-9,A-Z][0-9]");
        setAtributos(curp, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la clave del regimen por el cual se tiene contratado al trabajador, conforme al catalogo publicado en el portal del SAT en internet.");
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:integer");
        // A required catalog integer with a preset value of 1.
        objAtri.setValorPrefijado("1");                
        setAtributos(tipoRegimen, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para la expresion del numero de seguridad social aplicable al trabajador.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("15");
        setAtributos(numSeguridadSocial, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la fecha efectiva de erogacion del gasto. "
                             + "Se expresa en la forma aaaa-mm-dd, de acuerdo con la especificacion ISO 8601.");
        objAtri.setUso("R");
        // The three payment dates share one shape: required and typed xs:date through
        // setTipoEspecial, with values expected in year-month-day form.
        objAtri.setTipoEspecial("xs:date");
        setAtributos(fechaPago, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la fecha inicial del pago. "
                             + "Se expresa en la forma aaaa-mm-dd, de acuerdo con la especificacion ISO 8601.");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:date");
        setAtributos(fechaInicialPago, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion de la fecha final del pago. "
                             + "Se expresa en la forma aaaa-mm-dd, de acuerdo con la especificacion ISO 8601.");
        objAtri.setUso("R");
        objAtri.setTipoEspecial("xs:date");
        setAtributos(fechaFinalPago, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo requerido para la expresion del numero de dias pagados.");
        objAtri.setUso("R");
        // Days paid is a required decimal with up to 6 decimal places. A value like 15.5 fits,
        // while a value with 7 decimal places does not.
        objAtri.setTipoBase("xs:decimal");
        objAtri.setPosicionesDecimales("6");        
        setAtributos(numDiasPagados, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para la expresion del departamento o area a la que pertenece el trabajador.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("100");
        setAtributos(departamento, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para la expresion de la CLABE.");
        objAtri.setUso("O");
        objAtri.setTipoEspecial("nomina:t_Clabe");
        // The pattern [0-9]{18} accepts exactly 18 digits; 17 digits, or any letter, fails.
        objAtri.setPatron("[0-9]{18}");        
        setAtributos(clabe, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para la expresion del Banco conforme al catalogo, donde se realiza un deposito de nomina.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:integer");
        objAtri.setValorPrefijado("1");
        objAtri.setPatron("[0-9]{3}");        
        setAtributos(banco, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Atributo opcional para expresar la fecha de inicio de la relacion laboral entre el empleador y el empleado.");
        objAtri.setUso("O");
        objAtri.setTipoEspecial("xs:date");
        // The start date of the employment relation is optional, unlike the three payment dates
        // above, but has the same xs:date type.
        setAtributos(fechaInicioRelLaboral, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Numero de semanas que el empleado ha mantenido relacion laboral con el empleador.");
        objAtri.setUso("O");
        // Seniority in weeks is an integer with no minimum or maximum set here.
        objAtri.setTipoBase("xs:integer");                
        setAtributos(antiguedad, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Puesto asignado al empleado o actividad que realiza.");
        objAtri.setUso("O");
        // Position, contract type and journey type are optional free text with no length bounds.
        objAtri.setTipoBase("xs:string");                        
        setAtributos(puesto, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Tipo de contrato que tiene el trabajador: Base, Eventual, Confianza, Sindicalizado, a prueba, etc.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");                        
        setAtributos(tipoContrato, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Tipo de jornada que cubre el trabajador: Diurna, nocturna, mixta, por hora, reducida, continuada, partida, por turnos, etc.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:string");                        
        setAtributos(tipoJornada, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Forma en que se establece el pago del salario: diario, semanal, quincenal, catorcenal mensual, bimestral, unidad de obra, comision, precio alzado, etc.");
        // Unlike the optional free-text fields above, payment periodicity is required and limited
        // to 1 to 100 characters.
        objAtri.setUso("R");
        objAtri.setTipoBase("xs:string");                        
        objAtri.setLongitudMinima("1");
        objAtri.setLongitudMaxima("100");
        setAtributos(periodicidadPago, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Retribucion otorgada al trabajador, que se integra por los pagos hechos en efectivo por cuota diaria, gratificaciones, percepciones, alimentacion, habitacion, primas, comisiones, prestaciones en especie y cualquiera otra cantidad o prestacion que se entregue al trabajador por su trabajo.");
        objAtri.setUso("O");
        // Money amounts use nomina:t_Importe through setTipoEspecial; the daily integrated salary
        // below uses the same type.
        objAtri.setTipoEspecial("nomina:t_Importe");                        
        setAtributos(salarioBaseCotApor, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Clave conforme a la Clase en que deben inscribirse los patrones, de acuerdo a las actividades que desempenan sus trabajadores, segun lo previsto en el articulo 196 del Reglamento en Materia de Afiliacion Clasificacion de Empresas, Recaudacion y Fiscalizacion. Catalogo publicado en el portal del SAT en internet.");
        objAtri.setUso("O");
        objAtri.setTipoBase("xs:integer");
        // A risk class key with a preset value of 1, optional like the other employer-side fields.
        objAtri.setValorPrefijado("1");                                
        setAtributos(riesgoPuesto, objAtri);                        
        
        objAtri = new jam02atributos();
        objAtri.setDescripcion("Salario diario integrado.");
        objAtri.setUso("O");
        objAtri.setTipoEspecial("nomina:t_Importe");                        
        setAtributos(salarioDiarioIntegrado, objAtri);
    }

    @Override
    public void setXml(Document argDocumento) {
    }
    
    /**
     * Returns the child created in the constructor. The field is assigned nowhere else, so
     * repeated calls give the same object and never null.
     */
    public jam99percepciones getPercepciones() {
        return objPercepciones;
    }

    public jam99deducciones getDeducciones() {
        return objDeducciones;
    }

    public jam99incapacidades getIncapacidades() {
        return objIncapacidades;
    }

    public jam99horasextras getHorasExtras() {
        return objHorasExtras;
    }

    
    
    /**
     * Sets one attribute value by delegating to setVariable. Pass one of the constants above as
     * argVariable so the name matches both the registered rule and the order vector.
     */
    public void setNomina(String argVariable, String argValor) {
        setVariable(argVariable, argValor);
    }
}
