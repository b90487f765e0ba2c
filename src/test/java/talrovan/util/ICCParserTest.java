package talrovan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ICCParserTest {

    @Test
    public void listaSimple() throws ICCParserException {
        ICCParser p = new ICCParser("(0.12, 0.43, 0, 1.0)");
        assertArrayEquals(new int[] {4}, p.getDimensiones());
        assertArrayEquals(new double[] {0.12, 0.43, 0.0, 1.0}, p.getValores(), 0.0);
    }

    @Test
    public void listasAnidadas() throws ICCParserException {
        ICCParser p = new ICCParser("(\n ((0.1, 0.2, 0.3), (0.3, 0.4, 0.5)),\n"
                                  + " ((0.5, 0.6, 0.7), (0.2, 0.8, 0.9)) )\n");
        assertArrayEquals(new int[] {2, 2, 3}, p.getDimensiones());
        assertArrayEquals(new double[] {0.1, 0.2, 0.3, 0.3, 0.4, 0.5, 0.5, 0.6, 0.7, 0.2, 0.8, 0.9},
                          p.getValores(), 0.0);
    }

    @Test
    public void construirYVolverAAnalizar() throws ICCParserException {
        int[] dim = {3, 2, 1};
        double[] val = {0.1, 0.2, 0.3, 0.4, 0.5, 0.6};
        ICCParser p = new ICCParser(dim, val);
        ICCParser q = new ICCParser(p.toString());
        assertArrayEquals(dim, q.getDimensiones());
        assertArrayEquals(val, q.getValores(), 0.0);

        try {
            new ICCParser(new int[] {2, 2}, val);
            fail("el número de valores no cuadra con las dimensiones");
        } catch (ICCParserException e) {
        }
    }

    @Test
    public void errores101y102() {
        String[] dimensionesDistintas = {"((0.1, 0.2), (0.3))", "((0.1), 0.2)", "(0.2, (0.1))"};
        for (int i = 0; i < dimensionesDistintas.length; i++)
            assertError("101", dimensionesDistintas[i]);
        assertError("102", "(0.5, 1.5)");
        assertError("102", "((0.5), (-0.1))");
        try {
            new ICCParser(new int[] {2}, new double[] {0.5, 2.0});
            fail("valor fuera de [0,1]");
        } catch (ICCParserException e) {
            assertTrue(e.getMessage().startsWith("102"));
        }
    }

    private void assertError(String codigo, String icc) {
        try {
            new ICCParser(icc);
            fail("se esperaba el error " + codigo + " para " + icc);
        } catch (ICCParserException e) {
            assertTrue(icc + ": " + e.getMessage(), e.getMessage().startsWith(codigo));
        }
    }
}
