package talrovan.util.regex;

/**
 * Clase canonica que define la pertenencia a lenguajes representados mediante
 * patrones.
 *
 */
public abstract class Patron{

    /**
     * Estructuras que guardan los patrones a comparar expresados como String
     */
    protected String patron[];

    public static final int FALLO=-1;

    /**
     * Modo de comparación: mayúscula/minúsula. Las cadenas se transforman a
     * mayúsculas antes de efectuar la comparación
     */
    protected boolean MODO_MAYUSCULAS;

    /**
     * Modo de comparación: considerando acentos o no. En caso de marcarse el 
     * modo se eliminarán todos los acentos de las cadenas evaluadas
     */
    protected boolean MODO_ACENTOS;

    /**
     * Modo de comparación: considerando signos ortográficos o no. En caso de 
     * marcarse el modo todos los signos ortográficos 
     * (.,;:!?¡¿) se eliminarán de las cadenas evaluadas.
     */
    protected boolean MODO_SIGNOS;

    /**
     * Modo de comparación: considerando blancos o no. En caso de marcarse
     * el modo se eliminarán los blancos de las cadenas evaluadas.
     */
    protected boolean MODO_BLANCOS;

    /**
     * Constructor principal.
     * @param st Patron en forma de matriz de Strings
     * @param mMayusculas, modo que indica si se debe tener en cuenta las 
     * mayúsculas en las comparaciones
     * @param mAcentos, modo que indica si se debe tener en cuenta los acentos
     * @param mSignos, modo que indica si se deben eliminar los signos 
     * ortográficos antes de hacer las comparaciones
     * @param mBlancos, modo que indica si se deben eliminar los blancos 
     * antes de hacer las comparaciones      
     */
    protected Patron(String[] st, boolean mMayusculas, boolean mAcentos, 
                                    boolean mSignos, boolean mBlancos){
        MODO_MAYUSCULAS  = mMayusculas;
        MODO_ACENTOS     = mAcentos;
        MODO_SIGNOS      = mSignos;
        MODO_BLANCOS     = mBlancos;
        
        //*** creado de la zona de estructura ***
        if (st!=null && st.length>0){
            patron=new String[st.length];
            for(int i=0 ; i<patron.length ;i++)
                patron[i]=st[i];
        }
        else{
            patron=new String[1];
            patron[0]="";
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
    protected Patron(String st, boolean mMayusculas, boolean mAcentos, 
    boolean mSignos, boolean mBlancos) {
        this((String[])null,mMayusculas,mAcentos,mSignos,mBlancos);                    
        patron = new String[1];
        patron[0] = st;
    }
    /**
     * Constructor auxiliar
     * @param st Patron en forma de String
     */
    protected Patron(String st){
        this(st,false,false,false,false);
    }
    
    /**
     * @return patrones
     */
    public String[] getPatrones(){
        return patron;
    }
    /**
     * @param i
     * @return patron en la posicion indicada por el parametro
     */
    public String getPatron(int i){
        String resultado=null;
        if (patron!=null && i<patron.length)
            resultado=patron[i];
        return resultado;
    }
    /**
     * @param respuesta cadena de caracteres a evaluar mediante el test de 
     * pertenencia
     * @return patron al que pertenece la cadena de caracteres
     */
    public abstract int pertenece(String respuesta);
    /**
     * Funcion que aplica la pertenencia a un conjunto de respuestas, funcion
     * con las mismas caracteristicas de pertenece() pero que se aplica sobre
     * una matriz de Strings. Las respuestas repetidas se evaluan como FALLO.
     * @param st Matriz de Strings que contiene una respuesta en cada una de 
     * sus componentes
     * @return matriz con los valores de la funcion de pertenencia (es decir, 
     * cada elemento indica el patron en el que es reconocida la correspondiente
     * cadena)
     */
    public int[] pertenece(String[] st){
        int[] correcta=new int[st.length];
        for(int i=0 ; i<st.length ;i++){
            correcta[i]= distinta(st,i) ? pertenece(normalizar(st[i])) : FALLO;
        }
        return correcta;
    }
    
    /**
     * @return cadena caracteristica de la clase
     */
    public String toString(){
        String st="";
        for(int i=0 ; i<patron.length ;i++)
            st+=patron[i]+"|\n";
        return st;
    }

    /**
     * Función que normaliza las respuestas, antes de emplearse en las 
     * comparaciones. Esto es, se reemplazan caracteres especiales de HTML
     * y, en función de los modos de comparación MODO_BLANCOS, MODO_ACENTOS,
     * MODO_MAYUSCULAS y MODO_SIGNOS, se eliminan blancos, se eliminan 
     * acentos, se pasan a mayúsculas y se eliminan signos ortográficos
     * @param st String a normalizar
     * @return String normalizado
     */
    protected String normalizar(String st){
        if (st==null)
            return "";
        st = st.trim();
        st = cambiarHTML(st);
        if (MODO_BLANCOS)
            st = eliminarBlancos(st);
        if(MODO_ACENTOS)
            st = eliminarAcentos(st);
        if (MODO_MAYUSCULAS)
            st = st.toUpperCase();
        if (MODO_SIGNOS)
            st = eliminarSignos(st);
        return st;
    }
	
    /**
    * Indica si la respuesta en la posicion k es distinta (una vez 
    * normalizada) de todas las anteriores.
    * @param st matriz de cadenas
    * @param k posicion a comparar
    * @return true si no hay coincidencias
    */
    public boolean distinta(String[] st, int k){
        if(k>st.length)
            return false;
        for(int i=0 ; i<k ;i++)
            if(normalizar(st[i]).equals(normalizar(st[k])))
                return false;
        return true;
    }
	
    /**
     * Funcion que elimina acentos y sustituye ñ y Ñ por n y N
     * @param in String a tratar
     * @return String tratado
     */
    public static String eliminarAcentos(String in){
        String out="";
        for (int i=0; i<in.length(); i++) {
            char ch=in.charAt(i);
            if (ch >='à' && ch<='å')
                out+='a';
            else if (ch >='À' && ch<='Å')
                out+='A';
            else if (ch >='è' && ch<='ë')
                out+='e';
            else if (ch >='È' && ch<='Ë')
                out+='E';
            else if (ch >='ì' && ch<='ï')
                out+='i';
            else if (ch >='Ì' && ch<='Ï')
                out+='I';
            else if (ch >='ò' && ch<='ö')
                out+='o';
            else if (ch >='Ò' && ch<='Ö')
                out+='O';
            else if (ch >='ù' && ch<='ü')
                out+='u';
            else if (ch >='Ù' && ch<='Ü')
                out+='U';
            else if (ch ==('ñ'))
                out+='n';
            else if (ch ==('Ñ'))
                out+='N';	
            else
                out+=ch;
        }
        return out;
    }
    
     /**
     * Funcion que cambia caracteres especiales del lenguaje HTML por sus
     * caracteres asociados o interpretables
     * @param sIn String a tratar
     * @return caracteres especiales HTML reemplazados
     */
    private static String cambiarHTML(String sIn){
        
        String sOut = sIn;
        sOut = cambiarSecuencia(sOut,"&aacute;",new String("á"));
        sOut = cambiarSecuencia(sOut,"&eacute;",new String("é"));
        sOut = cambiarSecuencia(sOut,"&iacute;",new String("í"));
        sOut = cambiarSecuencia(sOut,"&oacute;",new String("ó"));
        sOut = cambiarSecuencia(sOut,"&uacute;",new String("ú"));
        sOut = cambiarSecuencia(sOut,"&uuml;",new String("ü"));
        sOut = cambiarSecuencia(sOut,"&Aacute;",new String("Á"));
        sOut = cambiarSecuencia(sOut,"&Eacute;",new String("É"));
        sOut = cambiarSecuencia(sOut,"&Iacute;",new String("Í"));
        sOut = cambiarSecuencia(sOut,"&Oacute;",new String("Ó"));
        sOut = cambiarSecuencia(sOut,"&Uacute;",new String("Ú"));
        sOut = cambiarSecuencia(sOut,"&Uuml;",new String("Ü"));
        sOut = cambiarSecuencia(sOut,"&ntilde;",new String("ñ"));
        sOut = cambiarSecuencia(sOut,"&Ntilde;",new String("Ñ"));
        
        return sOut;
    }
    
     /**
    * @param sInput cadena a revisar (se eliminan sus blancos iniciales y finales)
    * @param sAntes será reemplazado
    * @param sDespues sustituirá a sAntes
    * @return sInput con los caracteres sAntes reemplazado por sDespues
    */
    private static String cambiarSecuencia(String sInput, String sAntes, 
                                           String sDespues){

        StringBuffer sbResult = new StringBuffer();
        int iStart=0;
        int iEnd=0;
        sInput=sInput.trim();

	for(iEnd=sInput.indexOf(sAntes, iStart);
               iEnd!=-1; iEnd=sInput.indexOf(sAntes, iStart) ){
            sbResult.append(sInput.substring(iStart, iEnd)); 
            sbResult.append(sDespues);
            iStart=iEnd+sAntes.length();
	}
        if(iStart<sInput.length())
            sbResult.append(sInput.substring(iStart)); 	
        return sbResult.toString();
    }
	
    /**
    * Funcion que elimina los signos ortograficos de un String, salvo a partir
    * del primer #, desde el que se conservan todos los caracteres
    * @param in String a tratar
    * @return String sin signos ortograficos
    */
    public static String eliminarSignos(String in){
        String out="";
        boolean fuera=true;
        for (int i=0; i<in.length(); i++) {
            char ch=in.charAt(i);
            if (ch=='#' && fuera)
                fuera=!fuera;
            if(fuera){
                if(!esSigno(ch))
                    out+=ch;
            }
            else
                out+=ch;
        }
        return out;
    }
	
    /**
     * Funcion que indica si un caracter es signo ortografico
     * @param ch caracter
     * @return true si es signo ortografico
     */
    public static boolean esSigno(char ch){
        if(ch==';' || ch==',' || ch=='.' || ch==':' || ch=='?' || ch=='!' || 
           ch=='¡' || ch=='¿')
            return true;
        return false;
    }
	
    /**
     * Funcion que elimina los blancos
     * @param in String a tratar
     * @return String in sin blancos
     */
    public static String eliminarBlancos(String in){
        String out="";
        for (int i=0; i<in.length(); i++) {
            char ch=in.charAt(i);
            if(!esBlanco(ch) || ch=='\0')
                out+=ch;
        }
        return out;
    }
    /**
     * Funcion que elimina el carácter correspondiente a chExtra 
     * @param in, String a tratar
     * @param chExtra, carácter a eliminar
     * @return String in sin ningún chExtra
     */     
    public static String eliminarCaracter(String in, char chExtra){
           String out="";
           for (int i=0; i<in.length(); i++) {
               char ch=in.charAt(i);
               if (ch!=chExtra)
                   out+=ch;
           }          
           return out;
    }
    
    /**
     * Funcion que indica si un caracter es blanco
     * @param ch caracter
     * @return true si es blanco
     */
    public static boolean esBlanco(char ch){
        if(ch==' ' || ch=='\t' || ch=='\n' || ch=='\r' || ch=='\0')
            return true;
        return false;
    }

    /**
     * Funcion que indica si un caracter es numérico
     * @param ch caracter
     * @return true si es numérico
     */
    public static boolean esNumerico(char ch){
        if(ch==' ' || ch=='+' || ch==',' || ch=='.' || ch=='+' || ch=='-' || ch=='E' || ch=='e' || (ch>='0' && ch<='9'))
            return true;
        return false;
    }
    /**
     * Funcion que elimina los caracteres que componen los símbolos mudos de 
     * operaciones '*','x','X','·','.','^','(',')'
     * @param in String a tratar
     * @return String in sin símbolos mudos
     */
    public static String eliminarSimbolosMudos(String in){
        String out="";
        for (int i=0; i<in.length(); i++) {
            char ch=in.charAt(i);
            if(!esSimboloMudo(ch))
                out+=ch;
        }
        return out;
    }
	
    /**
     * Funcion que indica si un caracter es símbolo de operación ('*','x','X',
     * '·','.','^','(',')')
     * @param ch caracter
     * @return true si es símbolo mudo
     */
    public static boolean esSimboloMudo(char ch){
        boolean esSimboloMudo=false;
        if(ch=='*' || ch=='X' || ch=='x' || ch=='·' || 
           ch=='.' || ch=='^' || ch=='(' || ch==')') 
            esSimboloMudo=true;
        return esSimboloMudo;
    }
    
    /**
     * Método auxiliar que indica si un carácter es delimitador de unidades
     * (blanco, signo ortográfico o paréntesis)
     * @param ch caracter a comprobar su naturaleza como delimitador
     * @return true si el caracter ch es delimitador, false en caso
     *         contrario.
     */
    public static boolean esDelimitadorUnidades(char ch){
        boolean esDelimitador=false;
        esDelimitador=esBlanco(ch) || esSigno(ch) ||
                        ch=='(' || ch==')';
        return esDelimitador;
    }
    
}
