/*
 * Builds a tree of Formula nodes from OpenMath parse events and evaluates it. startElement makes a
 * node for each OMS name, OMV name and OMF dec attribute, and text() makes one for OMI content.
 * Each new node is nested under padre, or becomes the root in formula when padre is null. An
 * operator node from OMS also becomes the new padre, and closing an OMA climbs back to its parent
 * but stops at the root. evaluar reads formula, so it gives the parsed result once parsing has
 * ended.
 */
package talrovan.util.regex.openmath;

import java.util.Enumeration;
import java.util.Hashtable;

import talrovan.util.regex.openmath.formulas.FactoriaFormulas;
import talrovan.util.regex.openmath.formulas.Formula;
import talrovan.util.regex.openmath.formulas.FormulaAnidable;
import talrovan.util.regex.openmath.formulas.FormulaE;
import talrovan.util.regex.openmath.formulas.FormulaOMF;
import talrovan.util.regex.openmath.formulas.FormulaOMI;
import talrovan.util.regex.openmath.formulas.FormulaOMV;
import talrovan.util.regex.openmath.formulas.FormulaPi;

public class Manejador implements DocHandler{
	public Formula formula=null;
	public Formula aux = null;
	public Formula padre = null;
	private boolean modoOMI=false;
	public void startDocument(){
		return;
	}
	
	public void endDocument(){
		if (padre!=null)
			formula=padre;
	}
	
	public double evaluar(){
		return formula.evaluar();
	}
	
	public void startElement(String elem, Hashtable h){
		
		// OMI content arrives through text(), so this flag marks that the next text becomes an
		// integer leaf; endElement clears it.
		if (elem.equals("OMI")) modoOMI=true;		
		Enumeration e = h.keys();
  		while (e.hasMoreElements()) {
			String key=(String)e.nextElement();
    		String val=(String)h.get(key);
    		if (elem.equalsIgnoreCase("OMS") && key.equalsIgnoreCase("name")){
    			if (val.equalsIgnoreCase("e")){
    				aux=new FormulaE(padre);
					if(padre!=null)
						((FormulaAnidable)padre).anidarHijo(aux);
					else
						formula=aux;
	    		} else if (val.equalsIgnoreCase("pi")){
	    			aux=new FormulaPi(padre);
					if(padre!=null)
						((FormulaAnidable)padre).anidarHijo(aux);
					else
						formula=aux;
	    		} else {
	    			FactoriaFormulas factory=new FactoriaFormulas();
					// Every OMS name other than e and pi goes through the factory, and the node
					// becomes padre so the later siblings inside the same OMA are nested under it
					// as operands.
					aux=(Formula)factory.obtenerFormula(val,padre);		
	    			if(padre!=null){
		    			((FormulaAnidable)padre).anidarHijo(aux);
					}else{
						formula=aux;
		    		}	    			
		    		padre=aux;
				}
    		}else if (elem.equalsIgnoreCase("OMV")){
    			if (key.equalsIgnoreCase("name")){
    				aux=new FormulaOMV(val,padre);
    				if (padre!=null)
    					((FormulaAnidable)padre).anidarHijo(aux);
    				else
    					formula=aux;    				    						    			
	    		}
    		} else if (elem.equalsIgnoreCase("OMF")){
    			if (key.equalsIgnoreCase("dec")){
	    			aux=new FormulaOMF(val,padre);
	    			if (padre!=null)
						((FormulaAnidable)padre).anidarHijo(aux);						
					else
						formula=aux;	    				    			
    			}
    		} 
  		}
			
		return;
	}
	
	public void endElement(String elem){
		if (elem.equalsIgnoreCase("OMA")) {
			// Trace for divide(sin(1.6), 2): closing the inner OMA moves padre from sin back to
			// divide, and closing the outer OMA leaves padre at divide because it has no parent.
			if (padre.padre!=null)
				padre=padre.padre;			
		} else if (elem.equalsIgnoreCase("OMI")){
			modoOMI=false;
		} else if (elem.equalsIgnoreCase("OMOBJ")){
			if (padre!=null) formula=padre;			
		}
		return;
	}
	
	public void text(String text){		
		if (modoOMI){
			aux=new FormulaOMI(text,padre);
			if (padre!=null)
				((FormulaAnidable)padre).anidarHijo(aux);
			else
				formula=aux;
		}
		return;
	}		
}
