package talrovan.util.regex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

/**
 * Implementación de un Autómata Finito, base para un Autómata
 * No Determinista o un Autómata Determinista.
 *
 * <p>Almacena además operaciones que pueden ser necesarias en ambos
 * casos como el apuntado de estados, transiciones o la obtención
 * de los valores de cada uno de ellos.
 */
 
 abstract class AF {

    // estado inicial del autómata, y conjunto de finales
    protected String estadoInicial = "";
    protected HashSet estadosFinales = new HashSet();
   
   /** 
    * Tabla de transiciones, implementada como un doble hashtable. Un 
    * primer hashtable con clave cada uno de los estados, y cuyo valor
    * es otro hashtable con clave el carácter de transición y valor
    * el 'set' de estados a los que transita.
    */
    protected Hashtable tablaTransiciones = new Hashtable();
    
   /** 
    * Definición interna del símbolo &Epsilon; (épsilon), implementado
    * como el carácter ASCII 0.
    */
    public final static Character EPSILON = new Character((char)0);

   /** 
    * Definición interna del símbolo comodín, que representa en las
    * transiciones cualquier carácter.
    * Está implementado con el carácter 65535. 
    */
    public final static Character COMODIN = new Character((char)65535);
   
   /** 
    * Ajusta el estado inicial.
    *
    * @param estado el estado inicial
    */
    public void apuntaEstadoInicial(String estado) {
       if (estado==null || estado.equals("")) return;
       estadoInicial=estado;
    }

   /** 
    * Añade un estado final.
    *
    * @param estadoFinal el estado final
    */
    public void apuntaEstadoFinal(String estadoFinal) {
       if (estadoFinal==null || estadoFinal.equals("")) return;        
       if (estadosFinales==null) 
          estadosFinales = new HashSet();
       //añadimos al set
       estadosFinales.add(estadoFinal);
    }
   
   /** 
    * Ajusta un conjunto de estados finales.
    *
    * @param finales el conjunto de estados finales
    */
    public void apuntaEstadoFinal(HashSet finales) {
       if (finales==null || finales.isEmpty()) return;        
       if (estadosFinales==null) 
          estadosFinales = new HashSet();
       //añadimos al set
       estadosFinales.addAll(finales);
    }
    
   /** 
    * Apunta una transición en el autómata. Si alguno de los estados
    * pasado como parámetro no existe todavía se añade.
    *  
    * @param estado el estado origen
    * @param simbolo el carácter de transición
    * @param nuevoEstado el estado destino
    */
     public void apuntaTransicion(String estado, Character simbolo, String nuevoEstado) {
       if (estado==null || estado.equals("")) return;
       if (simbolo==null) return;
       if (nuevoEstado==null || nuevoEstado.equals("")) return;
       //creamos hashtable, si aún no existe
       if (tablaTransiciones==null) 
          tablaTransiciones = new Hashtable();
       //obtenemos el hashtable de las transiciones posibles 
       //desde el estado actual
       Hashtable transiciones = (Hashtable) 
          tablaTransiciones.get(estado); 
       //no se había apuntado ninguna transición desde el estado
       if (transiciones==null) {
          HashSet nuevosEstados = new HashSet();
          nuevosEstados.add(nuevoEstado);
          transiciones = new Hashtable();
          transiciones.put(simbolo,nuevosEstados);
          tablaTransiciones.put(estado,transiciones);
          //si es el primer estado añadido, será el inicial
          if (estadoInicial==null || estadoInicial.equals("")) 
          	 // se apunta el primer estado como inicial
			 apuntaEstadoInicial(estado);
       } else{
          //ya se había apuntado alguna transición desde el estado
          //obtenemos el conjunto de nuevos estados asociado al 
          //carácter de transición
          HashSet nuevosEstados = (HashSet) transiciones.get(simbolo);
          //no se había aún apuntado ese carácter de transición
          if (nuevosEstados==null) {
             nuevosEstados = new HashSet();
             nuevosEstados.add(nuevoEstado);
             transiciones.put(simbolo,nuevosEstados);
          }else{
             //se añade el nuevo estado al conjunto
             nuevosEstados.add(nuevoEstado);
          }      
       }
    }

   /** 
    * Apunta una transición múltiple en el autómata, a través de una
    * secuencia de caracteres que serán acumulativamente concatenados. 
    * Si los estados y los caracteres intermedios no existen se crean.
    *  
    * @param estado el estado origen
    * @param cadena el conjunto de caracteres de transición que se
    * concatenan en secuencia
    * @param nuevoEstado el estado destino
    */
     public void apuntaTransicion(String estado, String cadena, String nuevoEstado) {
       if (cadena==null || cadena.equals("")) return;
       String estadoInicial=estado;
       //el último carácter de 'cadena' no usa estado intermedio,
       //ya que su transición lleva al nuevo estado
    	for (int i=0;i<cadena.length()-1;i++) {
          //siguiente carácter de la secuencia
          Character simbolo = new Character(cadena.charAt(i));
          //nuevo estado intermedio
          String estadoIntermedio = nuevoEstado();
          apuntaTransicion(estadoInicial,simbolo,estadoIntermedio);
          //el actual se convierte en el nuevo estado de partida
          estadoInicial=estadoIntermedio;
       }
       //aplicamos la última transición de 'cadena'
       Character simbolo = new Character(cadena.charAt(cadena.length()-1)); 
       apuntaTransicion(estadoInicial,simbolo,nuevoEstado);
		}

   /** 
    * Apunta una transición en el autómata. Si alguno de los estados
    * pasado como parámetro no existe todavía se añade. En este caso
    * los estados de destino serán recibidos mediante un HashSet.
    *  
    * @param estado el estado origen
    * @param simbolo el carácter de transición
    * @param nuevosEstados el set con los posibles estados resultados
    * de la transición
    */
     public void apuntaTransicion(String estado, Character simbolo, HashSet nuevosEstados) {
       if (nuevosEstados==null) return;
       Iterator i = nuevosEstados.iterator();
       while (i.hasNext()) {
          String nuevoEstado = (String) i.next();
          //aplicamos de forma recurrente la versión apuntaTransicion
          //anterior
          apuntaTransicion(estado,simbolo,nuevoEstado);
       }	      
    }

   /** 
    * Apunta transiciones en el autómata recibidas a través de 
    * una tabla Hashtable ya ajustada. Si alguno de los estados
    * pasado como parámetro no existe todavía se añade.
    *  
    * @param tabla la tabla con las transiciones
    */
     public void apuntaTransicion(Hashtable tabla) {
       if (tabla==null || tabla.isEmpty()) return;
       if (tablaTransiciones==null) 
          tablaTransiciones = new Hashtable();
       //añadimos las transiciones recibidas al autómata actual
       tablaTransiciones.putAll(tabla);
    }
    
   /** 
    * Devuelve los estados a los que transita el autómata ante
    * la recepción de un símbolo de una transición.
    *  
    * @param estado el estado origen
    * @param simbolo el carácter de transición
    * @return un HashSet con los estados a los que transita
    */
    public HashSet transicion(String estado, Character simbolo){ 
        HashSet nuevosEstados = new HashSet();
        //se supone ajustada la tabla de transiciones
        if (tablaTransiciones!=null) {
            //obtenemos las posibles transiciones desde el estado          
             Hashtable transiciones = (Hashtable) 
             tablaTransiciones.get(estado); 
            //si existe alguna posible transición
             if (transiciones!=null) {
               //obtenemos el set de los nuevos estados asociados al
               //carácter de transición
               HashSet masEstados = (HashSet) transiciones.get(simbolo);
               if (masEstados!=null)
                  nuevosEstados.addAll(masEstados);
               //obtenemos el set de los nuevos estados asociados al
               //comodín para la evaluación del AF obtenido tras la
               //normalización
               masEstados = (HashSet) transiciones.get(AF.COMODIN);
               if (masEstados!=null && !simbolo.equals(EPSILON))
                  nuevosEstados.addAll(masEstados);
             }   
        }
        return(nuevosEstados);
    }
    

   /** 
    * Representación del autómata formada por todas sus 
    * transiciones posibles.
    *  
    * @return una String representando al autómata 
    */
    public String toString() {
       if (tablaTransiciones==null ||
           tablaTransiciones.isEmpty()) return("");
       String st="";
       //obtenemos las claves del hashtable principal, actuando
       //como estados
       Enumeration eEstado = tablaTransiciones.keys();
       //se recorre la lista de todos los estados posibles
       while (eEstado.hasMoreElements()) {
           String estado = (String) eEstado.nextElement();
           //obtenemos el hashtable secundario, cuyas claves son
           //los caracteres de transición, y valores los estados destino
           Hashtable transiciones = (Hashtable) 
              tablaTransiciones.get(estado);
           //para cada posible carácter de transición
           Enumeration eSimbolo = transiciones.keys();
           while (eSimbolo.hasMoreElements()) {
               Character simbolo = (Character) eSimbolo.nextElement();
               //representación textual de las transiciones
               st=st+"delta("+estado+","+simbolo+") = { ";	
               //obtenemos los nuevos estados asociados a la transición
               HashSet nuevosEstados = (HashSet) transiciones.get(simbolo);
               Iterator i = nuevosEstados.iterator();
               while (i.hasNext()) {
	               String nuevoEstado = (String) i.next();
		           st=st+nuevoEstado+" ";
               }
               st=st+"}\n";	
           }
       }
       st=st+"Inicial= "+estadoInicial+"\n";
       if (estadosFinales!=null)
          st=st+"Finales= "+estadosFinales.toString();
       else	
          st=st+"Finales= []";
       return(st);
    }

   /** 
    * Devolución del estado inicial.
    *  
    * @return la String representando el estado inicial
    */  
    public String estadoInicial() {
       return(estadoInicial); 
    }
   
   /** 
    * Devolución del conjunto de estados finales.
    *  
    * @return un HashSet con los estados finales
    */  
    public HashSet estadosFinales() {
       return(estadosFinales);       
    }

   /** 
    * Indica si un estado es final
    *  
    * @param estado un estado
    * @return si el estado es final
    */  
    public boolean esFinal(String estado) {
       return(estadosFinales.contains(estado));
    }
    
    /** 
     * Devolución del conjunto de los posibles estados.
     *  
     * @return un HashSet con los posibles estados del autómata
     */  
    public HashSet estados() {
       HashSet estados = new HashSet();
       if (tablaTransiciones!=null) {
          estados = new HashSet(tablaTransiciones.keySet());
       }
       return(estados);
    }

   /** 
    * Contador usado en la definición del nombre de un nuevo 
    * estado (sólo interesa generar nombres de estados diferentes).
    */    
    private static int _numero = 0;
    
   /** 
    * Devuelve un nombre exclusivo para un nuevo estado.
    *  
    * @return el nombre del nuevo estado.
    */    
      public static String nuevoEstado() {
			  //generamos un nombre exclusivo para el nuevo estado
			  //basado en un numero creciente
			  String st = "" + (_numero++);
			  return(st);
    }

   /** 
    * Devuelve un carácter alfanumérico aleatorio
    *  
    * @return el carácter alfanumérico
    */
    public static Character alfaNumericoAleatorio() {
       ArrayList posibles = new ArrayList();
       //obtenemos todos los caracteres alfanuméricos del código ASCII
       for (char ch=0;ch<127;ch++) 
           if (Character.isLetterOrDigit(ch))
              posibles.add(new Character(ch));
       //seleccionamos uno de ellos al azar
       int n = new Random().nextInt(posibles.size());
       return((Character) posibles.get(n));
    }
}
