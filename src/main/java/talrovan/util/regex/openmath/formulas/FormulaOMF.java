/*
 * Leaf for an OMF decimal, parsed once when built; malformed text makes Double.parseDouble throw
 * NumberFormatException.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaOMF extends Formula{
	private double valor;
	public FormulaOMF(String text,Formula _padre){
		super(_padre);
		valor=Double.parseDouble(text);
	}
	public double evaluar(){
		return valor;
	}
}
