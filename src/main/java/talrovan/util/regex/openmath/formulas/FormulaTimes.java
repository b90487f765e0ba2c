/*
 * Product of the two children, so times(2, 3) gives 6.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaTimes extends FormulaDosHijos{
	public FormulaTimes(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (primerHijo.evaluar()*segundoHijo.evaluar());
	}	
}
