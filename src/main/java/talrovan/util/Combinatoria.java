/*
 * Computes factorials and lists permutations. The int version builds all n! orderings of 0..n-1
 * recursively from those of n-1, and the Object version maps each index ordering onto the array's
 * elements. main prints both for three items.
 */
package talrovan.util;

public class Combinatoria
{
   /**
    * Returns 1 for every n ≤ 1, including negatives. Results overflow int from 13! upward, which
    * also breaks the array sizes computed from it.
    */
   public static int factorial(int n)
   {
      int factorial = 1;
      if (n <= 1)
        factorial = 1;
      else
         factorial = n * Combinatoria.factorial(n - 1);
      return factorial;
   }

   /**
    * Devuelve las diferentes permutaciones posibles de n items (0 .. n-1).
    */
   public static int[][] permutaciones(int n)
   {
      if (n < 0)
         return null;

      int[][] permutaciones = new int[Combinatoria.factorial(n)][ n ];
      
      // For n = 0 the result is an array with no rows, replacing the 1x0 array just allocated.
      if (n == 0)
         permutaciones = new int[0][0];
      else if (n == 1)
         permutaciones[0][0] = 0;
      else
      {
         int previas[][] = permutaciones(n - 1);
         // Block k takes each permutation of n-1 items, opens a gap at position k and puts n-1
         // there. From {0}, k=0 gives {1,0} and k=1 gives {0,1}. Row ii = k*(n-1)! + i, so the n
         // blocks fill exactly n! rows without overlap.
         for (int k = 0; k < n ; k++)
            for (int i = 0; i < previas.length; i++)
            {
               int ii = k * previas.length + i;
               for (int j = 0; j < previas[i].length; j++)
               {
                  int jj = j < k ? j : j + 1;
                  permutaciones[ii][jj] = previas[i][j];
               }
               permutaciones[ii][k] = n - 1;
            }
      }
      return permutaciones;
   }
   
   /**
    * Devuelve las diferentes permutaciones de un array de objetos
    * 
    * @param obj Array a permutar
    * @return Array con las permutaciones de 'obj'
    */
   public static Object[][] permutaciones(Object[] obj)
   {
      if (obj == null)
         return null;
      if (obj.length == 0)
         return new Object[0][0];

      int n = obj.length;
      Object[][] objPermutados = new Object[Combinatoria.factorial(n)][ n ];
      int[][] permutaciones = permutaciones(n);
      // Row i holds obj in the order given by index row i. Equal elements in obj therefore produce
      // repeated rows.
      for (int i = 0; i < permutaciones.length; i++)
         for (int j = 0; j < permutaciones[i].length; j++)
            objPermutados[i][j] = obj[permutaciones[i][j]];
      
      return objPermutados;
   }
   
   public static void main(String [] argv)
   {
      int[][] x = permutaciones(3);
      for (int i = 0; i < x.length; i++)
      {
         System.out.print("{ ");
         for (int j = 0; j < x[i].length; j++) System.out.print(x[i][j] + " ");
         System.out.println("}");      
      }
      System.out.println("-------------");
      
      String[] st = {"alfa", "beta", "ganma"};
      Object[][] y = permutaciones(st);
      for (int i = 0; i < y.length; i++)
      {
         System.out.print("{ ");
         for (int j = 0; j < y[i].length; j++) System.out.print(((String) y[i][j]) + " ");
         System.out.println("}");      
      }
   }
}
