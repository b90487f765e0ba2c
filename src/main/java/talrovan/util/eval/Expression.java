package talrovan.util.eval;

/**
 * Proporciona métodos estáticos para evaluar 
 * expresiones aritméticas.
 *
 * <p>Genera un evaluador de expresiones aritméticas a
 * partir de unos analizadores léxico y sintáctico generados
 * con <b>JLex</b> y <b>CUP</b>. 
 *
 * <p>Se admiten expresiones con las cuatro operaciones 
 * aritméticas (+,-,*,/), el cambio de signo unario, usando 
 * <b>sintaxis infija</b> y respetando la precedencia y 
 * asociatividad dadas habitualmente a estas operaciones. 
 * El uso de paréntesis es también admitido. Ejemplo: -3+4*(2-1)
 * devolvería 1.
 *
 * <p>Los operandos admitidos pueden ser enteros (números sin presencia
 * de ningún punto) o reales (números con presencia de punto 
 * decimal). Para evitar ambigüedades, todo operando real debe 
 * comenzar con dígito. Ejemplo: En vez de .034 escribir 0.034.
 * El resultado de cualquier expresión será entero o real 
 * en función de la combinación entre dichos operandos. Así:
 * <ul>
 * <li> int op int = int 
 * <li> int op real = real op int = real
 * <li> real op real = real
 * </ul>
 *
 * <p>Finalmente destacar que las divisiones se efectúan de forma
 * entera si tanto el dividendo como el divisor son enteros, 
 * resultando un cociente y resto. Si alguno de los operandos es real,
 * la división se efectúa en coma flotante, sin tomar en cuenta los
 * restos. Así vamos a tener:
 *
 * <ul>
 * <li>  7 / 2.0 = 3.5
 * <li>  3.3333 / 3 = 1.1111
 * <li>  2.5 / 2.0 = 1.25
 * <li>  3 / 2 = 1  (entero)
 * </ul> 
 */

public class Expression {
     
    /** 
     * Devuelve el resultado de la evaluación de la
     * expresión aritmética recibida.
     * @param  exp la expresión con sintaxis infija
     * @return    el resultado de dicha expresión
     * @throws Exception si la expresión es inválida
     */
    public static String eval(String exp) throws Exception{
	
        parser p = new parser();
        return p.exp(exp);
    }
}
