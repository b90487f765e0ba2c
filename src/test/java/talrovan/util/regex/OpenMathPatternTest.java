package talrovan.util.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

import talrovan.util.regex.openmath.Comparador;
import talrovan.util.regex.openmath.PatronOpenMath;

public class OpenMathPatternTest {

    private static final String OMOBJ = "<OMOBJ xmlns=\"http://www.openmath.org/OpenMath\" version=\"2.0\">";

    private static String oma(String operador, String a, String b) {
        return "<OMA><OMS cd=\"arith1\" name=\"" + operador + "\"/>" + a + b + "</OMA>";
    }

    private static final String X = "<OMV name=\"x\"/>";

    /** x·x/x */
    private static final String X_POR_X_ENTRE_X = OMOBJ + oma("divide", oma("times", X, X), X) + "</OMOBJ>";

    /** x^2/((x+x)-x) */
    private static final String X2_ENTRE = OMOBJ
            + oma("divide", oma("power", X, "<OMI>2</OMI>"), oma("minus", oma("plus", X, X), X)) + "</OMOBJ>";

    /** x+1 */
    private static final String X_MAS_1 = OMOBJ + oma("plus", X, "<OMI>1</OMI>") + "</OMOBJ>";

    /** Codifica la fórmula como la envía el editor de fórmulas */
    private static String codificar(String formula) {
        String[][] cambios = { { "<", "&lst;" }, { ">", "&grt;" }, { "\"", "&cd;" }, { " ", "&sp;" },
                { "=", "&eq;" } };
        for (int i = 0; i < cambios.length; i++)
            formula = formula.replace(cambios[i][0], cambios[i][1]);
        return "respuesta: " + formula + " fin";
    }

    @Test
    public void formulasIgualesAlEvaluar() {
        OpenMathPattern p = new OpenMathPattern(X_POR_X_ENTRE_X);
        assertEquals(0, p.pertenece(codificar(X2_ENTRE)));
        assertEquals(Patron.FALLO, p.pertenece(codificar(X_MAS_1)));
        assertEquals(Patron.FALLO, p.pertenece("x"));
    }

    @Test
    public void formulasDeConstantes() {
        String seno = OMOBJ + oma("divide", "<OMA><OMS cd=\"transc1\" name=\"sin\"/><OMF dec=\"1.6\"/></OMA>",
                "<OMI>2</OMI>") + "</OMOBJ>";
        OpenMathPattern p = new OpenMathPattern(seno);
        assertEquals(0, p.pertenece(codificar(OMOBJ + "<OMF dec=\"0.4996\"/></OMOBJ>")));
        assertEquals(Patron.FALLO, p.pertenece(codificar(OMOBJ + "<OMF dec=\"0.8\"/></OMOBJ>")));
    }

    @Test
    public void sinFormulaSeComparaElTextoYCadaPatron() {
        boolean[] r = new PatronOpenMath().evaluar(new String[] { X_POR_X_ENTRE_X, X_MAS_1, "a b" }, X2_ENTRE);
        assertTrue(r[0]);
        assertFalse(r[1]);
        assertFalse(r[2]);
        assertTrue(new PatronOpenMath().evaluar(new String[] { "<a b" }, "<A B")[0]);
        assertFalse(new PatronOpenMath().evaluar(new String[] { "<a b" }, "<a c")[0]);
    }

    @Test
    public void respuestaNulaOSinAtributosYTextosDeFlujos() throws Exception {
        OpenMathPattern p = new OpenMathPattern(X_POR_X_ENTRE_X);
        assertEquals(Patron.FALLO, p.pertenece((String) null));
        p = new OpenMathPattern("<OMOBJ><OMI>2</OMI></OMOBJ>");
        assertEquals(0, p.pertenece(codificar("<OMOBJ><OMF dec=\"2.0\"/></OMOBJ>")));
        assertTrue(new Comparador(new StringReader("<a b"), new StringReader("<A B")).evaluar());
    }

    @Test
    public void raizConRadicandoPrimeroEIndiceDespues() {
        String raiz = OMOBJ + oma("root", "<OMI>8</OMI>", "<OMI>3</OMI>") + "</OMOBJ>";
        assertTrue(new PatronOpenMath().evaluar(new String[] { raiz }, OMOBJ + "<OMI>2</OMI></OMOBJ>")[0]);
    }
}
