package talrovan.util.regex.openmath.formulas;

public class FormulaOMI extends Formula{
	private double valor;
	public FormulaOMI(String text,Formula _padre){
		super(_padre);
		valor=Integer.valueOf(text).doubleValue();
	}
	public double evaluar(){
		return valor;
	}
}
