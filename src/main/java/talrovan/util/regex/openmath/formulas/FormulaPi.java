/*
 * Leaf that always evaluates to π, about 3.14159.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaPi extends Formula{
	public FormulaPi(Formula _padre){
		super(_padre);		
	}
	public double evaluar()	{
		return Math.PI;
	}
}
