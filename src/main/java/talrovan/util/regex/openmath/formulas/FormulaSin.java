/*
 * Sine of the single child, with the argument in radians.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaSin extends FormulaHijoUnico{
	public FormulaSin(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.sin(primerHijo.evaluar()));
	}
}
