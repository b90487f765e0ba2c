/*
 * Cosecant as 1/sin(x); x = 0 gives positive infinity under double division.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaCsc extends FormulaHijoUnico{
	public FormulaCsc(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (1/Math.sin(primerHijo.evaluar()));
	}
}
