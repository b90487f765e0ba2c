/*
 * Natural log of the child's absolute value, so −e gives 1 and 0 gives −∞.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaLn extends FormulaHijoUnico{
	public FormulaLn(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.log(Math.abs(primerHijo.evaluar())));
	}
}
