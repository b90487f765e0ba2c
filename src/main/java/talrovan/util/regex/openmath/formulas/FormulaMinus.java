/*
 * First child minus second, in nesting order, so minus(5, 2) gives 3.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaMinus extends FormulaDosHijos{
	public FormulaMinus(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (primerHijo.evaluar()-segundoHijo.evaluar());
	}
}
