package talrovan.util.regex.openmath.formulas;

/**
 *	Formulas que pueden recibir elementos en tiempo de ejecucion (como los OMA)
 */
public interface FormulaAnidable extends FormulaEvaluable {
	public void anidarHijo(FormulaEvaluable _act);
}
