package talrovan.util.exec;

/** 
 * Excepción lanzada al agotarse el tiempo de ejecución 
 * de instrucciones externas. 
 */

public class TimeoutException extends Exception {

	public TimeoutException(String txt) {
		super(txt);
	}	
}
