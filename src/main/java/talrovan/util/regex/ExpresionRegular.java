package talrovan.util.regex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Patron basado en las expresiones regulares de TALROVAN, que se
 * reconocen mediante un autómata finito no determinista (AFN).
 *
 * <p>En el patrón cada carácter se representa a sí mismo, y '\' hace
 * literal el siguiente ('\ ' es un blanco). Los comodines son '?',
 * cualquier carácter, y '*', cualquier secuencia (también la vacía).
 * Las secuencias pueden ser simples, <code>(a|b)</code>, una de sus
 * alternativas, o simples opcionales, <code>[a|b]</code>; seguidas de
 * '*' se repiten cero o más veces, y seguidas de '+' una o más veces.
 * Las secuencias múltiples, <code>{a|b|c}</code>, contienen todas sus
 * alternativas, cada una una vez, en cualquier orden.
 *
 * <p>Los modos de comparación se aplican a los caracteres del patrón
 * igual que a las respuestas. Un patrón que no se puede leer (por
 * ejemplo, con un paréntesis sin cerrar) no reconoce ninguna respuesta.
 *
 * @see AFN
 */
public class ExpresionRegular extends Patron {

    /**
     * Autómata de cada patrón (null si el patrón no se pudo leer)
     */
    private AFN[] automatas;

    /**
     * Patrón en lectura y posición del siguiente carácter
     */
    private String st;
    private int pos;

    /**
     * Se ha leído un '#': a partir de él se conservan los signos
     */
    private boolean almohadilla;

    /**
     * Constructor principal.
     * @param st Patrones en forma de matriz de Strings
     * @param mMayusculas, modo que indica si se debe tener en cuenta las 
     * mayúsculas en las comparaciones
     * @param mAcentos, modo que indica si se debe tener en cuenta los acentos
     * @param mSignos, modo que indica si se deben eliminar los signos 
     * ortográficos antes de hacer las comparaciones
     * @param mBlancos, modo que indica si se deben eliminar los blancos 
     * antes de hacer las comparaciones   
     */
    public ExpresionRegular(String[] st, boolean mMayusculas, boolean mAcentos, 
                            boolean mSignos, boolean mBlancos){
        super(st,mMayusculas,mAcentos,mSignos,mBlancos);
        construirAutomatas();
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
    public ExpresionRegular(String st, boolean mMayusculas, boolean mAcentos, 
                            boolean mSignos, boolean mBlancos){
        super(st,mMayusculas,mAcentos,mSignos,mBlancos);
        construirAutomatas();
    }

    /**
     * Construye el autómata de cada patrón.
     */
    private void construirAutomatas(){
        automatas=new AFN[patron.length];
        for(int i=0 ; i<patron.length ;i++){
            st=patron[i];
            pos=0;
            almohadilla=false;
            try{
                automatas[i]=grupo(alternativas((char)0),false,false);
            }
            catch(Exception e){
                //*** el patrón no se puede leer: no reconoce nada ***
                automatas[i]=null;
            }
        }
    }

    /**
     * Lee alternativas separadas por '|' hasta el carácter de cierre
     * (0 para el final del patrón).
     * @param cierre carácter que cierra las alternativas
     * @return lista con el autómata de cada alternativa
     * @throws IllegalArgumentException si no se encuentra el cierre
     */
    private ArrayList alternativas(char cierre){
        ArrayList lista=new ArrayList();
        lista.add(secuencia());
        while(pos<st.length() && st.charAt(pos)=='|'){
            pos++;
            lista.add(secuencia());
        }
        if(cierre==0 ? pos<st.length() 
                     : pos>=st.length() || st.charAt(pos)!=cierre)
            throw new IllegalArgumentException("patron ilegible: "+st);
        pos++;
        return lista;
    }

    /**
     * Lee una secuencia de elementos concatenados hasta un '|', un
     * cierre o el final del patrón.
     * @return autómata de la secuencia
     */
    private AFN secuencia(){
        AFN afn=transicion(AF.EPSILON);
        while(pos<st.length() && "|)]}".indexOf(st.charAt(pos))==-1){
            char ch=st.charAt(pos++);
            if(ch=='(' || ch=='['){
                ArrayList lista=alternativas(ch=='(' ? ')' : ']');
                char repeticion=(pos<st.length() ? st.charAt(pos) : 0);
                if(repeticion=='*' || repeticion=='+')
                    pos++;
                else
                    repeticion=0;
                afn.concatena(grupo(lista,ch=='[' || repeticion=='*',
                                    repeticion!=0));
            }
            else if(ch=='{')
                afn.permutaciones(alternativas('}'));
            else if(ch=='?')
                afn.concatena(transicion(AF.COMODIN));
            else if(ch=='*'){
                AFN cualquiera=new AFN();
                String estado=AF.nuevoEstado();
                cualquiera.apuntaTransicion(estado,AF.COMODIN,estado);
                cualquiera.apuntaEstadoFinal(estado);
                afn.concatena(cualquiera);
            }
            else{
                if(ch=='\\')
                    ch=st.charAt(pos++);
                String literal=normalizarCaracter(ch);
                for(int i=0 ; i<literal.length() ;i++)
                    afn.concatena(transicion(new Character(literal.charAt(i))));
            }
        }
        return afn;
    }

    /**
     * Une las alternativas en un grupo con sus propios estados inicial
     * y final, de modo que su repetición no lleve a otras alternativas.
     * @param lista autómatas de las alternativas
     * @param opcional si el grupo puede no aparecer
     * @param repetible si el grupo puede repetirse
     * @return autómata del grupo
     */
    private static AFN grupo(ArrayList lista, boolean opcional, 
                             boolean repetible){
        AFN grupo=new AFN();
        String inicial=AF.nuevoEstado();
        String fin=AF.nuevoEstado();
        grupo.apuntaEstadoInicial(inicial);
        for(Iterator i=lista.iterator(); i.hasNext();){
            AFN alternativa=(AFN) i.next();
            grupo.apuntaTransicion(inicial,AF.EPSILON,alternativa.estadoInicial());
            grupo.apuntaTransicion(alternativa.tablaTransiciones);
            for(Iterator f=alternativa.estadosFinales().iterator(); f.hasNext();)
                grupo.apuntaTransicion((String) f.next(),AF.EPSILON,fin);
        }
        if(opcional)
            grupo.apuntaTransicion(inicial,AF.EPSILON,fin);
        if(repetible)
            grupo.apuntaTransicion(fin,AF.EPSILON,inicial);
        grupo.apuntaEstadoFinal(fin);
        return grupo;
    }

    /**
     * @param simbolo carácter de transición
     * @return autómata de dos estados unidos por el símbolo
     */
    private static AFN transicion(Character simbolo){
        AFN afn=new AFN();
        String fin=AF.nuevoEstado();
        afn.apuntaTransicion(AF.nuevoEstado(),simbolo,fin);
        afn.apuntaEstadoFinal(fin);
        return afn;
    }

    /**
     * Aplica a un carácter del patrón los modos de comparación, como
     * normalizar los aplica a las respuestas.
     * @param ch carácter del patrón
     * @return caracteres resultantes (quizá ninguno)
     */
    private String normalizarCaracter(char ch){
        String s=String.valueOf(ch);
        if(MODO_BLANCOS)
            s=eliminarBlancos(s);
        if(MODO_ACENTOS)
            s=eliminarAcentos(s);
        if(MODO_MAYUSCULAS)
            s=s.toUpperCase();
        if(MODO_SIGNOS && !almohadilla)
            s=eliminarSignos(s);
        if(ch=='#')
            almohadilla=true;
        return s;
    }

    /**
     * @param respuesta cadena de texto a reconocer
     * @return Indice del primer patron cuyo autómata reconoce la 
     * respuesta normalizada, FALLO si no la reconoce ninguno
     */
    public int pertenece(String respuesta){
        int resultado=FALLO;
        for(int i=0 ; resultado==FALLO && i<automatas.length ;i++)
            if(respuesta!=null && automatas[i]!=null && 
               automatas[i].reconoce(normalizar(respuesta)))
                resultado=i;
        return resultado;
    }

    /**
     * @param n longitud máxima
     * @return cadenas de hasta n caracteres que reconocen los patrones
     */
    public String[] genera(int n){
        Vector cadenas=new Vector();
        for(int i=0 ; i<automatas.length ;i++)
            if(automatas[i]!=null){
                String[] generadas=automatas[i].genera(n);
                for(int j=0 ; j<generadas.length ;j++)
                    if(!cadenas.contains(generadas[j]))
                        cadenas.add(generadas[j]);
            }
        return (String[]) cadenas.toArray(new String[cadenas.size()]);
    }

    /**
     * @param n longitud
     * @return cadenas de exactamente n caracteres que reconocen los 
     * patrones
     */
    public String[] generaLongExacta(int n){
        String[] generadas=genera(n);
        Vector cadenas=new Vector();
        for(int j=0 ; j<generadas.length ;j++)
            if(generadas[j].length()==n)
                cadenas.add(generadas[j]);
        return (String[]) cadenas.toArray(new String[cadenas.size()]);
    }
}
