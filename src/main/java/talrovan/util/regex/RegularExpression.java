package talrovan.util.regex;

/**
 * Expresion regular basada en ExpresionRegular, con nombres de metodos de
 * generacion en ingles.
 *
 */

public class RegularExpression extends ExpresionRegular{
    /**
     * Constructor principal
     * @param respuestas Conjunto de expresiones regulares en forma de array 
     * de Strings
     */
    public RegularExpression(String[] respuestas, 
        boolean mMayusculas, boolean mAcentos, 
        boolean mSignos, boolean mBlancos) {
        super(respuestas,mMayusculas,mAcentos,mSignos,mBlancos);
    }
    /**
     * Constructor alternativo
     * @param respuestas Expresion regular en forma de String
     */
    public RegularExpression(String respuestas, 
        boolean mMayusculas, boolean mAcentos, 
        boolean mSignos, boolean mBlancos) {
        super(respuestas,mMayusculas,mAcentos,mSignos,mBlancos);
    }
    /**
     * Constructor auxiliar
     * @param respuestas Conjunto de expresiones regulares en forma de array 
     * de Strings
     */
    public RegularExpression(String[] respuestas) {
        this( respuestas,false,false,false,false);
    }
    /**
     * Constructor auxiliar
     * @param respuestas Expresion regular en forma de String
     */
    public RegularExpression(String respuestas) {
        this( respuestas,false,false,false,false);
    }
    public String[] generate(int length){
        return super.genera(length);
    }
    public String[] generateExactLength(int length){
        return generaLongExacta(length);
    }
}
