/*
 * Arc cotangent as π/2 − atan(x), giving a result in (0, π); x = 1 gives π/4.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaArccot extends FormulaHijoUnico{
	public FormulaArccot(Formula _padre){
		super(_padre);
	}
	public double evaluar(){
		return (Math.PI/2-Math.atan(primerHijo.evaluar()));
	}
}
