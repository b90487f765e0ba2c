package talrovan.util.regex;

/**
 * El concepto <b>correspondencia</b> se pretende que siga 
 * las ideas siguientes: Si tenemos como <b>patrón</b> una secuencia 
 * de posibles información, las respuestas para ser correctas se 
 * verificarán que <b>coincidan</b> con alguno de los elementos 
 * posibles del patrón.
 * 
 * <p>La forma más habitual de uso de esta <b>correspondencia</b>
 * es para la comprobación de la validación para listas posibles 
 * de valores. Su uso más típico sería en la evaluación de las
 * respuestas correctas de una pregunta de elección múltiple,
 * donde el patrón contiene las listas posibles, y las respuestas
 * se considerarán correctas si coinciden con alguna de ellas.
 *
 * @see Patron
 */
 
 public class Correspondencia extends Patron {

   /**
    * Constructor de un Patron a partir de una lista de elementos
    * posibles.
    * 
    * @param st la lista de posibles elementos
    * @param mMayusculas si el patrón ignora mayúsculas
    * @param mAcentos si el patrón ignora acentos
    * @param mSignos si el patrón retira signos de puntuación
    * @param mBlancos si el patrón retira blancos
    *
    */
	 public Correspondencia(String[] st, boolean mMayusculas, boolean mAcentos,boolean mSignos,boolean mBlancos) {     
	   super(st,mMayusculas,mAcentos,mSignos,mBlancos);
	 }
     
   /**
    * Constructor de un Patron a partir de una secuencia de elementos
    * posibles expresada como un String.
    * 
    * @param st la secuencia como String
    * @param mMayusculas si el patrón ignora mayúsculas
    * @param mAcentos si el patrón ignora acentos
    * @param mSignos si el patrón retira signos de puntuación
    * @param mBlancos si el patrón retira blancos
    *
    */
    public Correspondencia(String st, boolean mMayusculas, boolean mAcentos,boolean mSignos,boolean mBlancos) {     
	   super(st,mMayusculas,mAcentos,mSignos,mBlancos);
	 }	

   /**
    * Constructor de un Patron simple con sensibilidad a 
    * mayúsculas, acentos, signos y blancos.
    * 
    * @param st secuencia como String de elementos posibles
    */
	 public Correspondencia(String st) {     
	   super(st);  
	 }

   /** 
    * Busca el primer elemento del patrón que, una vez normalizado,
    * coincide con la respuesta normalizada.
    * 
    * @param respuesta texto que se pretende analizar
    * @return el índice (entre 0 y n-1) del patrón que 
    * corresponde con la respuesta o -1 si ninguno
    */  
  public int pertenece(String respuesta){
  	int respuestaPatron=-1;
	for (int i=0;respuestaPatron==-1 && i<patron.length;i++) 
	   if (respuesta!=null && patron[i]!=null)	
	      if (normalizar(patron[i]).equals(normalizar(respuesta)))
	         respuestaPatron=i;	
	return(respuestaPatron);  
  }     

	
  /**
   *  Método de test.
   */
     public static void main(String[] argv) {		
      Correspondencia p = new Correspondencia("patata");
	    System.out.println("" + p + " patata >> " + p.pertenece("patata"));
	    System.out.println("" + p + " potato >> " + p.pertenece("potato"));
	    String[] patrones={"Italia","Francia","Alemania","Belgica"};       
	    p = new Correspondencia(patrones, true,true,true,true);
	    String[] respuestas = {"Italia","Francia","Italia","Alemania"};
	    System.out.println("" + p);
	    System.out.println("respuesta multiple =");
	    int[] eval = p.pertenece(respuestas);	    
	    for (int i=0;i<eval.length;i++) 
             System.out.println("" + respuestas[i] + " >> " + eval[i]);    
   }

}
