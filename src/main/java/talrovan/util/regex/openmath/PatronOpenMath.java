/*
 * Compares each pattern with one response through Comparador, one result per pattern; an exception
 * leaves that entry false. The shared variable table is cleared after each pattern.
 */
package talrovan.util.regex.openmath;

import java.io.StringReader;

public class PatronOpenMath {
  public boolean[] evaluar(String[] patrones, String resp) {
	boolean[] output=new boolean[patrones.length];
	for (int i=0; i< patrones.length; i++) {	  
	  StringReader sr1 = new StringReader(patrones[i]); 
	  StringReader sr2 = new StringReader(resp);
	  try{
		  Comparador comp=new Comparador(patrones[i],resp);
		  output[i]=comp.evaluar();
      } catch (Exception e){}
	  sr1.close();
	  sr2.close();
      Variables.InstanciaVariables().limpiarVariables();
    }  
	return output;
  }
}
