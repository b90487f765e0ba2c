/*
 * Base tree node; padre lets Manejador climb back up. Default value is 0.
 */
package talrovan.util.regex.openmath.formulas;

public abstract class Formula implements FormulaEvaluable {
	public Formula padre;
	public Formula(Formula _padre){
		padre=_padre;
	}
	public double evaluar(){ 
		return 0d;
	}
}
