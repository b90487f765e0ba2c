package talrovan.util;

import org.apache.log4j.Logger;

/**
 * 
 * Descripción de un comando a ejecutar y de la comparación de su resultado.
 *
 */
public class JavaExecScript {

	/**
	 * * Comando a ejecutar.
	 */
	protected String command;
	/**
	 * * Expresión para comparar con la salida estándar del proceso.
	 */
	protected String matcherString;
	/**
	 * * Valor esperado en la comparación.
	 */
	protected String expectedResult;
	/**
	 * * Operador a usar.
	 */
	protected String expectedResultSign;
	/**
	 * * Etiqueta asociada al TRUE de la comparación (IF).
	 */
	protected String labelTrue;
	/**
	 * * Etiqueta asociada al FALSE de la comparación (ELSE).
	 */
	protected String labelFalse;

	public JavaExecScript(String command, String matcherString, String expectedResult, String expectedResultSign, String labelTrue, String labelFalse) {
		this.setCommand(command);
		this.setMatcherString(matcherString);
		this.setExpectedResult(expectedResult);
		this.setExpectedResultSign(expectedResultSign);
		this.setLabelTrue(labelTrue);
		this.setLabelFalse(labelFalse);
	}

	public void setCommand(String command) {
		this.command = command.trim();
	}

	public void setMatcherString(String matcherString) {
		this.matcherString = matcherString.trim();
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult.trim();
	}

	public void setExpectedResultSign(String expectedResultSign) {
		this.expectedResultSign = expectedResultSign.trim();
	}

	public void setLabelTrue(String labelTrue) {
		this.labelTrue = labelTrue.trim();
	}

	public void setLabelFalse(String labelFalse) {
		this.labelFalse = labelFalse.trim();
	}

	public String getCommand() {
		return command;
	}

	public String getMatcherString() {
		return matcherString;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public String getExpectedResultSign() {
		return this.expectedResultSign;
	}

	public String getLabelTrue() {
		return labelTrue;
	}

	public String getLabelFalse() {
		return labelFalse;
	}

	public String toString() {
		return this.command + " " + this.expectedResultSign + " " + this.expectedResult + " -> " + this.labelTrue + " : " + this.labelFalse + " " + " (" + this.matcherString + ")\n";
	}

	protected static Logger logger = Logger.getLogger( JavaExecScript.class );

} // Fin clase
