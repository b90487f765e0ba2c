/*
 * Arc cosine of the single child, in radians; inputs outside [−1, 1] give NaN.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaArccos extends FormulaHijoUnico{
	public FormulaArccos(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.acos(primerHijo.evaluar()));
	}
}
