/*
 * Maps an OMS symbol name, compared without regard to case, to a new operator node linked to the
 * given parent; an unknown name yields null.
 */
package talrovan.util.regex.openmath.formulas;

public class FactoriaFormulas{
	/**
	 * Nodes built on FormulaDosHijos (plus, power, minus, divide, log, times) take two operands
	 * and the rest take one. Manejador handles e and pi itself before calling this, and "TIMES"
	 * gives the same node as "times".
	 */
	public FormulaAnidable obtenerFormula(String val, Formula padre){
		if (val.equalsIgnoreCase("plus")){
			return new FormulaPlus(padre);
		} else if (val.equalsIgnoreCase("power")){
			return new FormulaPower(padre);
		} else if (val.equalsIgnoreCase("minus")){
			return new FormulaMinus(padre);
		} else if (val.equalsIgnoreCase("divide")){
			return new FormulaDivide(padre);
		} else if (val.equalsIgnoreCase("abs")){
			return new FormulaAbs(padre);
		} else if (val.equalsIgnoreCase("exp")){
			return new FormulaExp(padre);
		} else if (val.equalsIgnoreCase("ln")){
			return new FormulaLn(padre);
		} else if (val.equalsIgnoreCase("log")){
			return new FormulaLog(padre);
		} else if (val.equalsIgnoreCase("times")){
			return new FormulaTimes(padre);
		} else if (val.equalsIgnoreCase("root")){
			return new FormulaRoot(padre);
		} else if (val.equalsIgnoreCase("sin")){
			return new FormulaSin(padre);
		} else if (val.equalsIgnoreCase("cos")){
			return new FormulaCos(padre);
		} else if (val.equalsIgnoreCase("tan")){
			return new FormulaTan(padre);
		} else if (val.equalsIgnoreCase("arcsin")){
			return new FormulaArcsin(padre);
		}  else if (val.equalsIgnoreCase("arccos")){
			return new FormulaArccos(padre);
		}  else if (val.equalsIgnoreCase("arctan")){
			return new FormulaArctan(padre);
		}  else if (val.equalsIgnoreCase("sec")){
			return new FormulaSec(padre);
		}  else if (val.equalsIgnoreCase("csc")){
			return new FormulaCsc(padre);
		}  else if (val.equalsIgnoreCase("cot")){
			return new FormulaCot(padre);
		}  else if (val.equalsIgnoreCase("unary_minus")){
			return new FormulaUnaryMinus(padre);
		} else	
			return null;
	}

}
