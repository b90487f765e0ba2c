/*
 * Cotangent as 1/tan(x); x = 0 gives positive infinity under double division.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaCot extends FormulaHijoUnico{
	public FormulaCot(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (1/Math.tan(primerHijo.evaluar()));
	}
}
