/*
 * Cosine of the single child, with the argument in radians.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaCos extends FormulaHijoUnico{
	public FormulaCos(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.cos(primerHijo.evaluar()));
	}
}
