package talrovan.stat;

/** Valores críticos de la distribución t de Student, según el número
 *  de grados de libertad. Pasada la tabla se toman los de la normal. */
public class StudentT {
  private static ParDouble[] lista0_025 = {
     new ParDouble(1, 12.706),
     new ParDouble(2, 4.303),
     new ParDouble(3, 3.182),
     new ParDouble(4, 2.776),
     new ParDouble(5, 2.571),
     new ParDouble(6, 2.447),
     new ParDouble(7, 2.365),
     new ParDouble(8, 2.306),
     new ParDouble(9, 2.262),
     new ParDouble(10, 2.228),
     new ParDouble(11, 2.201),
     new ParDouble(12, 2.179),
     new ParDouble(13, 2.16),
     new ParDouble(14, 2.145),
     new ParDouble(15, 2.131),
     new ParDouble(16, 2.12),
     new ParDouble(17, 2.11),
     new ParDouble(18, 2.101),
     new ParDouble(19, 2.093),
     new ParDouble(20, 2.086),
     new ParDouble(21, 2.08),
     new ParDouble(22, 2.074),
     new ParDouble(23, 2.069),
     new ParDouble(24, 2.064),
     new ParDouble(25, 2.06),
     new ParDouble(26, 2.056),
     new ParDouble(27, 2.052),
     new ParDouble(28, 2.048),
     new ParDouble(29, 2.045),
     new ParDouble(30, 2.042),
     new ParDouble(40, 2.021),
     new ParDouble(60, 2.0),
     new ParDouble(120, 1.98)
  };

  private static ParDouble[] lista0_05 = {
     new ParDouble(1, 6.314),
     new ParDouble(2, 2.92),
     new ParDouble(3, 2.353),
     new ParDouble(4, 2.132),
     new ParDouble(5, 2.015),
     new ParDouble(6, 1.943),
     new ParDouble(7, 1.895),
     new ParDouble(8, 1.86),
     new ParDouble(9, 1.833),
     new ParDouble(10, 1.812),
     new ParDouble(11, 1.796),
     new ParDouble(12, 1.782),
     new ParDouble(13, 1.771),
     new ParDouble(14, 1.761),
     new ParDouble(15, 1.753),
     new ParDouble(16, 1.746),
     new ParDouble(17, 1.74),
     new ParDouble(18, 1.734),
     new ParDouble(19, 1.729),
     new ParDouble(20, 1.725),
     new ParDouble(21, 1.721),
     new ParDouble(22, 1.717),
     new ParDouble(23, 1.714),
     new ParDouble(24, 1.711),
     new ParDouble(25, 1.708),
     new ParDouble(26, 1.706),
     new ParDouble(27, 1.703),
     new ParDouble(28, 1.701),
     new ParDouble(29, 1.699),
     new ParDouble(30, 1.697),
     new ParDouble(40, 1.684),
     new ParDouble(60, 1.671),
     new ParDouble(120, 1.658)
  };

  /** Valor de t que deja un 2,5 % en la cola superior */
  public static double t0_025(int n)
  {
     return t(lista0_025, n, 1.96);
  }

  /** Valor de t que deja un 5 % en la cola superior */
  public static double t0_05(int n)
  {
     return t(lista0_05, n, 1.645);
  }

  /** Valor de la tabla para el mayor número de grados de libertad
   *  que no pasa de n, o el de la normal pasada la tabla */
  private static double t(ParDouble[] lista, int n, double normal)
  {
     int pos = 0;

     if (n > lista[lista.length - 1].V())
        return normal;

     while (((pos + 1) < lista.length) && (lista[pos + 1].V() <= n))
        pos++;

     return lista[pos].P();
  }
}
