/*
 * First child divided by second; a zero divisor gives infinity or NaN, not an exception.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaDivide extends FormulaDosHijos{
	public FormulaDivide(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (primerHijo.evaluar()/segundoHijo.evaluar());
	}
}
