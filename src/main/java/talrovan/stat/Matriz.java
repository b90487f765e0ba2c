/*
 * Static helpers over double[][] arrays: transposing, summing rows or columns while skipping any
 * cell equal to a caller-chosen marker NA, adding two vectors element by element, and formatting a
 * matrix or vector as text. Transpose, column sums and matrix formatting take the column count
 * from row 0, so they expect every row to be at least that long.
 */
package talrovan.stat;

import java.text.DecimalFormat;

public class Matriz
{

   double matriz[][];

   public Matriz(double[][] matriz)
   {
      this.matriz = matriz;
   }
   /**
    * Returns null when there are no rows or when row 0 is empty. Otherwise it builds a new nCol x
    * nFilas array: for a 2x3 input, element [1][2] lands at [2][1].
    */
   public static double[][] transpuesta(double[][] matriz)
   {
      double[][] transpuesta = null;
      int nFilas = matriz.length;
      if (nFilas > 0)
      {
         int nCol = matriz[0].length;
         if (nCol > 0)
         {
            transpuesta = new double[nCol][nFilas];
            for (int i = 0; i < nFilas; i++)
               for (int j = 0; j < nCol; j++)
                  transpuesta[j][i] = matriz[i][j];
         }
      }
      return transpuesta;
   }

   /**
    * Returns null for zero rows. Each row is summed over its own length, so ragged rows are
    * accepted. Row {1, NA, 4} gives 5, and a row made only of NA gives 0, not NA.
    */
   public static double[] sumaFilas(double[][] matriz, double NA) {
      double[] sumaFilas = null;
      int nFilas = matriz.length;
      if (nFilas > 0)
      {
         sumaFilas = new double[nFilas];
         for (int i = 0; i < nFilas; i++)
         {
            sumaFilas[i] = 0.;
            for (int j = 0; j < matriz[i].length; j++)
               if (matriz[i][j] != NA)
                  sumaFilas[i] += matriz[i][j];
         }
      }
      return sumaFilas;
   }

   /**
    * Null for zero rows. Rows shorter than row 0 cause an index error, and rows longer than it are
    * not read past that length.
    */
   public static double[] sumaColumnas(double[][] matriz, double NA)
   {
      double[] sumaColumnas = null;
      int nFilas = matriz.length;
      if (nFilas > 0)
      {
         int nColumnas = matriz[0].length;
         sumaColumnas = new double[nColumnas];
         for (int i = 0; i < nColumnas; i++)
         {
            sumaColumnas[i] = 0.;
            for (int j = 0; j < nFilas; j++)
               if (matriz[j][i] != NA)
                  sumaColumnas[i] += matriz[j][i];
         }
      }
      return sumaColumnas;
   }

   /**
    * The result is as long as the longer input. A slot that is missing or NA on one side takes the
    * other side's value, and it is NA only when neither side has one: m1={1,NA}, m2={2,3,7} gives
    * {3,3,7}.
    */
   public static double[] suma(double[] m1, double[] m2, double NA)
   {
      int max = Math.max(m1.length, m2.length);
      double[] suma = new double[max];
      for (int i = 0; i < max; i++)
         if (i < m1.length && m1[i] != NA && i < m2.length && m2[i] != NA)
            suma[i] = m1[i] + m2[i];
         else if (i < m1.length && m1[i] != NA)
            suma[i] = m1[i];
         else if (i < m2.length && m2[i] != NA)
            suma[i] = m2[i];
         else
            suma[i] = NA;
      return suma;
   }

   /**
    * formato is a DecimalFormat pattern. Cells are joined by three spaces and each row ends in a
    * newline, so pattern "0.00" on {{1.5,2}} gives "1.50   2.00\n". The result is empty for no
    * rows or an empty row 0.
    */
   public static String toString(double[][] matriz, String formato) {
      String SEP = "   ";
      String st = "";
      int nFilas = matriz.length;
      if (nFilas > 0)
      {
         int nCol = matriz[0].length;
         if (nCol > 0)
         {
            DecimalFormat nf = new DecimalFormat(formato);
            for (int i = 0; i < nFilas; i++)
            {
               st += nf.format(matriz[i][0]);
               for (int j = 1; j < nCol; j++)
                  st += SEP + nf.format(matriz[i][j]);
               st += "\n";
            }
         }
      }
      return st;
   }

   /**
    * Writes the vector on a single line with the same separator and a trailing newline, or returns
    * an empty string for a zero-length array.
    */
   public static String toString(double[] matriz, String formato) {
      String SEP = "   ";
      String st = "";
      int nFilas = matriz.length;
      if (nFilas > 0)
      {
         DecimalFormat nf = new DecimalFormat(formato);
         st += nf.format(matriz[0]);
         for (int j = 1; j < nFilas; j++)
            st += SEP + nf.format(matriz[j]);
         st += "\n";
      }
      return st;
   }
}
