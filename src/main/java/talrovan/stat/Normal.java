/*
 * Interpolates linearly in a table of (x, cumulative probability) pairs for x = 0.0 to 5.0 in
 * steps of 0.1. F maps x to a probability, and X inverts the same piecewise-linear curve. Only
 * non-negative x is stored, so negative x and probabilities below 0.5 are handled through the
 * symmetry F(-x) = 1 - F(x). Inputs past the table are clamped to 1, or to plus or minus MAX_X.
 */
package talrovan.stat;

public class Normal {
  private static double MAX_X = 5.;
  /**
   * MAXVAL must equal the number of entries in lista, because the accessors bound-check against it
   * and not against lista.length.
   */
  private static int MAXVAL = 51;
  /**
   * Entries are in ascending x and their probabilities never decrease. Both linear scans depend on
   * this order.
   */
  private static ParDouble[] lista = {
     new ParDouble(0., 0.5),
     new ParDouble(0.1, 0.539828),
     new ParDouble(0.2, 0.57826),
     new ParDouble(0.3, 0.617911),
     new ParDouble(0.4, 0.655422),
     new ParDouble(0.5, 0.691463),
     new ParDouble(0.6, 0.725747),
     new ParDouble(0.7, 0.758036),
     new ParDouble(0.8, 0.788145),
     new ParDouble(0.9, 0.81594),
     new ParDouble(1.0, 0.841345),
     new ParDouble(1.1, 0.864334),
     new ParDouble(1.2, 0.884931),
     new ParDouble(1.3, 0.9032),
     new ParDouble(1.4, 0.919244),
     new ParDouble(1.5, 0.933193),
     new ParDouble(1.6, 0.945201),
     new ParDouble(1.7, 0.955435),
     new ParDouble(1.8, 0.96407),
     new ParDouble(1.9, 0.971284),
     new ParDouble(2.0, 0.97725),
     new ParDouble(2.1, 0.982136),
     new ParDouble(2.2, 0.986097),
     new ParDouble(2.3, 0.989276),
     new ParDouble(2.4, 0.991803),
     new ParDouble(2.5, 0.993791),
     new ParDouble(2.6, 0.995339),
     new ParDouble(2.7, 0.996533),
     new ParDouble(2.8, 0.997445),
     new ParDouble(2.9, 0.998134),
     new ParDouble(3.0, 0.99865),
     new ParDouble(3.1, 0.999033),
     new ParDouble(3.2, 0.999313),
     new ParDouble(3.3, 0.999517),
     new ParDouble(3.4, 0.999663),
     new ParDouble(3.5, 0.999768),
     new ParDouble(3.6, 0.999841),
     new ParDouble(3.7, 0.999892),
     new ParDouble(3.8, 0.999928),
     new ParDouble(3.9, 0.999952),
     new ParDouble(4.0, 0.999969),
     new ParDouble(4.1, 0.99998),
     new ParDouble(4.2, 0.999987),
     new ParDouble(4.3, 0.999992),
     new ParDouble(4.4, 0.999995),
     new ParDouble(4.5, 0.999997),
     new ParDouble(4.6, 0.999998),
     new ParDouble(4.7, 0.999999),
     new ParDouble(4.8, 0.999999),
     new ParDouble(4.9, 1.),
     new ParDouble(5., 1.)
  };

  /**
   * Example x=0.25: the scan stops at pos=2 because V(3)=0.3 is not below 0.25, giving 0.57826 +
   * 0.05*(0.617911-0.57826)/0.1 ≈ 0.598086.
   */
  public static double F(double x)
  {
     int pos = 0;

     if (x < 0)
        return 1. - F(-x);

     if (x > MAX_X)
        return 1.;

     // Leaves pos at the last entry before the first whose x is not below the input, so the target
     // lies in [V(pos), V(pos+1)].
     while (((pos + 1) < MAXVAL) && (V(pos+1) < x))
        pos++;

     if (pos + 1 < MAXVAL)
        return P(pos) + (x - V(pos)) * ((P(pos+1) - P(pos)) / (V(pos+1) - V(pos)));
     else
        return 1.;
  }

  /**
   * y ≤ 0 gives -5 and y ≥ 1 gives 5. Example y=0.3: z=0.7 and the scan stops at pos=5
   * (P(6)=0.725747). That gives x = 0.5 + (0.7-0.691463)*0.1/0.034284 ≈ 0.5249, which is returned
   * negated as ≈ -0.5249.
   */
  public static double X(double y)
  {
     int pos = 0;
     double x = 0;
     if (y <= 0)
        return -MAX_X;

     if (y >= 1.)
        return MAX_X;

     double z = y;
     if (y < 0.5)
        z = 1. - y;
     // The scan stops at the first entry whose probability is not below z, so P(pos) < z ≤
     // P(pos+1) when pos > 0. Because of that, the flat runs near the top of the table never
     // become the interpolation interval.
     while (((pos + 1) < MAXVAL) && (P(pos + 1) < z))
        pos++;
     if (pos + 1 < MAXVAL)
        x = V(pos) + (z - P(pos)) * ((V(pos + 1) - V(pos)) / (P(pos + 1) - P(pos)));
     else
        x = MAX_X;
     if (y < 0.5)
        x = -x;
     return x;
  }

  private ParDouble Par(int num)
  {
     if (num >= 0 && num < MAXVAL)
        return lista[num];
     else
        return new ParDouble();
  }

  /**
   * Indices outside 0..MAXVAL-1 fall back to a default-constructed pair.
   */
  private static double V(int num)
  {
     if (num >= 0 && num < MAXVAL)
        return lista[num].V();
     else
        return (new ParDouble()).V();
  }

  private static double P(int num)
  {
     if (num >= 0 && num < MAXVAL)
        return lista[num].P();
     else
        return (new ParDouble()).P();
  }

  private static int Longitud()
  {
     return MAXVAL;
  }
}
