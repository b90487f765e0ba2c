/*
 * Raises e to the single child's value, so 0 gives 1.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaExp extends FormulaHijoUnico{
	public FormulaExp(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.exp(primerHijo.evaluar()));
	}
}
