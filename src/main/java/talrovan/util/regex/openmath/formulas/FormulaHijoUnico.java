package talrovan.util.regex.openmath.formulas;

/**
 *	Formula que puede recibir un hijo en tiempo de ejecucion
 */
public class FormulaHijoUnico extends Formula implements FormulaAnidable{
	protected FormulaEvaluable primerHijo=null;
	public FormulaHijoUnico(Formula _padre){
		super(_padre);
	}
	public double evaluar(){
		return 0d;
	}
	public void anidarHijo(FormulaEvaluable _act){
		primerHijo=_act;
	}
}
