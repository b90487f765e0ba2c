/*
 * Holds one shared table from variable name to a random double in [0, 1), reached through a lazily
 * created single instance. Formula nodes register names while parsing and read values when
 * evaluating, and PatronOpenMath clears the table between patterns.
 */
package talrovan.util.regex.openmath;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class Variables {
	private static Variables instancia;
	private static Map var;
	private static Random rand;
	private Variables(){
		var=new HashMap();
		rand=new Random();
	}
	public static Variables InstanciaVariables(){
		if (instancia==null){
			instancia=new Variables();
		}
		return instancia;
	}
	public void incluirVariable(String s){
		// A name seen again keeps its first value, so every x in one expression evaluates alike.
		if (!var.containsKey(s)) 
			var.put(s,new Double(rand.nextDouble()));
	}
	public double recuperarVariable(String s){
		if (var.containsKey(s))
			return ((Double)var.get(s)).doubleValue();
		return 0d;
	}
	public void darValores(){
		String s;
		Double value;
		Iterator itNombVar=var.keySet().iterator();
		while (itNombVar.hasNext()){
			s=(String) itNombVar.next();
			value=new Double(rand.nextDouble());
			var.put(s,value);
		}
		
	}
	public void limpiarVariables(){
		var.clear();
	}
}
