package talrovan.util.regex;

import talrovan.TALROVAN;
import talrovan.util.regex.openmath.Comparador;

/**
 * Patron basado en expresiones en OpenMath.
 * 
 */
public class OpenMathPattern extends Patron{
 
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
	public OpenMathPattern(String[] st, boolean mMayusculas, boolean mAcentos, 
	boolean mSignos, boolean mBlancos){
		super(st,mMayusculas,mAcentos,mSignos,mBlancos);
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
	public OpenMathPattern(String st, boolean mMayusculas, boolean mAcentos, 
	boolean mSignos, boolean mBlancos){
		super(st,mMayusculas,mAcentos,mSignos,mBlancos);
	}
	/**
	 * Constructor auxiliar
	 * @param st Patron en forma de String
	 */
	public OpenMathPattern(String st){
		super(st);
	}
	/**
	 * Extrae de la respuesta la expresion OpenMath codificada, delimitada
	 * por "&lst;OMOBJ" y "OMOBJ&grt;", y decodifica sus caracteres.
	 * Si no puede realizarse la extraccion, el resultado es la cadena
	 * vacia; si la respuesta es nula, el resultado es null.
	 * @param respuesta texto de la respuesta
	 * @return expresion OpenMath decodificada
	 */
	public String sacarOpenmath(String respuesta){
		if (respuesta==null) return null;
		String st = respuesta;
		// The delimiters are searched for in their escaped form, because decoding happens only
		// after extraction.
		String inicio="&lst;OMOBJ";
		String fin="OMOBJ&grt;";

		int index1 = st.indexOf(inicio);
		//el fin se busca tras el inicio, que sin atributos tambien lo contiene
		int index2 = st.indexOf(fin, index1 + inicio.length());
		String respuestaCAS= null;
		try{
			// If either delimiter is missing, indexOf returns -1 and substring throws, so the
			// catch turns any failed extraction into the empty string.
			respuestaCAS = st.substring(index1, index2);
			// substring excludes its end index, so the closing delimiter is appended to keep the
			// fragment complete.
			respuestaCAS = respuestaCAS +  fin;
		}
		catch(Exception e){
			respuestaCAS="";
		}
		
		return decodificarCaracteres(respuestaCAS);
	}

	/**
	 * Decodifica las secuencias de escape (&cd;, &grt;, &sl;, &sp;, &eq;,
	 * &cs; y &lst;) de un fragmento OpenMath XML.
	 * @param respuesta Fragmento OpenMath XML con secuencias de escape
	 * @return Fragmento OpenMath XML con las secuencias de escape 
	 * sustituidas por sus caracteres
	 */
	public String decodificarCaracteres(String respuesta){
		String sIn=respuesta;
		String sOut="";
		//*** Reemplazo de caracteres en el HTML ***
		sIn = TALROVAN.replaceString(sIn,"&cd;","\"");
		sIn = TALROVAN.replaceString(sIn,"&grt;",">");
		sIn = TALROVAN.replaceString(sIn,"&sl;","\n");
		sIn = TALROVAN.replaceString(sIn,"&sp;"," ");
		sIn = TALROVAN.replaceString(sIn,"&eq;","=");
		sIn = TALROVAN.replaceString(sIn,"&cs;","'");
		sOut = TALROVAN.replaceString(sIn,"&lst;","<");
		return sOut;		
	}

	/**
	 * Valida si la expresion OpenMath de la respuesta coincide con alguno
	 * de los patrones. 
	 * @param respuestaAlumno respuesta que contiene la expresion OpenMath
	 * @return indice del patron contra el que se valido la respuesta.
	 * FALLO si no pertenece a ninguno.   
	 */
	public int pertenece(String respuestaAlumno){
		// An answer without the OMOBJ delimiters becomes the empty string, which is still compared
		// against every pattern.
		String respuesta=sacarOpenmath(respuestaAlumno);
		int correccion = FALLO;
		// The loop stops at the first matching pattern, so when several match, the lowest index is
		// returned.
		for(int i=0;correccion==FALLO && i<patron.length; ++i){
			
	        // A null answer never matches and leaves FALLO.
	        if (respuesta!=null && patron[i]!=null)
				try {
					// Both sides pass through normalizar, so the case, accent, sign and blank
					// modes apply equally. An exception here counts as no match for this pattern,
					// and the remaining patterns are still tried.
					Comparador c=
						new Comparador(normalizar(patron[i]), 
								normalizar(respuesta));
					if (c.evaluar()) 
					correccion=i;
				}
				catch(Exception e)
				{ correccion = FALLO; }
		}
		return correccion;
	}

	public static void main(String argv[]){
		OpenMathPattern p=new OpenMathPattern("patata");
		System.out.println("P0 p="+p+" patata >> "+p.pertenece("patata"));
		System.out.println("P0 p="+p+" potato >> "+p.pertenece("potato"));
		
		String patrones[]={"Italia","Francia","Alemania","Belgica"};
		p=new OpenMathPattern(patrones,true,true,true,true);
		String[] respuestas={"Italia","Francia","Italia","Alemania"};
		System.out.println("P1="+p);
		System.out.println("respuesta multiple =");
		int[] eval=p.pertenece(respuestas);
		for(int i=0;i<eval.length;++i)
			System.out.println(respuestas[i]+" >> "+eval[i]);
	}
	
}
