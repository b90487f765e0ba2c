package talrovan.util;

/*
 * Descripcion: <p>
 * Clase que implementa las excepciones de ICCParser
 */

public class ICCParserException extends Exception {

    public ICCParserException() {
    }

    public ICCParserException (String st) {
	super(st);
    }
}
