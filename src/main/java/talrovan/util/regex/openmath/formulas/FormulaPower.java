/*
 * First child raised to the second via Math.pow, so power(2, 3) gives 8.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaPower extends FormulaDosHijos{
	public FormulaPower(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.pow(primerHijo.evaluar(),segundoHijo.evaluar()));
	}
}
