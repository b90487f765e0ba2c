/*
 * Secant as 1/cos(x) of the single child, in radians.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaSec extends FormulaHijoUnico{
	public FormulaSec(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (1/Math.cos(primerHijo.evaluar()));
	}
}
