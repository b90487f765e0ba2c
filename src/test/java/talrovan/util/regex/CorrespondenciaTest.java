package talrovan.util.regex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CorrespondenciaTest {

    private static final int FALLO = Patron.FALLO;

    @Test
    public void perteneceDevuelveIndiceDelPrimerPatron() {
        Correspondencia c = new Correspondencia(new String[] {"Italia", "Francia", "Alemania"},
                                                false, false, false, false);
        assertEquals(1, c.pertenece("Francia"));
        assertEquals(2, c.pertenece("  Alemania "));   // siempre se recortan los extremos
        assertEquals(FALLO, c.pertenece("Suiza"));
        assertEquals(FALLO, c.pertenece((String) null));

        // Dos patrones equivalentes tras normalizar: gana el primero
        c = new Correspondencia(new String[] {"Roma", "ROMA"}, true, false, false, false);
        assertEquals(0, c.pertenece("roma"));
    }

    @Test
    public void perteneceTrasNormalizar() {
        // Sin modos solo se traducen las entidades HTML
        Correspondencia c = new Correspondencia(new String[] {"Per\u00fa"}, false, false, false, false);
        assertEquals(0, c.pertenece("Per&uacute;"));
        assertEquals(FALLO, c.pertenece("per\u00fa"));
        assertEquals(FALLO, c.pertenece("Peru"));
        assertEquals(FALLO, c.pertenece("Pe r\u00fa"));
        assertEquals(FALLO, c.pertenece("\u00bfPer\u00fa?"));

        // Cada modo cambia el resultado por separado
        assertEquals(0, new Correspondencia("Per\u00fa", true, false, false, false).pertenece("PER\u00da"));
        assertEquals(0, new Correspondencia("Per\u00fa", false, true, false, false).pertenece("Peru"));
        assertEquals(0, new Correspondencia("Per\u00fa", false, false, true, false).pertenece("\u00bfPer\u00fa?"));
        assertEquals(0, new Correspondencia("Per\u00fa", false, false, false, true).pertenece("Pe r\u00fa"));

        // Acentos de mayúsculas y minúsculas, agudos y graves, y la eñe
        Correspondencia acentos = new Correspondencia("AEIOUN aeioun", false, true, false, false);
        assertEquals(0, acentos.pertenece("\u00c1\u00c9\u00cd\u00d3\u00da\u00d1 \u00e1\u00e9\u00ed\u00f3\u00fa\u00f1"));
        assertEquals(0, acentos.pertenece("\u00c0\u00c8\u00cc\u00d2\u00d9N \u00e0\u00e8\u00ec\u00f2\u00f9n"));

        // Los signos se conservan a partir del primer '#'
        Correspondencia signos = new Correspondencia("x.y#1.5", false, false, true, false);
        assertEquals(0, signos.pertenece("xy#1.5"));
        assertEquals(FALLO, signos.pertenece("xy#15"));
    }

    @Test
    public void respuestaRepetidaFalla() {
        Correspondencia c = new Correspondencia(new String[] {"Italia", "Francia", "Alemania"},
                                                true, false, false, false);
        String[] respuestas = {"Italia", "Francia", "ITALIA", "Alemania", "Suiza"};
        assertArrayEquals(new int[] {0, 1, FALLO, 2, FALLO}, c.pertenece(respuestas));
    }
}
