/*
 * Reads the first nomina:Nomina payroll complement of a CFDI document. Its own attributes come
 * through getters, and its nomina:Percepcion and nomina:Deduccion entries become six-slot string
 * arrays indexed by the KEY_ constants. Each entry is stored twice by reference, once in its type
 * list and once in vctConceptos, so vctConceptos holds all percepciones followed by all
 * deducciones, each tagged "P" or "D" in KEY_concepto_tipo. A document without the complement
 * leaves isNomina false and every list empty. The attribute getters must then not be called, since
 * fstNomina is null. Blank amounts are stored as "0.00".
 */
package mx.com.dorlavio.cfd.util.leexml;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class jam41Nomina {
	public static final int KEY_clave=0;
	public static final int KEY_concepto=1;
	public static final int KEY_importeExento=2;
	public static final int KEY_importeGravado=3;
	public static final int KEY_tipoPercepcion=4;
	public static final int KEY_concepto_tipo=5;
	
	private Document doc = null;
	
	private Element fstNomina=null;
	
	/**
	 * Set only when nomina:Nomina is found; callers should test isNomina() before any attribute
	 * getter.
	 */
	private boolean isNomina=false;
	
	/**
	 * Each stays null when its section is absent, and the Total getters then answer "0.00".
	 */
	private Element fstPercepciones=null;
	private Element fstDeducciones=null;
	
	private Vector<String[]> vctPercepciones=new Vector<String[]>();
	private Vector<String[]> vctDeducciones=new Vector<String[]>();
	/**
	 * Shares the same array objects as vctPercepciones and vctDeducciones, in reading order.
	 */
	private Vector<String[]> vctConceptos=new Vector<String[]>();
	
	public jam41Nomina(Document argdoc) throws Exception{
		doc=argdoc;
		String strNameClave;

// FRAGMENTO NOMINA BEGIN
		strNameClave="nomina:Nomina";
		NodeList nodeLst = doc.getElementsByTagName(strNameClave);
		Node fstNode = nodeLst.item(0);
		
		if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
			isNomina=true;
			fstNomina = (Element) fstNode;
			

			
// FRAGMENTO PERCEPCIONES BEGIN			
			strNameClave="nomina:Percepciones";
			nodeLst = fstNomina.getElementsByTagName(strNameClave);
			fstNode = nodeLst.item(0);
			
			// Casting null is allowed, so a missing Percepciones section leaves this null and
			// skips the block below.
			fstPercepciones = (Element)fstNode;
  
			if (fstPercepciones != null){
				strNameClave="nomina:Percepcion";
				NodeList nodePercepcion=fstPercepciones.getElementsByTagName(strNameClave);
				fstNode=nodePercepcion.item(0);
				
				if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
					
					for(int s=0;s<nodePercepcion.getLength();s++){

						Node fstNodeD = nodePercepcion.item(s);
					   
						if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
					   
						  Element fstElmntD = (Element)fstNodeD;
						  
						  String[] arrTmp=new String[6];
						  
						  arrTmp[KEY_clave]=fstElmntD.getAttribute("Clave");
						  arrTmp[KEY_concepto]=fstElmntD.getAttribute("Concepto");

						  // KEY_concepto_tipo lets a caller walking vctConceptos tell percepciones
						  // ("P") from deducciones ("D").
						  arrTmp[KEY_concepto_tipo]="P";
						  
						  // Missing or blank amounts become "0.00" rather than "".
						  arrTmp[KEY_importeExento]=this.getDefaultCero(fstElmntD.getAttribute("ImporteExento"));
						  arrTmp[KEY_importeGravado]=this.getDefaultCero(fstElmntD.getAttribute("ImporteGravado"));
						  arrTmp[KEY_tipoPercepcion]=fstElmntD.getAttribute("TipoPercepcion");

						  this.vctPercepciones.add(arrTmp);
						  this.vctConceptos.add(arrTmp);
					   		
					     
						}
					}					
				}
			}
// FRAGMENTO PERCEPCIONES END	
			
			
			
// FRAGMENTO DEDUCCIONES BEGIN			
			strNameClave="nomina:Deducciones";
			nodeLst = fstNomina.getElementsByTagName(strNameClave);
			fstNode = nodeLst.item(0);
			
			if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
			    
				// Assigned only inside this check, so fstDeducciones stays null when no
				// Deducciones element exists.
				fstDeducciones = (Element) fstNode;
			
				strNameClave="nomina:Deduccion";
				NodeList nodeDeduccion=fstDeducciones.getElementsByTagName(strNameClave);
				fstNode=nodeDeduccion.item(0);
				
				if (fstNode != null && fstNode.getNodeType() == Node.ELEMENT_NODE){
					
					for(int s=0;s<nodeDeduccion.getLength();s++){

						Node fstNodeD = nodeDeduccion.item(s);
					   
						if(fstNodeD.getNodeType() == Node.ELEMENT_NODE){
					   
						  Element fstElmntD = (Element)fstNodeD;
						  
						  String[] arrTmp=new String[6];
						  
						  arrTmp[KEY_clave]=fstElmntD.getAttribute("Clave");
						  arrTmp[KEY_concepto]=fstElmntD.getAttribute("Concepto");

						  arrTmp[KEY_concepto_tipo]="D";
						  
						  arrTmp[KEY_importeExento]=this.getDefaultCero(fstElmntD.getAttribute("ImporteExento"));
						  arrTmp[KEY_importeGravado]=this.getDefaultCero(fstElmntD.getAttribute("ImporteGravado"));
						  // A deduction keeps its TipoDeduccion in the same slot.
						  arrTmp[KEY_tipoPercepcion]=fstElmntD.getAttribute("TipoDeduccion");

						  this.vctDeducciones.add(arrTmp);
						  this.vctConceptos.add(arrTmp);
					   		
						}
					}					
				}
			
			}
// FRAGMENTO DEDUCCIONES END
			
		}
// FRAGMENTO NOMINA END
	}
	 private String getDefaultCero(String argValor){
		 String strReto=argValor;
		 
		 // Blank means empty or whitespace only. For example, "  " becomes "0.00", while "150.5"
		 // or " 150.5" comes back unchanged and untrimmed. getAttribute returns "" for absent
		 // attributes, so the argument is not null on the paths here.
		 if(strReto.trim().equalsIgnoreCase(""))strReto="0.00"; 
		 return strReto;
	 }

	public boolean isNomina(){
		 return this.isNomina;
	 }
	
	public String getPuesto(){
		// Throws NullPointerException when isNomina() is false, as do the other attribute getters
		// below.
		return this.fstNomina.getAttribute("Puesto");
	}

	public String getAntiguedad(){
		return this.fstNomina.getAttribute("Antiguedad");
	}

	public String getCURP(){
		return this.fstNomina.getAttribute("CURP");
	}

	public String getDepartamento(){
		return this.fstNomina.getAttribute("Departamento");
	}

	public String getFechaFinalPago(){
		return this.fstNomina.getAttribute("FechaFinalPago");
	}

	public String getFechaInicialPago(){
		return this.fstNomina.getAttribute("FechaInicialPago");
	}

	public String getFechaInicioRelLaboral(){
		return this.fstNomina.getAttribute("FechaInicioRelLaboral");
	}

	public String getFechaPago(){
		return this.fstNomina.getAttribute("FechaPago");
	}

	public String getNumDiasPagados(){
		return this.fstNomina.getAttribute("NumDiasPagados");
	}

	public String getNumEmpleado(){
		return this.fstNomina.getAttribute("NumEmpleado");
	}

	public String getNumSeguridadSocial(){
		return this.fstNomina.getAttribute("NumSeguridadSocial");
	}

	public String getPeriodicidadPago(){
		return this.fstNomina.getAttribute("PeriodicidadPago");
	}

	public String getRegistroPatronal(){
		return this.fstNomina.getAttribute("RegistroPatronal");
	}

	public String getRiesgoPuesto(){
		return this.fstNomina.getAttribute("RiesgoPuesto");
	}

	public String getSalarioBaseCotApor(){
		return this.fstNomina.getAttribute("SalarioBaseCotApor");
	}

	public String getSalarioDiarioIntegrado(){
		return this.fstNomina.getAttribute("SalarioDiarioIntegrado");
	}

	public String getTipoContrato(){
		return this.fstNomina.getAttribute("TipoContrato");
	}

	public String getTipoRegimen(){
		return this.fstNomina.getAttribute("TipoRegimen");
	}

    public String getVersion() {
        return this.fstNomina.getAttribute("Version");
    }

    public String getTotalPercepcionGravado(){
    	if(this.fstPercepciones==null)return "0.00";
    	// When the section is present but the attribute is absent, this returns "", not "0.00".
    	return this.fstPercepciones.getAttribute("TotalGravado");
    }

    public String getTotalPercepcionExento(){
    	if(this.fstPercepciones==null)return "0.00";
    	return this.fstPercepciones.getAttribute("TotalExento");
    }

    public String getTotalDeduccionGravado(){
    	if(this.fstDeducciones==null)return "0.00";
    	return this.fstDeducciones.getAttribute("TotalGravado");
    }

    public String getTotalDeduccionExento(){
    	if(this.fstDeducciones==null)return "0.00";
    	return this.fstDeducciones.getAttribute("TotalExento");
    }

    public String[] getPercepciones(int argFile){
    	// An out-of-range index throws ArrayIndexOutOfBoundsException; getCountPercepciones gives
    	// the bound.
    	return this.vctPercepciones.get(argFile);
    }
    
    public int getCountPercepciones(){
    	return this.vctPercepciones.size();
    }

    public boolean isPercepciones(){
    	if(this.vctPercepciones.size()==0)return false;
    	return true;
    }

    public String[] getDeducciones(int argFile){
    	return this.vctDeducciones.get(argFile);
    }
    
    public int getCountDeducciones(){
    	return this.vctDeducciones.size();
    }

    public boolean isDeducciones(){
    	if(this.vctDeducciones.size()==0)return false;
    	return true;
    }
    
    public String[] getConceptos(int argFile){
    	// Indexes run through all percepciones first, then deducciones. For example, with 3
    	// percepciones, index 3 is the first deduccion.
    	return this.vctConceptos.get(argFile);
    }
    
    public int getCountConceptos(){
    	return this.vctConceptos.size();
    }

    public boolean isConceptos(){
    	if(this.vctConceptos.size()==0)return false;
    	return true;
    }
    
}
