package talrovan.stat;

import java.util.ArrayList;

/**Clase que contiene el c&aacute;lculo de funciones estad&iacute;sticas b&aacute;sicas*/

public class Estadistica
{  
  /**
   * Marker for missing values, compared with exact equality; the NA-aware methods take their own
   * NA argument, which hides this field.
   */
  public static double NA=-99999.0;
  public static double EPSILON=0.001;
  
  /**
   * Snaps correlations to 0, 1 or -1 using an absolute tolerance of 0.001.
   */
  protected static boolean casiIgual(double a, double b)
  {
    return Math.abs(a-b)<EPSILON;
  }
  
  
  /** normaliza un vector x. Cada elemento de x es igual al valor
   *  menos la media de x, dividido por la desviación típica de x
   *  (0 si la desviación es nula), pero no se tienen en cuenta los valores NA 
   *  (los deja como estan) */
  public static double[] normalizar(double[] x, double NA)
  {
    double[] xn;    
    double media,sigma;
    
    // Uses the population deviation, dividing by n. Example {1,3}: mean 2, sigma 1, result {-1,1}.
    // A constant vector gives all zeros.
    xn=new double[x.length];
    media=media(x,NA);
    sigma=sigma(x,NA);
    
    for(int j=0;j<x.length;j++)
      if(x[j]!=NA)
        xn[j]=sigma>0 ? (x[j]-media)/sigma : 0;
      else
        xn[j]=NA;

    return xn;
  }
    
  /** normaliza una  tabla x. Cada fila de x se normaliza
   *  por separado: cada elemento es igual al valor menos la media
   *  de su fila, dividido por la desviación típica de su fila
   *  (0 si es nula), pero no se tienen en cuenta los valores NA 
   *  (los deja como estan) */
  public static double[][] normalizar(double[][] x,double NA)
  {
    double[][] xn;    
        
    xn=new double[x.length][];
    for(int i=0;i<x.length;i++)
      xn[i]=normalizar(x[i],NA);

    return xn;
  }

   /**Calcula la suma de los valores de un vector de double
   *  eliminando los valores missing
   * */
  public static double sumatorio(double[] x, double NA)
  {
    // An empty array returns 0.0, but a non-empty all-NA array returns NA.
    double sumatorio=0.0;
    int nDatos=0;

    if (x.length>0)
    {
      for(int i=0;i<x.length;i++)
	if (x[i]!=NA)
        {
          sumatorio+=x[i];
          nDatos++;
        }
        
       if(nDatos==0)
         sumatorio=NA;
    }
    return sumatorio;
  }
  
  /**Cuenta el numero de valores de un vector de double
   *  eliminando los valores missing
   * */
  public static int contar(double[] x, double NA)
  {
    int nDatos=0;

    if (x.length>0)
    {
      for(int i=0;i<x.length;i++)
	if(x[i]!=NA)
          nDatos++;
    }
    return nDatos;
  }
  
  /**Cuenta el numero de valores de un vector de double
   *  eliminando los valores missing
   * */
  public static int n(double[] x, double NA)
  {
    return contar(x,NA);
  }
  
   /**Calcula la media de un vector de double*/
  public static double media(double[] x)
  {
    // An empty array returns 0.0, not NaN.
    double media=0.0;

    if (x.length>0)
    {
      for(int i=0;i<x.length;i++)
	    media+=x[i];
      media/=x.length;
    }
    return media;
  }
   /**Calcula la media de un vector de double*/
  public static double m(double[] x)
  {
    return Estadistica.media(x);
  }
  
   /**Calcula la media de un vector de double
    *  eliminando los valores missing
    */
  public static double media(double[] x, double NA)
  {
    // Returns NA when every value is missing, 0.0 for an empty array.
    double media=0.0;
    int nDatos=0;

    if (x.length>0)
    {
      for(int i=0;i<x.length;i++)
	if (x[i]!=NA)
        {
          media+=x[i];
          nDatos++;
        }
      if (nDatos>0)
        media/=((double)nDatos);
       else
         media=NA;
    }
    return media;
  }
   /**Calcula la media de un vector de double
    *  eliminando los valores missing
    */
  public static double m(double[] x, double NA)
  {
    return Estadistica.media(x,NA);
  }
  
  /** Calcula la varianza de un vector de double.
   */
  public static double varianza(double[] x)
  {
    // Population variance, dividing by n; fewer than two values give 0. Example {1,3}: mean 2,
    // (1+1)/2 = 1.
    double varianza=0.0;
    double media;
    if (x.length>1)
    {
      media=media(x);
      for(int k=0;k<x.length;k++)
	  varianza+=(x[k]-media)*(x[k]-media);
      varianza/=x.length;
    }
    return varianza;
  }


  /** Calcula la desviacion estandar de un vector de double.
   */
   public static double sigma(double[] x)
   {
     return Math.sqrt(varianza(x));
   }
   
  /** Calcula la varianza de un vector de double
   *  eliminando los valores missing
   */
  public static double varianza(double[] x, double NA)
  {
    double varianza=0.0;
    double media;
    int nDatos=0;
    // A single value gives 0.0 even if it is NA; an all-NA vector gives NA.
    if (x.length>1)
    {
      media=media(x,NA);
      for(int k=0;k<x.length;k++)
	if (x[k]!=NA)
        {
	  varianza+=(x[k]-media)*(x[k]-media);
	  nDatos++;
	}
      if(nDatos>0)
	varianza/=(double)nDatos;
      else
	varianza=NA;
    }
    return varianza;
  }

  /** Calcula la desviacion estandar de un vector de double
    * eliminando los valores missing
    */
  public static double sigma(double[] x, double NA)
  {
    double s=varianza(x,NA);
    // NA propagates instead of taking the root of the marker.
    double sigma=NA;
    if(s!=NA)
      sigma=Math.sqrt(s);
    return sigma;
  }

  /** Calcula la cuasi-varianza de un vector de double.
   */
  public static double cuasivarianza(double[] x)
  {
    double cuasivarianza=varianza(x);
    // Rescales to divide by n-1. Example {1,3}: 1 * 2/1 = 2.
    if (x.length>1)
      cuasivarianza*=(double)x.length/(x.length-1);
    return cuasivarianza;
  }


  /** Calcula la cuasi-desviacion estandar de un vector de double.
   */
   public static double s(double[] x)
   {
     return Math.sqrt(cuasivarianza(x));
   }


   /** Calcula la cuasivarianza de un vector de double
    *  eliminando los valores missing
    */
  public static double cuasivarianza(double[] x, double NA)
  {
    double cuasivarianza=varianza(x,NA);
    // The correction uses the count of non-NA values, not the array length; with one such value
    // the result stays 0.
    int n=contar(x,NA);
    if (n>1&&cuasivarianza!=NA)
      cuasivarianza*=(double)n/(n-1);
    return cuasivarianza;
  }

  /** Calcula la cuasi-desviacion estandar de un vector de double
    * eliminando los valores missing
    */
  public static double s(double[] x, double NA)
  {
     double s=cuasivarianza(x,NA);
     double sigma=NA;
     if(s!=NA)
       sigma=Math.sqrt(s);
     return sigma;
  }

  /** Calcula el error estandar medio de una
   *  muestra de p valores.
   */
  public static double errorEstandard(double[] p)
  {
    // An empty sample gives 0/0, which is NaN.
    return s(p)/Math.sqrt(p.length);
  }

  /** Calcula la covarianza de 2 vectores de double
   */
  public static double covarianza(double[] x,double[] y)
  {
    double covarianza=0.0;
    double mx,my;
    // Population covariance, dividing by n; different lengths or fewer than two values give 0.0.
    if(x.length>1&&y.length==x.length)
    {
      mx=media(x);
      my=media(y);
      for(int k=0;k<x.length;k++)
	covarianza+=(x[k]-mx)*(y[k]-my);
      covarianza/=(double)x.length;
    }
    return covarianza;
  }


  /** Calcula la covarianza de 2 vectores de double
   */
  public static double sxy(double[] x,double[] y)
  {
    return Estadistica.covarianza(x,y);
  }


  /** Calcula la covarianza de 2 vectores de double,
    * eliminando los valores missing
    */
  public static double covarianza(double[] x,double[] y,double NA)
  {
    double covarianza=0.0;
    double mx,my;
    int nDatos=0;
    if(x.length>1&&y.length==x.length)
    {
      // Each mean covers that vector's own non-NA values, while the sum covers only positions
      // where both are present.
      mx=media(x,NA);
      my=media(y,NA);
      for(int k=0;k<x.length;k++)
	if(x[k]!=NA && y[k]!=NA)
        {
	  covarianza+=(x[k]-mx)*(y[k]-my);
          nDatos++;
        }
      if (nDatos>0)
        covarianza/=nDatos;
      else
        covarianza=NA;
    }
    return covarianza;
  }


  /** Calcula la covarianza de 2 vectores de double
    * eliminando los valores missing
   */
  public static double sxy(double[] x,double[] y,double NA)
  {
    return Estadistica.covarianza(x,y,NA);
  }


  /** Calcula la correlacion lineal de 2 vectores de double
   */
  public static double correlacion(double[] x,double[] y)
  {
    // Returns 0.0 for empty or mismatched arrays and 1 for a single pair.
    double correlacion=0.0;
    int n=x.length;
    if(n>1&&x.length==y.length)
    {
      double sumaXX=0.0;
      double sumaYY=0.0;
      double sumaXY=0.0;
      double sumaX =0.0;
      double sumaY =0.0;
      for(int k=0;k<n;k++)
      {
	sumaXX+=x[k]*x[k];
	sumaYY+=y[k]*y[k];
	sumaXY+=x[k]*y[k];
	sumaX +=x[k];
	sumaY +=y[k];
      }

      try
      {
        // Single-pass form; rounding can make a square-root argument slightly negative, giving
        // NaN.
        double numerador=n*sumaXY-sumaX*sumaY;
        double denominador=(Math.sqrt(n*sumaXX-sumaX*sumaX)*Math.sqrt(n*sumaYY-sumaY*sumaY));
        // !(x>0) also catches NaN, so a constant vector or a rounding NaN yields 0; the ratio is
        // only computed once the denominator is positive.
        if (!(denominador>0) || casiIgual(numerador/denominador,0))
    	  correlacion=0;
        else if(casiIgual(numerador/denominador,1))
          correlacion=1;
        else if (casiIgual(-numerador/denominador,1))
          correlacion=-1;
        else
	  correlacion= numerador/denominador;
	// Rounding can still push the ratio just outside [-1,1]; such values become the class NA.
	if (correlacion<-1 || correlacion>1)
          correlacion=Estadistica.NA;
      }
      catch(ArithmeticException e)
      {
        // si denominador es cero, es que no hay variacion en una variable y
        // correlacion es maxima;
	correlacion= n*sumaXY-sumaX*sumaY>0 ? 1.0 : -1;
      }
    }
    else if(n==1&&x.length==y.length)
      correlacion=1;
    return correlacion;
  }


  /** Calcula la correlacion lineal de 2 vectores de double
   */
  public static double rho(double[] x,double[] y)
  {
    return Estadistica.correlacion(x,y);
  }


  /** Calcula la correlacion lineal de 2 vectores de double
    * eliminando los valores missing
   */
  public static double correlacion(double[] x,double[] y,double NA)
  {
    double correlacion=0.0;
    int n=x.length;
    if(n>1&&x.length==y.length)
    {
      double sumaXX=0.0;
      double sumaYY=0.0;
      double sumaXY=0.0;
      double sumaX =0.0;
      double sumaY =0.0;
      int nDatos=0;
      for(int k=0;k<n;k++)
	if(x[k]!=NA && y[k]!=NA)
        {
	  sumaXX+=x[k]*x[k];
	  sumaYY+=y[k]*y[k];
	  sumaXY+=x[k]*y[k];
	  sumaX +=x[k];
	  sumaY +=y[k];
	  nDatos++;
        }
      // From here n counts only pairs with both values present; fewer than two yield the class NA,
      // as does an array of length one.
      n=nDatos;

      try
      {
        double numerador=n*sumaXY-sumaX*sumaY;
        double denominador=(Math.sqrt(n*sumaXX-sumaX*sumaX)*Math.sqrt(n*sumaYY-sumaY*sumaY));
        if (n<2)
          correlacion=Estadistica.NA;
        else if (!(denominador>0) || casiIgual(numerador/denominador,0))
    	  correlacion=0;
        else if(casiIgual(numerador/denominador,1))
          correlacion=1;
        else if (casiIgual(-numerador/denominador,1))
          correlacion=-1;
        else
	  correlacion= numerador/denominador;
	if (correlacion<-1 || correlacion>1)
          correlacion=Estadistica.NA;
      }
      catch(ArithmeticException e)
      {
        // si denominador es cero, es que no hay variacion en una variable y
        // correlacion no es calculable
	correlacion=Estadistica.NA;
      }
    }

    else if(n==1&&x.length==y.length)
      correlacion=Estadistica.NA;
    return correlacion;
  }


  /** Calcula la correlacion lineal de 2 vectores de double,
    * eliminando los valores missing
   */
  public static double rho(double[] x,double[] y,double NA)
  {
    return Estadistica.correlacion(x,y,NA);
  }

   /**
    * Derived from t = rho*sqrt(n-2)/sqrt(1-rho^2) exceeding the critical t. rho 0 makes the bound
    * infinite, so false; rho of 1 or -1 makes it 2. n up to 3 is never significant. p at or below
    * 0.05 selects StudentT.t0_025, larger p t0_05.
    */
   public static boolean esCorrelacionSignificativa(double rho,int n,double p)
  {
    if(n<=3) return false;
    double t=1.96;
    if(p<=0.05)t=StudentT.t0_025(n);
    else t=StudentT.t0_05(n);
    return n> (2+ t*t*(1-rho*rho)/(rho*rho));
  }

  public static boolean esCorrelacionSignificativa(double rho,int n)
  {
     return esCorrelacionSignificativa(rho,n,0.05);
  }

 /** Calcula la correlacion de Spearman de 2 vectores de double.
  *  La correlacion de  Spearman consiste en una correlacion de
  *  Pearson calculada sobre los rangos de cada valor.
 */
  public static double rhoSpearman(double[] x,double[] y)
  {
    double rho=0.0;
    int n=x.length;
    if(n>1&&x.length==y.length)
    {
      double[] rx=rangoSpearman(x);
      double[] ry=rangoSpearman(y);
      for(int i=0;i<n;i++)
	rho+=(rx[i]-ry[i])*(rx[i]-ry[i]);
      // Shortcut formula, exact without ties; (double)n*n keeps n*n from overflowing int. Example
      // x{1,2,3}, y{3,2,1}: sum of d^2 = 8, 1 - 48/24 = -1.
      rho= 1-(6*rho/(n*((double)n*n-1)));
    } else if(n==1&&x.length==y.length) rho=1;
    return rho;
  }

   /** Calcula la correlacion de Spearman de 2 vectores de int.
  *  La correlacion de  Spearman consiste en una correlacion de
  *  Pearson calculada sobre los rangos de cada valor.
 */
  public static double rhoSpearman(int[] x, int[] y)
  {
    double rho=0.0;
    int n=x.length;
    if(n>1&&x.length==y.length)
    {
      double[] dx=new double[x.length];
      double dy[]=new double[y.length];
      for(int i=0;i<n;i++)
      {
        dx[i]=(double)x[i];
        dy[i]=(double)y[i];
      }
      rho=rhoSpearman(dx,dy);
    } else if(n==1&&x.length==y.length) rho=1;
    return rho;
  }

 /** Calcula el rango de cada valor de un array de double para
  *  luego calcular la correlacion de Spearman. Se consideran rangos
  *  los numeros correlativos del 1 al NumVal, para las posiciones
  *  de los valores ordenados de menor a mayor. El rango de los valores
  *  que esten repetidos, es el promedio de sus rangos
 */

  public static double[] rangoSpearman(double array[])
  {
    double []rango=new double[array.length];
    int[] posVal;

    // Each pass ranks all copies of the next larger value, so ties share the average rank pos +
    // (count+1)/2. Example {10,20,20,30}: ranks 1, 2.5, 2.5, 4. Cost grows with length times
    // distinct values.
    double pos=0.0;
    // Values equal to -Double.MAX_VALUE, both infinities and NaN are never picked and keep rank 0.
    double valor=-Double.MAX_VALUE;
    for(posVal=minValorMayor(array,valor);posVal!=null && posVal.length>0;
                                  posVal=minValorMayor(array,valor))
    {
      for(int k=0;k<posVal.length;k++)
        rango[posVal[k]]=pos+((posVal.length+1)/(double)2);
      pos+=posVal.length;
      valor=array[posVal[0]];
    }

    return rango;
  }

  /** Devuelve las posiciones del menor valor del array que sea
   *  estrictamente mayor que min */
  private  static int[] minValorMayor(double array[],double min)
  {
     double minVal=Double.MAX_VALUE;
     ArrayList posVal=new ArrayList();
     for(int i=0;i<array.length;i++)
     {
      if(array[i]>min)
        {
          if(array[i]<minVal)
          {
            minVal=array[i];
            // A smaller value discards the positions collected so far.
            posVal=new ArrayList();
            posVal.add(new Integer(i));
          }
          else if(array[i]==minVal) posVal.add(new Integer(i));
        }

    }
    int iPosVal[]=new int[posVal.size()];
    for(int k=0;k<posVal.size();k++)
       iPosVal[k]=((Integer)posVal.get(k)).intValue();

    return iPosVal;

  }

  /** Calcula el valor de alfa de Cronbach de una tabla de k variables y n casos
      haciendo uso de la formula raw score:
                  K            
         Alpha = --- * (1 - SUMAi(si^2)/sT^2)
                 K-1           
       
         donde:
           k es el numero de variables de la tabla
           si^2 es la varianza de la i-esima variable
           sT^2 es la varianza de la suma de todas las variables de la tabla
  */
   public static double alfaCronbachRaw(double[][] matriz, double NA)
  {
    double alfa=NA;
    // After transposing, each row of tabla is one variable, so matriz holds one case per row.
    double[][] tabla= Matriz.transpuesta(matriz);
    int k=tabla.length;

    if(k>1)
    {
      double[] varianzas=new double[k];
      for(int i=0;i<k;i++)
	     varianzas[i]=Estadistica.varianza(tabla[i],NA);
      double sumaVar=Estadistica.sumatorio(varianzas,NA);

      double[] tablaS=Matriz.sumaColumnas(tabla,NA);
      // Item and total variances both divide by n, so their ratio matches the one built from n-1
      // variances. With k=2 the leading factor is 2.
      double varS=Estadistica.varianza(tablaS);

      if(sumaVar!=NA && varS!=NA)
        alfa=(k/((double)(k-1)))*(1-(sumaVar/varS));
      else
        alfa=NA;
    }
    return alfa;
  }
   
  /** Calcula el valor de alfa de Cronbach de una tabla de k variables y n casos
      haciendo uso de la formula estandarizada:
                        k*prom(rho)
         Alpha = ---------------------------
                  1 + (k-1)*prom(rho)    
       
  */
    public static double alfaCronbach(double[][] matriz, double NA)
  {
    double alfa=NA;
    double[][] tabla= Matriz.transpuesta(matriz);
    int k=tabla.length;

    if(k>1)
    {
      // One slot per unordered pair of variables: k=4 gives 6.
      double[] rho=new double[(k*(k-1))/2];
      int nk=0;
      for(int i=0;i<k;i++)
      {
	for(int j=i+1;j<k;j++)
        {
	  rho[nk]=Estadistica.rho(tabla[i],tabla[j],NA);
	  nk++;
        }
      }
      double rhoMedia=Estadistica.media(rho,NA);
      int nRho=Estadistica.contar(rho,NA);
      // kp equals k when every pair has a correlation and shrinks for NA pairs. Example k=4 with 5
      // of 6 valid: kp = 10/3. With kp=4 and mean rho 0.5: 2/2.5 = 0.8.
      double kp=(2.0*nRho)/((double)(k-1));
      if(nRho>0 && rhoMedia!=NA)
        alfa=(kp*rhoMedia)/(1+((kp-1)*rhoMedia));
      else
        alfa=NA;
    }
    return alfa;
  }
  
  /**
   * Uses the class NA as the missing marker.
   */
  public static double alfaCronbach(double[][] matriz)
  {
    return Estadistica.alfaCronbach(matriz,NA);
  }
    

  public static void main(String args[])
  {
      // Demo: takes the cube root of column 0, multiplies columns 2 and 3 by column 1 over 100,
      // then times 1001 calls of each alpha variant.
      double fish[][]={
       {242,30.0,38.4,13.4},{290,31.2,40.0,13.8},{340,31.1,39.8,15.1},{363,33.5,38.0,13.3},
       {430,34.0,36.6,15.1},{450,34.7,39.2,14.2},{500,34.5,41.1,15.3},{390,35.0,36.2,13.4},
       {450,35.1,39.9,13.8},{500,36.2,39.3,13.7},{475,36.2,39.4,14.1},{500,36.2,39.7,13.3},
       {500,36.4,37.8,12.0},{600,37.2,40.2,13.9},{600,37.2,41.5,15.0},{700,38.3,38.8,13.8},
       {700,38.5,38.8,13.5},{610,38.6,40.5,13.3},{650,38.7,37.4,14.8},{575,39.5,38.3,14.1},
       {685,39.2,40.8,13.7},{620,39.7,39.1,13.3},{680,40.6,38.1,15.1},{700,40.5,40.1,13.8},
       {725,40.9,40.0,14.8},{720,40.6,40.3,15.0},{714,41.5,39.8,14.1},{850,41.6,40.6,14.9},
       {1000,42.6,44.5,15.5},{920,44.1,40.9,14.3},{955,44.0,41.1,14.3},{925,45.3,41.4,14.9},
       {975,45.9,40.6,14.7},{950,46.5,37.9,13.7}};

       for(int i=0;i<fish.length;i++)
       {
         fish[i][0]=Math.pow(fish[i][0],(double)1/(double)3);
         fish[i][1]=fish[i][1];
         fish[i][2]=fish[i][2]*fish[i][1]/100;
         fish[i][3]=fish[i][3]*fish[i][1]/100;
       }
       
       double fisht[][]=Matriz.transpuesta(fish);
       double m0=Estadistica.media(fisht[0]);
       double m1=Estadistica.media(fisht[1]);
       double m2=Estadistica.media(fisht[2]);
       double m3=Estadistica.media(fisht[3]);
 
       
       System.out.println("m0'=" + m0 + "  m1=" + m1 + "  m2=" + m2 + "  m3=" + m3);

       double s0=Estadistica.varianza(fisht[0]);
       double s1=Estadistica.varianza(fisht[1]);
       double s2=Estadistica.varianza(fisht[2]);
       double s3=Estadistica.varianza(fisht[3]);
       System.out.println("s0=" + s0 + "  s1=" + s1 + "  s2=" + s2 + "  s3=" + s3);
       double alpha1;
       double alpha2;  
       long t0=System.currentTimeMillis();
       for(int i=0;i<1000;i++)
          Estadistica.alfaCronbach(fish,NA);
       alpha1=Estadistica.alfaCronbach(fish,NA);
       long t1=System.currentTimeMillis();
       System.out.println("tRho=" +  (t1-t0));
       System.out.println("alpha=" + alpha1);


       for(int i=0;i<1000;i++)
          Estadistica.alfaCronbachRaw(fish,NA);
       alpha2=Estadistica.alfaCronbachRaw(fish,NA);
       long t2=System.currentTimeMillis();
       System.out.println("tRaw=" +  (t2-t1));
       System.out.println("alpha raw=" + alpha2);
   }
}
