/*
 * Node with two operand slots filled in nesting order, so the first child nested is the left
 * operand. Its own value is 0 until a subclass overrides evaluar.
 */
package talrovan.util.regex.openmath.formulas;

/**
 *	Formula que puede recibir dos hijos en tiempo de ejecucion
 */
public class FormulaDosHijos extends FormulaHijoUnico implements FormulaAnidable{
	protected FormulaEvaluable segundoHijo=null;
	private boolean hijo1Usado=false;
	private boolean hijo2Usado=false;
	public FormulaDosHijos(Formula _padre){
		super(_padre);
	}
	public double evaluar(){
		return 0d;
	}
	/**
	 * The first call fills primerHijo and the second fills segundoHijo; any later call is ignored.
	 */
	public void anidarHijo(FormulaEvaluable _act){
		if (!hijo1Usado){
			primerHijo=_act;
			hijo1Usado=true;
		}  else if (!hijo2Usado){
			segundoHijo=_act;
			hijo2Usado=true;
		}  
	
	}
}
