package talrovan.util.regex.openmath.formulas;

public class FormulaOMI extends Formula{
	private double valor;
	public FormulaOMI(String text,Formula _padre){
		super(_padre);
		//entero de cualquier tamaño, decimal o hexadecimal ("x1F", "-x1F")
		String st=text.toLowerCase();
		// "-X1F" becomes "-1f" in base 16, giving -31.0.
		valor=new java.math.BigInteger(st.replaceFirst("x",""),st.indexOf('x')<0?10:16).doubleValue();
	}
	public double evaluar(){
		return valor;
	}
}
