/*
 * Leaf that always evaluates to Euler's number e, about 2.71828.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaE extends Formula{
	public FormulaE(Formula _padre){
		super(_padre);		
	}
	public double evaluar()	{
		return Math.E;
	}
}
