package talrovan.util.regex.openmath.formulas;

public class FormulaRoot extends FormulaDosHijos{
	public FormulaRoot(Formula padre){
		super(padre);
	}
	/**
	 * root(8,3) is 8^(1/3) = 2.0; negative radicands give NaN.
	 */
	public double evaluar(){
		//root(x,n): el primer hijo es el radicando y el segundo el indice
		return (Math.pow(primerHijo.evaluar(),(1/segundoHijo.evaluar())));
	}
}
