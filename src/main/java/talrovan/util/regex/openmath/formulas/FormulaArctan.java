/*
 * Arc tangent of the single child, in radians, within (−π/2, π/2).
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaArctan extends FormulaHijoUnico{
	public FormulaArctan(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.atan(primerHijo.evaluar()));
	}
}
