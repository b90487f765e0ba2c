/*
 * Holds a pair of doubles v and p, read through V() and P(); the no-argument constructor sets both
 * to zero.
 */
package talrovan.stat;

public class ParDouble
{
   double v, p;

   public ParDouble(double v, double p)
   {
      this.v = v;
      this.p = p;
   }

   public ParDouble(ParDouble par)
   {
      this(par.v, par.p);
   }

   public ParDouble()
   {
      this(0., 0.);
   }

public double V()
   {
      return v;
   }

public double P()
   {
      return p;
   }
}
