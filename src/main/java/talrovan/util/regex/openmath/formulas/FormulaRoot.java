package talrovan.util.regex.openmath.formulas;

public class FormulaRoot extends FormulaDosHijos{
	public FormulaRoot(Formula padre){
		super(padre);
	}
	public double evaluar(){
		return (Math.pow(segundoHijo.evaluar(),(1/primerHijo.evaluar())));
	}
}
