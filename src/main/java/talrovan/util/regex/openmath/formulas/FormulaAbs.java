/*
 * Absolute value of the single child, so −3 evaluates to 3.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaAbs extends FormulaHijoUnico{
	public FormulaAbs(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.abs(primerHijo.evaluar()));
	}
}
