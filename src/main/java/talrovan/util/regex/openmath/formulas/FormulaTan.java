/*
 * Tangent of the single child, with the argument in radians.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaTan extends FormulaHijoUnico{
	public FormulaTan(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.tan(primerHijo.evaluar()));
	}
}
