/*
 * Leaf for a named variable. Building it registers the name in the shared table, and each
 * evaluation reads the current value, so a darValores call changes the result.
 */
package talrovan.util.regex.openmath.formulas;

import talrovan.util.regex.openmath.Variables;

public class FormulaOMV extends Formula{
	private String var;
	public FormulaOMV(String text,Formula _padre){
		super(_padre);
		var=text;
		Variables.InstanciaVariables().incluirVariable(text);
	}
	public double evaluar(){
		return Variables.InstanciaVariables().recuperarVariable(var);
	}
}
