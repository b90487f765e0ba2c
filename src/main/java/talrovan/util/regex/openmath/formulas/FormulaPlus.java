/*
 * Sum of the two children, so plus(2, 3) gives 5.
 */
package talrovan.util.regex.openmath.formulas;

public class FormulaPlus extends FormulaDosHijos{
	public FormulaPlus(Formula _padre){
		super(_padre);		
	}
	public double evaluar(){
		return (primerHijo.evaluar()+segundoHijo.evaluar());
	}	
}
