package talrovan.util.regex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import talrovan.util.Combinatoria;

/**
 * Proporciona los procedimientos para obtener un autómata
 * finito no determinista aplicado a la simulación de una
 * expresión regular básica.
 *
 * <p>Es una implementación de un Autómata Finito No Determinista.
 * Su nombre procede al ser el comportamiento no determinista el
 * propio de  estos autómatas.
 *
 * <p>Presenta operaciones para la concatenación, unión o permutación de este 
 * autómata con otro (definidas estas operaciones igual que se definen 
 * para expresiones  regulares), para la evaluación por este autómata de una 
 * secuencia de caracteres de entrada, y para la generación de la posible 
 * salida si el autómata no estuviera parcialmente especificado. Dispone 
 * además de un procedimiento que permite clonarlo.
  *
 * <p>Para su construcción se reciben las secuencias de caracteres
 * que son simples, simples opcionales, múltiples o múltiples 
 * opcionales. Tal y como salen de última del Patrón normalizado.
 *
 * @see AF
 * @see AFD
 * @see PatronAFN
 */

 class AFN extends AF {

   /** 
    * Concatena este autómata al otro recibido como parámetro.
    * Para ello añade como etiquetas de transición en las
    * transiciones de los estados finales del actual, un
    * &Epsilon; apuntando al inicial del autómata otro. Los estados
    * finales pasan a ser los del autómata recibido. El autómata
    * actual queda modificado por este proceso.
    *  
    * @param afn el autómata AFN
    * @return el autómata concatenado
    */
     public AFN concatena(AFN afn) {
        if (afn==null) return(this);
        if (afn.tablaTransiciones==null ||
           afn.tablaTransiciones.isEmpty()) return(this);
        //el origen es vacío
        if (tablaTransiciones==null || 
           tablaTransiciones.isEmpty()) {
           apuntaEstadoInicial(afn.estadoInicial);
        }else {
          //anexamos al primero cada uno de los finales apuntados 
          //con el estado inicial de afn mediante una transición 
          //con el carácter EPSILON
          Iterator i = estadosFinales.iterator();
          while (i.hasNext()) {
             String estadoFinal = (String) i.next();
             apuntaTransicion(estadoFinal,EPSILON,afn.estadoInicial);
          }  
        } 
       //apuntamos todas las transiciones del segundo autómata
       apuntaTransicion(afn.tablaTransiciones);
       //apuntamos los nuevos estados finales
       estadosFinales = (HashSet) afn.estadosFinales.clone();
       return(this);
    }

     
   /** 
    * Unión del autómata actual con el otro recibido como parámetro.
    * Para ello añade como etiquetas de transición en las
    * transiciones del estado inicial del actual, un
    * &Epsilon; apuntando al inicial del autómata otro, y
    * añade los estados finales de éste a los del actual. 
    * El autómata actual queda modificado por este proceso.
    *  
    * @param afn el autómata AFN
    * @return el autómata unión actual y el recibido
     */
     public AFN union(AFN afn) {
        if (afn==null) return(this);
        if (afn.tablaTransiciones==null ||
           afn.tablaTransiciones.isEmpty()) return(this);
        if (tablaTransiciones==null || 
           tablaTransiciones.isEmpty()) {
           apuntaEstadoInicial(afn.estadoInicial);
           apuntaTransicion(afn.tablaTransiciones);
           apuntaEstadoFinal(afn.estadosFinales);        	
        }else {
           apuntaTransicion(estadoInicial,EPSILON,afn.estadoInicial());
           apuntaTransicion(afn.tablaTransiciones);
		   apuntaEstadoFinal(afn.estadosFinales);								 
	    } 	
        return(this);
    }

   /** 
    * Concatena el conjunto de autómatas recibidos como parámetro.
    * La concatenación además se hace como entidades indivisibles
    * para los casos de conjuntos de secuencias de caracteres 
    * permutables. La unión de estos resultados recibidas 
    * se concatena al autómata actual, que queda modificado.
    *  
    * @param afns array de autómatas AFN
    * @return el autómata con la permutación de los afns actual y los
    * recibido
    */

    public AFN permutaciones(AFN[] afns) {
        AFN afn = new AFN();
        if (afns==null || afns.length==0) return(this);
        if (afns.length==1) {
           afn=afns[0];
        }else {
           Object[][] permutaciones =
                Combinatoria.permutaciones(afns);
                //examinamos cada permutación en concreto
		       for (int i=0;i<permutaciones.length;i++) {
		           AFN concatenacion = new AFN();
		           for (int j=0;j<permutaciones[i].length;j++) {		      
		               AFN elemento= (AFN) permutaciones[i][j];
		               //concatenamos uno a uno
		               concatenacion.concatena((AFN) elemento.clone());
               }
               //concatenamos la permutación a las anteriores
			   afn=afn.union(concatenacion);
		 }
       }
       //concatenamos el resultado finalmente al actual
       return(this.concatena(afn));
    }
    
    /** 
     * Concatena el conjunto de autómatas recibidos como parámetro.
     * En esta versión se reciben las secuencias en un ArrayList.
     * Ejecuta el procedimiento definido para el caso de array.
     *  
     * @param lista ArrayList de autómatas AFN.
     * @return el autómata con la permutación de los afns actual y los
     * recibido
     * @see #permutaciones(AFN[])
     */
     public AFN permutaciones(ArrayList lista) {
        AFN[] afns = (AFN[]) lista.toArray(new AFN[lista.size()]);
        return(this.permutaciones(afns));        
     }
     

   /** 
    * Cierre &Epsilon; de un conjunto de posibles estados. Por cada
    * uno de ellos se añade el conjunto de estados asociados a un 
    * transición con &Epsilon;, y así sucesivamente hasta crear 
    * una lista que no varía. 
    *  
    * @param estados los posibles estados
    * @return el cierre &Epsilon;
    */
     public HashSet cierreEpsilon(HashSet estados) {       
       if (estados==null) return(null);
       //copia a devolver
       HashSet nuevosEstados = (HashSet) estados.clone();
       HashSet estadosIniciales;
       do {
          //para comprobar cuando deja de crecer nos
          //hacemos una copia de los estados tratados en cada vuelta
          estadosIniciales = (HashSet) nuevosEstados.clone();
          //examinamos cada uno de los estados ya obtenidos
          Iterator eEstados = estadosIniciales.iterator();
          while (eEstados.hasNext()) {
             String estado = (String) eEstados.next();
             //obtenemos las transiciones con EPSILON posibles
             //desde el estado actual
             HashSet masEstados = transicion(estado,EPSILON);
             if (masEstados!=null) {
                //su unión se apunta como nuevos posibles estados
                nuevosEstados.addAll(masEstados);
             }  	
          }
       } while(!estadosIniciales.containsAll(nuevosEstados));	             
       return(nuevosEstados);
    }    

   /** 
    * Creación de un clon de este autómata.
    *  
    * @return la clonación del autómata completo
    */
     public Object clone(){
        AFN afn = new AFN();
        //tabla para convertir los estados de origen en estados
        //equivalentes creados de nuevo
        Hashtable tablaConversion = new Hashtable();
        //obtención de todas las posibles transiciones desde los
        //estados de la tabla de transiciones
        //obtenemos las claves del hashtable principal, 
        //actuando como estados
        Enumeration eEstado = tablaTransiciones.keys();
        //se recorre la lista de todos los estados
        while (eEstado.hasMoreElements()) {
           String estado = (String) eEstado.nextElement();
           String estado_clone = (String) tablaConversion.get(estado);
           if (estado_clone==null || estado_clone.equals("")) {
              estado_clone=nuevoEstado();
              tablaConversion.put(estado,estado_clone);
           }
           //obtenemos el hashtable secundario, cuyas claves son
           //los caracteres de transición, y valores los estados destino
           Hashtable transiciones = (Hashtable) 
              tablaTransiciones.get(estado);
           Enumeration eSimbolo = transiciones.keys();
           //para cada posible carácter de transición
           while (eSimbolo.hasMoreElements()) {
               Character simbolo = (Character) eSimbolo.nextElement();
               //obtenemos los nuevos estados asociados a la transición
               HashSet nuevosEstados = (HashSet) transiciones.get(simbolo);
               //transformamos cada nuevo estado, generando uno nuevo
               //si ya no lo había creado, ó utilizando el ya creado
               //previamente.
               Iterator i = nuevosEstados.iterator();
               while (i.hasNext()) {
                   String nuevoEstado = (String) i.next();
		           String nuevoEstado_clone = 
		           (String) tablaConversion.get(nuevoEstado);
		           if (nuevoEstado_clone==null || nuevoEstado_clone.equals("")) {
		              nuevoEstado_clone=nuevoEstado();
		              tablaConversion.put(nuevoEstado,nuevoEstado_clone);
		           }
	               //apuntamos ahora la nueva transición en afn
	               afn.apuntaTransicion(estado_clone,simbolo,nuevoEstado_clone);
               }
           }
        }
        //conversión de estado inicial
        afn.estadoInicial = (String) tablaConversion.get(estadoInicial);           		
        //apuntado de los nuevos finales
        Iterator eEstados = estadosFinales.iterator();
        while (eEstados.hasNext()) {
           String estado = (String) eEstados.next();
           String estado_clone = (String) tablaConversion.get(estado);
           if (estado_clone==null || estado_clone.equals("")) {
              estado_clone=nuevoEstado();
              tablaConversion.put(estado,estado_clone);
           }
           afn.apuntaEstadoFinal(estado_clone);
        }
        return(afn);              
     }


    
   /** 
    * Evalúa si este autómata reconoce la secuencia de caracteres
    * pasada como parámetro.
    *  
    * @param cadena la cadena de caracteres.
    * @return si el autómata reconoce la secuencia pasada como
    * parámetro
    */
     public boolean reconoce(String cadena) {
        //alojamiento para los conjuntos de estados
        //llegados a través de las transiciones
        HashSet estados = new HashSet();  
        HashSet deltaEstados = new HashSet(); 
        //partimos del estado inicial
        estados.add(estadoInicial);
        estados=cierreEpsilon(estados);
        //examinamos la entrada caracter a caracter
        for (int i=0;i<cadena.length();i++) {
           deltaEstados  = new HashSet();
            //siguiente carácter de la secuencia
            Character simbolo = new Character(cadena.charAt(i));
            //examinamos cada uno de los iterados hasta el momento
            Iterator eEstados = estados.iterator();
            while (eEstados.hasNext()) {
               String estado = (String) eEstados.next();
               //tratamos cada uno de ellos aplicando la función de
               //transición para este nuevo carácter
               HashSet nuevoEstado = transicion(estado,simbolo);
               //se acumulan los resultados
               if (nuevoEstado!=null) 
                  deltaEstados.addAll(nuevoEstado);
            }
            //conjunto de estados obtenidos con su cierre &Epsilon;
            deltaEstados=cierreEpsilon(deltaEstados);
            estados=deltaEstados;            
        }
        //si la intersección entre los estados finales y los
        //conseguidos es vacío el autómata no ha reconocido la
        //secuencia
        estados.retainAll(estadosFinales);
        return(!estados.isEmpty());
    } 


   /** 
    * Genera las cadenas reconocidas por este autómata con longitud 
    * de hasta n caracteres. Los comodines se sustituyen por un 
    * carácter alfanumérico aleatorio. Las cadenas obtenidas 
    * se suministran en una array de String.
    *  
    * @param n la longitud máxima de las cadenas generadas
    * @return un array de String con los resultados obtenidos
    */
     public String[] genera(int n) {
      //si la tabla de transiciones ha sido creada ya apuntadas
      if (tablaTransiciones==null || tablaTransiciones.isEmpty()) {
         //el autómata sólo genera el vacío
         if (!esFinal(estadoInicial)) return(new String[0]);
         else {
            String[] st={""};
            return(st);
         }
      }
      //estado alcanzado junto con la cadena que lleva hasta él
      class EstadoCadena {
         String estado;
         String cadena;

         public EstadoCadena(String estado, String cadena) {
            this.estado = estado;
            this.cadena = cadena;
         }
      }
      //para almacenar resultados "válidos" encontrados. Sirve
      //además, para garantizar que no se producen duplicidades
      HashSet resultado = new HashSet();
      //a partir de la lista de estados viejos se van calculando
      //los nuevos tras el recibo de cada símbolo de transición
      //buffer con los estados accesibles desde el nivel en proceso
      ArrayList viejo = new ArrayList();
      //nuevo buffer para anotación de estados siguientes
      ArrayList nuevo = new ArrayList();       
      //acumulación entre operación de los nuevos estados iteración
      HashSet estados = new HashSet();  
      //partimos del estado inicial
      estados.add(estadoInicial);
      estados=cierreEpsilon(estados);
      //nivel uno del arbol de expansión
      for (Iterator i = estados.iterator(); i.hasNext();) {
         String estado = (String)i.next();
         viejo.add(new EstadoCadena(estado,""));
         //la cadena vacia se reconoce si el cierre contiene un final
         if (esFinal(estado)) resultado.add("");
      }
      int nivel = 0;
      while (nivel<n) {
         //estados ya construidos
         for (Iterator iViejo=viejo.iterator(); iViejo.hasNext();) {
            //estado a tratar
            EstadoCadena e = (EstadoCadena) iViejo.next();
            //transiciones posibles desde el estado actual
            Hashtable transiciones = 
               (Hashtable) tablaTransiciones.get(e.estado);
            //estado sin transiciones de salida
            if (transiciones==null) continue;
            //examinamos las posibles etiquetas de transición de este nivel         
            for (Enumeration eSimbolo=transiciones.keys(); eSimbolo.hasMoreElements();) {
               Character simbolo = (Character) eSimbolo.nextElement();
               if (simbolo==EPSILON) continue;
               //si el carácter es comodín se sustituye por 
               //uno alfanumérico aleatorio
               if (simbolo==COMODIN) 
                  simbolo=alfaNumericoAleatorio();
               //estados obtenidos para este carácter
               HashSet nuevosEstados = transicion(e.estado,simbolo);
               if (nuevosEstados!=null) {
                  //estados alcanzados por EPSILON
                  nuevosEstados=cierreEpsilon(nuevosEstados);
                   //nuevos estados obtenidos para el nivel
                   //de árbol en curso
                   for (Iterator iNuevo=nuevosEstados.iterator(); iNuevo.hasNext();) {
                      String estadoNuevo=(String) iNuevo.next();
                      //cada uno de estos estados será una 
                      //ramificación del árbol que se añade
                      //guardamos la nueva rama
                      nuevo.add(new EstadoCadena(estadoNuevo,e.cadena+simbolo.toString()));
                      //si es final se guarda como solución
                      if (esFinal(estadoNuevo)) {
                         resultado.add(e.cadena + simbolo.toString());
                      }
                   }							   
               }
            }
                    
         }
         //avanzamos un nivel utilizando los
         //antiguos nuevos niveles
         viejo = nuevo;
         nuevo = new ArrayList();
         nivel++;
      }
      String[] st = (String[]) resultado.toArray(new String[resultado.size()]);
      return(st);
    }   
    
  
}
