/*
 * Parses a text of nested, parenthesised, comma-separated numbers in [0,1] into its shape and a
 * flat list of its values, and can also build that text from a shape and values. A
 * recursive-descent parser (axioma, lista, listaPrima, atomo) reads one token ahead through yylex
 * and the shared token field. It appends each number to valores in reading order and returns the
 * dimensions innermost first, which getDimensiones reverses. Sibling lists must share one shape.
 * The array constructor encodes its data to text and then parses it, so both routes are validated
 * the same way, and every failure throws ICCParserException.
 */
package talrovan.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Descripcion: <p>
 * Clase que implementa un parser de CCIs
 */
public class ICCParser  {


    /**
     * Shape of a parsed list, innermost dimension first; a bare number has an empty shape.
     */
    class VectorDimensiones extends ArrayList
    {
	VectorDimensiones() {
	    super();
	}
	VectorDimensiones(VectorDimensiones vd) {
	    super(vd);
	}
	boolean add(Integer num) {
	    return super.add(num);
	}
	/**
	 * Overloads rather than overrides Object.equals; compares element by element as ints, and
	 * lists of different length are unequal.
	 */
	boolean equals(VectorDimensiones vd) {
	    if (this.size()==vd.size()) {
		Iterator i = this.iterator();
		Iterator j = vd.iterator();
		while (i.hasNext()) {
		    int vi = ((Integer)i.next()).intValue();
		    int vj = ((Integer)j.next()).intValue();
		    if (vi!=vj) return false;
		}
		return true;
		
	    } 
	    return false;
	}
    
    }


    private String iccString;
    private ArrayList valores;
    private VectorDimensiones vectorDimensiones;

    private String token;
    private StringTokenizer stok;

    public ICCParser(String st) throws ICCParserException 
    {
	parse(st);
    }

    public ICCParser(int[] dim, double[] val) throws ICCParserException 
    {
	if (dim == null || val == null) {
	    error("Entrada nula");
	} else {
	   // For example, {2,2,3} needs exactly 12 values; an empty dim array has product 1.
	   if (prod(dim) == val.length) {
	       iccString = encode(dim, val);
	       parse(iccString);
	    } else {
	      error("Discordancia entre las dimensiones y el numero de valores");
	    }
	}
    }

    public int[] getDimensiones() throws ICCParserException 
    {
	if (vectorDimensiones != null) {
	    int[] intValues = new int[vectorDimensiones.size()];
	    Iterator iter = vectorDimensiones.iterator();  
	    // Filling from the end reverses the stored innermost-first order, so the stored [3,2,4]
	    // from the nested example in main becomes {4,2,3}.
	    int i = intValues.length-1;
	    while (iter.hasNext()) {
		intValues[i] = ((Integer)iter.next()).intValue();
		i--;
	    }
	    return intValues;
	} else {
	    error("Error al construir la salida");
	    return null;
	}
    }

    public double[] getValores() throws ICCParserException 
    {

	if (prod(getDimensiones()) == valores.size()) {
	    
	    double[] doubleValues = new double[valores.size()];
	    Iterator iter = valores.iterator();  
	    int i = 0;
	    while (iter.hasNext()) {
		doubleValues[i] = ((Double)iter.next()).doubleValue();
		i++;
	    }
	    return doubleValues;
	} else {
	    error("Discordancia entre las dimensiones y el numero de valores");
	    return null;
	}
    }

    public String toString()
    {
       return(iccString);
    }


    private int prod(int[] dims)
    {
	int prod = 1;
	for (int i=0; i<dims.length; i++) {
	    prod *= dims[i];
	}
	return prod;
    }

    // ---------------------------------------------------------------------------------------

    private void parse(String st) throws ICCParserException 
    {
	iccString = st;
	// Returning the delimiters as tokens lets the grammar see each parenthesis and comma;
	// whitespace-only pieces between them are dropped by yylex.
	stok = new StringTokenizer(iccString, "(),", true);
	// Primes the one-token lookahead; each grammar method tests the current token and advances
	// only after consuming it.
	token = yylex();
	// Must be reset before axioma runs, because atomo appends to it.
	valores = new ArrayList();
	vectorDimensiones = axioma();
    }

    // ---------------------------------------------------------------------------------------

    private String encode (int[] dim, double[] val) throws ICCParserException 
    {
		String encode = "";
		// With one dimension its size is not used; the number of values sets the list length.
		if (dim != null && dim.length == 1) {
			if (val == null || val.length <1) { error("Faltan valores"); }
			encode = "(";
			for (int i=0; i<val.length; i++) {
				if (i>0) encode += ", ";
				encode += val[i];
			}
			encode +=")";
		} else 	if (dim != null && dim.length > 1) {
			int[] dimResto = dimSubset(dim,1,dim.length);
			// k is the size of each top-level block: for {2,2,3}, k=6, so 12 values split into two
			// blocks, each encoded with {2,3}, that is, two lists of three.
			int k = prod(dimResto);
			encode = "(";
			for (int i=0; i<val.length; i+=k) {
				double[] valResto = valSubset(val,i,i+k);
				if (i>0) encode += ", ";
				encode += encode(dimResto, valResto);
			}
			encode +=")";
		} else {
			error("Faltan dimensiones");
		}
		return encode;
    }

    private double[] valSubset (double[] val, int a, int b)
    {
    	// Out-of-range bounds return the original array rather than a copy.
    	if (0<=a && a<=b && b<=val.length) {
    		double[] subset = new double[b-a];
    		for (int i=a; i<b; i++) {
    			subset[i-a] = val[i];
    		}
    		return subset;
    	} else {
    		return val;
    	}
    }

    private int[] dimSubset (int[] val, int a, int b)
    {
		if (0<=a && a<=b && b<= val.length) {
			int[] subset = new int[b-a];
			for (int i=a; i<b; i++) {
				subset[i-a] = val[i];
			}
			return subset;
		} else {
			return val;
		}
	}

	private String toString (double [] val) {
    	String st="[";
    	for (int i=0; i<val.length; i++) { st += " "+val[i]; }
    	return st+"]";
	}

    // ---------------------------------------------------------------------------------------
    
    private String yylex()
    {
	// Skips pieces that are blank after trimming, such as newlines between delimiters; if no
	// tokens are left on entry, it returns null.
	String tok = null;
	do
	    if (stok.hasMoreTokens())
		tok = stok.nextToken().trim();
	while ((tok != null && tok.equals("")) && stok.hasMoreTokens());
	return tok;
    }

    private double value(String st)
    {
	return Double.parseDouble(st);
    }

    private boolean esNumero(String st) throws ICCParserException 
    {
        double valor;
	try {
	    valor = value(st); 
	} catch (Exception e) {
	    return false;
	}
	// A token that does not parse returns false, but one that parses and lies outside [0,1], NaN
	// included, throws instead.
	if (!(0.0<=valor && valor<=1.0)) 
	    error("102 Los valores no corresponden al intervalo [0,1]");
	return true;
    }
    private void error(String n) throws ICCParserException 
    {
	throw new ICCParserException(n);
    }

    // ---------------------------------------------------------------------------------------
    // GRAMATICA
    // ---------------------------------------------------------------------------------------
    private VectorDimensiones axioma() throws ICCParserException 
    { // (0.2, 0.3, 0.4);
	VectorDimensiones vd;
	if (token != null && token.equals("(")) {
	    token = yylex();
	    vd = lista();
	    if (token != null && token.equals(")")) {
		token = yylex();
	    } else {
		error("1");
	    }
	} else {
	    vd = null;
	    error("2");
	}
	return vd;
    }
    

    
    private VectorDimensiones lista() throws ICCParserException 
    {
	VectorDimensiones vd;
	// A list starts with a nested list or a number. Its shape is the first item's shape with the
	// item count appended, e.g. "(0.1, 0.2, 0.3)" gives [] plus 3, that is, [3].
	if (token != null && (token.equals("(") || esNumero(token))) {
	    VectorDimensiones atomo_vd = atomo();
	    // A copy of the first item's shape is passed down so each following item can be compared
	    // against it.
	    int listaPrima_nElementos = listaPrima(new VectorDimensiones(atomo_vd));
            Integer nElem = new Integer(listaPrima_nElementos+1);
	    vd = new VectorDimensiones(atomo_vd);
	    vd.add(nElem);
	} else {
	    vd = null;
	    error("3");
	}
	return vd;
    }
    
    /**
     * Consumes ", item" pairs until a closing parenthesis and returns how many it read; each
     * item's shape must equal the first item's shape.
     */
    private int listaPrima(VectorDimensiones listaPrima_vd) throws ICCParserException 
    {
	int n;
	if (token != null && token.equals(",") ) {
	    token = yylex();
	    VectorDimensiones atomo_vd = atomo();
	    int listaPrima_nElementos = listaPrima(new VectorDimensiones(listaPrima_vd));
            // The check runs after the recursive call, so later items are checked before earlier
            // ones.
            if (!(atomo_vd.equals(listaPrima_vd))) 
		error("101 Error en las dimensiones de la entrada");
	    n = listaPrima_nElementos+1;
	} else if (token != null && token.equals(")") ) {
	    n = 0;
	} else {
	    n = 0;
	    error("4");
	}
	return n;
    }
    
    private VectorDimensiones atomo() throws ICCParserException 
    { 
	VectorDimensiones vd;
	if (token != null && token.equals("(")) {
	    token = yylex();
	    vd = lista();
	    if (token != null && token.equals(")")) {
		token = yylex();

	    } else {
		error("5");
	    }
	} else if (token != null && esNumero(token)) {
	    // Values are kept in reading order, which is row-major order over the dimensions.
	    valores.add(new Double(token));
	    vd = new VectorDimensiones();
	    token = yylex();
	} else {
	    vd = null;
	    error("6");
	}
	return vd;
    }
    // -----------------------------------------------------------------

    public static void main(String[] argv) throws ICCParserException {

		String prueba = "(0.12, 0.43, 0.67, 0.98)";
		ICCParser p = new ICCParser(prueba);
		int [] dim = p.getDimensiones();
		System.out.print("Dim=["); for (int i=0; i<dim.length; i++) System.out.print(""+dim[i]+"x"); System.out.println("]");
		System.out.print("Val=["); double[] icc = p.getValores();  for (int i=0; i<icc.length; i++) System.out.print(""+icc[i]+" "); System.out.println("]");

		// Parses to shape {4,2,3} with 24 values; yylex drops the newlines and spaces.
		prueba = "(\n   ((0.1, 0.2, 0.3), (0.3, 0.4, 0.5)),\n   ((0.5, 0.6, 0.7), (0.2, 0.8, 0.9)),\n   ((0.7, 0.8, 0.9), (0.7, 0.8, 0.9)),\n   ((0.6, 0.7, 0.8), (0.7, 0.8, 1.0)) \n)\n";
		p = new ICCParser(prueba);
		dim = p.getDimensiones();
		System.out.print("Dim=["); for (int i=0; i<dim.length; i++) System.out.print(""+dim[i]+"x"); System.out.println("]");
		System.out.print("Val=["); icc = p.getValores();  for (int i=0; i<icc.length; i++) System.out.print(""+icc[i]+" "); System.out.println("]");

		int[] dim1 = {2,2,3};
		double[] icc1 = { 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.11, 0.12, 0.13, 0.14, 0.15, 0.16  };

		p = new ICCParser(dim1,icc1);
		System.out.println("ICC=" +p);

		// The product is 12, which matches; the last dimension of 1 makes each value a one-element
		// list such as (0.1).
		int[] dim2 = {4,3,1};
		double[] icc2 = { 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.11, 0.12, 0.13, 0.14, 0.15, 0.16  };

		p = new ICCParser(dim2,icc2);
		System.out.println("ICC=" +p);


	}
    
}
