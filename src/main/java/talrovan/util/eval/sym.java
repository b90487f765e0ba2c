package talrovan.util.eval;

/** CUP generated class containing symbol constants.
 */
public class sym {
  /** terminal EOF */
  public static final int EOF = 0;
  /** terminal error */
  public static final int error = 1;
  /** terminal MAS */
  public static final int MAS = 2;
  /** terminal MENOS */
  public static final int MENOS = 3;
  /** terminal POR */
  public static final int POR = 4;
  /** terminal DIV */
  public static final int DIV = 5;
  /** terminal MOD */
  public static final int MOD = 6;
  /** terminal MENOSUNARIO */
  public static final int MENOSUNARIO = 7;
  /** terminal AP */
  public static final int AP = 8;
  /** terminal CP */
  public static final int CP = 9;
  /** terminal MAYORIGUAL */
  public static final int MAYORIGUAL = 10;
  /** terminal MENORIGUAL */
  public static final int MENORIGUAL = 11;
  /** terminal MAYOR */
  public static final int MAYOR = 12;
  /** terminal MENOR */
  public static final int MENOR = 13;
  /** terminal IGUAL */
  public static final int IGUAL = 14;
  /** terminal DISTINTO */
  public static final int DISTINTO = 15;
  /** terminal PYC */
  public static final int PYC = 16;
  /** terminal PUNTO */
  public static final int PUNTO = 17;
  /** terminal COMA */
  public static final int COMA = 18;
  /** terminal END */
  public static final int END = 19;
  /** terminal ID */
  public static final int ID = 20;
  /** terminal NUM */
  public static final int NUM = 21;
  /** terminal REAL */
  public static final int REAL = 22;
}
