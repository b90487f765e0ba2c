package talrovan.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * CLASE HashtableSorted
 *  
 * Hashtable con elementos ordenados por su clave en orden natural o por su valor.
 */
public class HashtableSorted extends Hashtable
{
   private static final long serialVersionUID = 1L;

   private static final int ORDENA_POR_CLAVE = 0; // NO modificar la codificación de valores de tipo de orden
   private static final int ORDENA_POR_VALOR = 1; // NO modificar la codificación de valores de tipo de orden

   /**
    * Mapa de posiciones de la tabla
    */
   private ArrayList positions = null;
   
   /**
    * Clase HashtableSorted (constructor privado).
    */
   private HashtableSorted() {
   }

   /**
    * Devuelve el primer elemento de la tabla.
   */
   public Object first()
   {
      return positions.get(0);
   }

   /**
    * Devuelve el último elemento de la tabla.
   */
   public Object last()
   {
      return positions.get(positions.size() - 1);
   }

   /**
    * Devuelve la tabla ordenada por valor de sus elementos.
    */
   public static HashtableSorted sortByValue(Hashtable hs)
   {
      HashtableSorted hsSorted = new HashtableSorted();
      int criterio = HashtableSorted.ORDENA_POR_VALOR;

      // Ordenación:
      hsSorted.putAll(hs);
      hsSorted.positions = hsSorted.getKeys();
      hsSorted.ordenaPor(criterio, 0, hsSorted.size() - 1);

      return hsSorted;
   }

   /**
    * Devuelve la tabla ordenada por valor de las claves.
    */
   public static HashtableSorted sortByKey(Hashtable hs)
   {
      HashtableSorted hsSorted = new HashtableSorted();
      int criterio = HashtableSorted.ORDENA_POR_CLAVE;

      // Ordenación:
      hsSorted.putAll(hs);
      hsSorted.positions = hsSorted.getKeys();
      hsSorted.ordenaPor(criterio, 0, hsSorted.size() - 1);

      return hsSorted;
   }

   /**
    * Devuelve un objeto ArrayList con una copia de todas las claves de la tabla.
    */
   private ArrayList getKeys()
   {
      ArrayList theKeys = new ArrayList();
      Enumeration enumer = this.keys();

      while (enumer.hasMoreElements())
         theKeys.add(enumer.nextElement());
      
      return theKeys;
   }
   
   private void ordenaPor(int criterio, int start, int end)
   {
      if (end > start)
      {
         int p = divide(criterio, start, end);
         
         ordenaPor(criterio, start, p - 1);
         ordenaPor(criterio, p + 1, end);
      }
   }

   protected int divide(int criterio, int start, int end)
   {
      Comparable key = (Comparable) positions.get(end);
      int left = start - 1;
      int right = end;

      while (true)
      {
         while (compara(criterio, key, (Comparable) positions.get(++left)) > 0 && left != end)
            { }
         
         while (compara(criterio, key, (Comparable) positions.get(--right)) < 0 && right != start)
            { }
         
         if (left >= right)
            break;
         else
            intercambia(left, right);
      }
      
      intercambia(left, end);
      return left;
   }
   
   private int compara(int criterio, Comparable keyA, Comparable keyB)
   {
      switch (criterio)
      {
         case HashtableSorted.ORDENA_POR_CLAVE:
            return keyA.compareTo(keyB);

         case HashtableSorted.ORDENA_POR_VALOR:
            Comparable valorA = (Comparable) this.get(keyA);
            Comparable valorB = (Comparable) this.get(keyB);
            return valorA.compareTo(valorB);

         default:
            return -1;
      }
   }
   
   private void intercambia(int posX, int posY)
   {
      Object obj = positions.get(posX);
      
      positions.set(posX, positions.get(posY));
      positions.set(posY, obj);
   }

   public Object clone()
   {
      HashtableSorted hs = (HashtableSorted) super.clone();
      
      hs.positions = (ArrayList) positions.clone();
      return hs;
   }
   
   /**
    * Actualizo la posición de acceso además de borrar el elemento.
    * Es necesario porque la posición está separada de los elementos.
    */
   public Object remove(Object key)
   {
      positions.remove(key);
      return super.remove(key);
   }
}
