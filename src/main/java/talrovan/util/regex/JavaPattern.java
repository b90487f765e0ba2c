package talrovan.util.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Patron basado en expresiones regulares de Java.
 * En el caso de que falle la compilación del patrón (es decir, salte un
 * PatternSyntaxException) el patrón queda sin compilar y la función
 * pertenece no intenta comprobar si una cierta respuesta pertenece o no
 * a dicho patrón.
 *
 */
public class JavaPattern extends Patron{
    
    /**
     * Conjunto de patrones (compilados) para el texto.
     */
    Pattern[] patron;
   
    /**
     * Constructor principal.
     * @param st Patron en forma de String
     * @param mMayusculas, modo que indica si se debe tener en cuenta las 
     * mayúsculas en las comparaciones
     * @param mAcentos, modo que indica si se debe tener en cuenta los acentos
     * @param mSignos, modo que indica si se deben eliminar los signos 
     * ortográficos antes de hacer las comparaciones
     * @param mBlancos, modo que indica si se deben eliminar los blancos 
     * antes de hacer las comparaciones   
     */
    public JavaPattern(String[] st, boolean mMayusculas, boolean mAcentos, 
    boolean mSignos, boolean mBlancos){
        super(st,false,mAcentos,false,false);
	patron=new Pattern[super.patron.length];
        for(int i=0 ; i<super.patron.length ;i++){	
            try  {
                //*** compilación del patrón ***
                String patronNormalizado=normalizarPatron(super.patron[i],
                                                mMayusculas,mAcentos,
                                                mSignos,mBlancos);
                patron[i]=Pattern.compile(patronNormalizado);
            } catch (PatternSyntaxException pse) {
                //En caso de fallo el patrón queda sin compilar (null)
            }
	}
    }
    /**
     * Constructor principal (alternativo).
     * @param st Patron en forma de String
     * @param mMayusculas, modo que indica si se debe tener en cuenta las 
     * mayúsculas en las comparaciones
     * @param mAcentos, modo que indica si se debe tener en cuenta los acentos
     * @param mSignos, modo que indica si se deben eliminar los signos 
     * ortográficos antes de hacer las comparaciones
     * @param mBlancos, modo que indica si se deben eliminar los blancos 
     * antes de hacer las comparaciones   
     */
    public JavaPattern(String st, boolean mMayusculas, boolean mAcentos, 
    boolean mSignos, boolean mBlancos){
        super(st,false,mAcentos,false,false);
	try {
            patron=new Pattern[1];
            //*** compilación del patrón ***
            String patronNormalizado=normalizarPatron(super.patron[0],
                                                mMayusculas,mAcentos,
                                                mSignos,mBlancos);
            patron[0]=Pattern.compile(patronNormalizado);
	} catch (PatternSyntaxException pse) {
            //En caso de fallo el patrón queda sin compilar (null)
	}
    }
    /**
     * Constructor auxiliar
     * @param st Patron en forma de String
     */
    public JavaPattern(String st){
        this(st,false,false,false,false);
    }
    
    /**
     * Función de normalización del patrón para su compilación en
     * función de los atributos de comparación especificados en
     * la construcción de la instancia
     * @param patron patrón a normalizar
     * @param mMayusculas, si está activo la comparación no distingue
     * mayúsculas de minúsculas
     * @param mAcentos, si está activo se añade el modo unicode
     * @param mSignos, no se usa
     * @param mBlancos, no se usa
     * @return patrón normalizado
     */
    protected String normalizarPatron(String patron,boolean mMayusculas,
                                                    boolean mAcentos, 
                                                    boolean mSignos,
                                                    boolean mBlancos){
        String patronNormalizado=patron;
        if (mMayusculas)
            patronNormalizado="(?i)"+patronNormalizado;
	if(mAcentos)
            patronNormalizado="(?u)"+patronNormalizado;
        return patronNormalizado;
    }
    
    /**
     * Funcion auxiliar que indica si una cadena de caracteres
     * pertenece o no al lenguaje definido por la expresion 
     * regular del Patron
     * @param st cadena de texto a reconocer
     * @return Indice del primer patron al que pertenece la cadena,
     * FALLO si no pertenece a ninguno
     */
    public int pertenece(String st){
	int respuesta=FALLO;
	for(int i=0;respuesta==FALLO && i<patron.length; ++i){
            if (st!=null && patron[i]!=null)
	        try{
                    Matcher matcher=patron[i].matcher(normalizar(st));
                    if (matcher.matches()) 
                        respuesta=i;
		}
                catch (PatternSyntaxException pse) {
                    //En caso de fallo se continúa con el siguiente patrón
		}
	}
        return respuesta;
    }
	
    /**
     * @return cadena de caracteres descriptiva de la clase
     */
    public String toString(){
        String st="";
        for(int i=0;i<patron.length;++i){			
            st+=(patron[i]!=null ? patron[i].pattern() : "")+"|\n";
        }
        return st;
    }
		
    public static void main(String argv[]){	
	JavaPattern p=new JavaPattern("patata");
	System.out.println("P0 p="+p+" patata >> "+p.pertenece("patata"));
	System.out.println("P0 p="+p+" potato >> "+p.pertenece("potato"));
	System.out.println();
        System.out.println();
	
	String patrones[]={"Italia","Francia","Alemania","Belgica"};
	p=new JavaPattern(patrones,true,true,true,true);
	String[] respuestas={"Italia","Francia","Italia","Alemania"};
	System.out.println("P1="+p);
	System.out.println("respuesta multiple =");
	int[] eval=p.pertenece(respuestas);
	for(int i=0;i<eval.length;++i)
	    System.out.println(respuestas[i]+" >> "+eval[i]);
	System.out.println();
        System.out.println();
	
	String patrones1[]={"Ricardo Jos\u00c8","Jos\u00c8 Mar\u00cca","Mar\u00cca.*"};
	p=new JavaPattern(patrones1,true,true,true,true);
	String[] respuestas1={"Ricardo Jose","Maria Francisca","Pepe"};
	System.out.println("P2="+p);
	System.out.println("respuesta multiple =");
	eval=p.pertenece(respuestas1);
	for(int i=0;i<eval.length;++i)
	System.out.println(respuestas1[i]+" >> "+eval[i]);
		
	System.out.println(Pattern.matches("(0|[1-9][0-9]*)(\\.[0-9]*)?", "0.45"));
	
	String patrones2[]={"(0|[1-9][0-9]*)(\\.[0-9]*)?"};
	p=new JavaPattern(patrones2,true,true,false,false);
	String[] respuestas2={"123","0.45",".12","123.456"};
	System.out.println("P3="+p);
	System.out.println("respuesta multiple =");
	eval=p.pertenece(respuestas2);
	for(int i=0; i<eval.length; ++i)
	System.out.println(respuestas2[i]+" >> "+eval[i]);
	System.out.println();
        System.out.println();
    }
}
