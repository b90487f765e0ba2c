/*
 * Contract shared by every tree node: evaluar returns the node's value as a double.
 */
package talrovan.util.regex.openmath.formulas;

public interface FormulaEvaluable {
	public double evaluar();
}
