/*
 * Negation as 0 minus the child, so 4 evaluates to −4.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaUnaryMinus extends FormulaHijoUnico{
	public FormulaUnaryMinus(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (0-primerHijo.evaluar());
	}
}
