package talrovan.util.eval;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExpressionTest {

    @Test
    public void evaluaEnterosYReales() throws Exception {
        assertEquals("1", Expression.eval("-3+4*(2-1)"));
        assertEquals("3.5", Expression.eval("7 / 2.0"));
        assertEquals("1", Expression.eval("3 / 2"));
        assertEquals("1", Expression.eval("7 % 3"));
    }

    @Test
    public void precedenciaYAsociatividad() throws Exception {
        assertEquals("14", Expression.eval("2+3*4"));
        assertEquals("3", Expression.eval("8-3-2"));
        assertEquals("-10", Expression.eval("-(2+3)*2"));
    }

    @Test
    public void expresionInvalidaDaVacio() throws Exception {
        assertEquals("", Expression.eval("3+"));
        assertEquals("", Expression.eval(".5"));
    }
}
