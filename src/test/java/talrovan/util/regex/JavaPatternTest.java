package talrovan.util.regex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JavaPatternTest {

    private static final int FALLO = Patron.FALLO;

    @Test
    public void perteneceExigeCoincidenciaCompleta() {
        JavaPattern p = new JavaPattern(new String[] {"ab+", "a.*", "x"}, false, false, false, false);
        assertEquals(0, p.pertenece("abbb"));
        assertEquals(1, p.pertenece("abx"));      // "ab+" solo casa en parte
        assertEquals(FALLO, p.pertenece("xa"));   // "x" solo casa en parte
        assertEquals(FALLO, p.pertenece((String) null));
    }

    @Test
    public void modoMayusculasYAcentos() {
        String[] patrones = {"jose"};
        assertEquals(FALLO, new JavaPattern(patrones, false, false, false, false).pertenece("JOSE"));
        assertEquals(0, new JavaPattern(patrones, true, false, false, false).pertenece("JOSE"));

        assertEquals(FALLO, new JavaPattern(patrones, false, false, false, false).pertenece("jos\u00e9"));
        assertEquals(0, new JavaPattern(patrones, false, true, false, false).pertenece("jos\u00e9"));
    }

    @Test
    public void patronQueNoCompilaNoCasaConNada() {
        JavaPattern p = new JavaPattern(new String[] {"(abc", "abc", "\\(abc"}, false, false, false, false);
        assertEquals(1, p.pertenece("abc"));
        assertEquals(2, p.pertenece("(abc"));

        assertEquals(FALLO, new JavaPattern("[").pertenece("["));
    }
}
