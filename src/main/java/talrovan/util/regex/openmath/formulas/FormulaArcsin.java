/*
 * Arc sine of the single child, in radians; inputs outside [−1, 1] give NaN.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaArcsin extends FormulaHijoUnico{
	public FormulaArcsin(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.asin(primerHijo.evaluar()));
	}
}
