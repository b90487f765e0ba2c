package talrovan.util.regex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ExpresionRegularTest {

    /** Comprueba que el patrón reconoce unas respuestas y no otras */
    private static void reconoce(String patron, String[] si, String[] no) {
        ExpresionRegular er = new ExpresionRegular(patron, false, false, false, false);
        for (int i = 0; i < si.length; i++)
            assertEquals(patron + " / " + si[i], 0, er.pertenece(si[i]));
        for (int i = 0; i < no.length; i++)
            assertEquals(patron + " / " + no[i], Patron.FALLO, er.pertenece(no[i]));
    }

    @Test
    public void cadaConstruccion() {
        reconoce("abc", new String[] { "abc" }, new String[] { "ab", "abcd" });
        reconoce("a\\ b\\*", new String[] { "a b*" }, new String[] { "a bc", "ab*" });
        reconoce("a?c", new String[] { "abc", "a c" }, new String[] { "ac", "abbc" });
        reconoce("a*c", new String[] { "ac", "abbc" }, new String[] { "ab" });
        reconoce("x(a|bc)y", new String[] { "xay", "xbcy" }, new String[] { "xy", "xaby" });
        reconoce("x[a|b]y", new String[] { "xy", "xby" }, new String[] { "xaby" });
        reconoce("x(ab)*y", new String[] { "xy", "xababy" }, new String[] { "xay" });
        reconoce("x(a|b)+y", new String[] { "xay", "xbaby" }, new String[] { "xy" });
        reconoce("{a|b|c}", new String[] { "abc", "acb", "bac", "bca", "cab", "cba" },
                new String[] { "ab", "aabc", "abcc" });
    }

    @Test
    public void laRepeticionNoPasaAOtraAlternativa() {
        reconoce("((a)*|b)", new String[] { "", "aa", "b" }, new String[] { "ab", "aab" });
        reconoce("{(a)*|b}", new String[] { "aab", "baa" }, new String[] { "aba" });
    }

    @Test
    public void modosSobreElPatronYLaRespuesta() {
        ExpresionRegular er = new ExpresionRegular("Canción, sí", true, true, true, true);
        assertEquals(0, er.pertenece("cancion si"));
        assertEquals(0, er.pertenece("CANCIÓN SÍ."));
        er = new ExpresionRegular("Canción, sí", false, false, false, false);
        assertEquals(Patron.FALLO, er.pertenece("cancion si"));
        assertEquals(0, er.pertenece("Canción, sí"));
    }

    @Test
    public void variosPatronesEIlegibles() {
        String[] patrones = { "(a", "uno", "(uno|dos)", "b]" };
        ExpresionRegular er = new ExpresionRegular(patrones, false, false, false, false);
        assertEquals(1, er.pertenece("uno"));
        assertEquals(2, er.pertenece("dos"));
        assertEquals(Patron.FALLO, er.pertenece("a"));
        assertEquals(Patron.FALLO, er.pertenece("b"));
    }

    @Test
    public void generaCadenas() {
        RegularExpression re = new RegularExpression("(a|b)[c]");
        String[] generadas = re.generate(2);
        Arrays.sort(generadas);
        assertEquals(Arrays.asList(new String[] { "a", "ac", "b", "bc" }), Arrays.asList(generadas));
        generadas = re.generateExactLength(2);
        Arrays.sort(generadas);
        assertEquals(Arrays.asList(new String[] { "ac", "bc" }), Arrays.asList(generadas));
    }
}
