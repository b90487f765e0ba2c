/*
 * Logarithm of the second child in the base of the first, via absolute values: base 2 of 8 gives
 * ln 8 / ln 2 = 3.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaLog extends FormulaDosHijos{
	public FormulaLog(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.log(Math.abs(segundoHijo.evaluar()))/Math.log(Math.abs(primerHijo.evaluar())));
	}
}
