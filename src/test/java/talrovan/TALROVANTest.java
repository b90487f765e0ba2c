package talrovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

public class TALROVANTest {

    @Test
    public void htmlATextoYVuelta() {
        String texto = "\u00bfQu\u00e9 tal, ni\u00f1o? <b>\"s\u00ed\"</b> & 'no' \u00c1\u00c9\u00cd\u00d3\u00da\u00d1 \u00fc \u00e7 \u00df \u00b5 \u00a3";
        String html = TALROVAN.filterHTML(texto);
        assertEquals("&iquest;Qu&eacute; tal, ni&ntilde;o? &lt;b&gt;&quot;s&iacute;&quot;&lt;/b&gt; &amp; &#39;no&#39;",
                     html.substring(0, html.indexOf(" &Aacute;")));
        assertEquals(texto, TALROVAN.filterHTMLtoTXT(html));
        assertEquals("", TALROVAN.filterHTMLtoTXT(null));
    }

    @Test
    public void escapeHTMLIdaYVuelta() {
        // Para HTML las entidades se muestran tal cual y se escapan < y >
        assertEquals("a &lt; b &amp;eacute; c&gt;", TALROVAN.escapeHTMLforHTML("a < b &eacute; c>"));
        String texto = "if (a<b && b>c) x = \"<p>\";";
        assertEquals(texto, TALROVAN.escapeHTMLforTEXT(TALROVAN.escapeHTMLforHTML(texto)));
        assertEquals("", TALROVAN.escapeHTMLforHTML(null));
    }

    @Test
    public void replaceStringSustituyeTodas() {
        assertEquals("a+b++c", TALROVAN.replaceString("a-b--c", "-", "+"));
        assertEquals("x & y & z", TALROVAN.replaceString("x &amp; y &amp; z", "&amp;", "&"));
        assertEquals("aaaa", TALROVAN.replaceString("aa", "a", "aa"));
        assertEquals("sin cambios", TALROVAN.replaceString("sin cambios", "#", "!"));
    }

    @Test
    public void operacionesConArrays() {
        int[] desordenado = {5, -2, 9, -2, 1};
        assertArrayEquals(new int[] {-2, -2, 1, 5, 9}, TALROVAN.ordenaArrayInt(desordenado));
        assertArrayEquals(new int[] {5, -2, 9, -2, 1}, desordenado);

        assertArrayEquals(new int[] {1, 2, 3, 4}, TALROVAN.concatenaArrays(new int[] {1, 2}, new int[] {3, 4}));
        assertArrayEquals(new int[] {1, 2, 7}, TALROVAN.concatenaArrays(new int[] {1, 2}, 7));
        assertArrayEquals(new int[] {3}, TALROVAN.concatenaArrays(null, new int[] {3}));
        assertArrayEquals(new int[] {1}, TALROVAN.concatenaArrays(new int[] {1}, (int[]) null));

        assertArrayEquals(new int[] {1, 3}, TALROVAN.diferenciaEntreArraysInt(new int[] {1, 2, 3, 4}, new int[] {4, 2, 9}));
        assertArrayEquals(new int[] {1, 2}, TALROVAN.diferenciaEntreArraysInt(new int[] {1, 2}, null));
        assertArrayEquals(new int[] {-1}, TALROVAN.diferenciaEntreArraysInt(new int[] {-1, 2}, new int[] {2}));
        assertNull(TALROVAN.diferenciaEntreArraysInt(null, new int[] {1}));

        Vector v = new Vector(Arrays.asList(new String[] {"b", "a", "b", "c", "a"}));
        assertEquals(Arrays.asList(new String[] {"b", "a", "c"}), TALROVAN.vectorSinRepeticiones(v));
    }

    @Test
    public void ordenarConCerosYBorrarPrimeraAparicion() {
        assertArrayEquals(new int[] {-1, 0, 0, 3}, TALROVAN.ordenaArrayInt(new int[] {3, 0, -1, 0}));
        assertArrayEquals(new int[] {1, 2}, TALROVAN.borrarElementoDeArrayInt(new int[] {1, 2, 3}, 3));
        assertArrayEquals(new int[] {2, 1, 3}, TALROVAN.borrarElementoDeArrayInt(new int[] {1, 2, 1, 3}, 1));
        assertArrayEquals(new int[] {1, 2}, TALROVAN.borrarElementoDeArrayInt(new int[] {1, 2}, 9));
    }

    @Test
    public void coordenadasYReordenacion() {
        assertArrayEquals(new int[] {5}, TALROVAN.coordUnidimToCoordMultidim(5, 12));
        assertArrayEquals(new int[] {1, 0, 3}, TALROVAN.coordUnidimToCoordMultidim(147, 12));
        assertEquals(147, TALROVAN.coordMultidimToCoordUnidim(TALROVAN.coordUnidimToCoordMultidim(147, 12), 12));
        // Dos dimensiones de NIVELES_CONOCIMIENTO (12) niveles: el orden {1, 0} traspone la tabla
        double[] aValores = new double[144];
        for (int i = 0; i < 144; i++) aValores[i] = i;
        double[] aTraspuesta = TALROVAN.ordenaArraySegunOrdenacion(aValores, new int[] {1, 0});
        for (int i = 0; i < 144; i++) assertEquals(12 * (i % 12) + i / 12, aTraspuesta[i], 0);
    }

    @Test
    public void tiempoYSegundos() {
        assertEquals(3723, TALROVAN.tiempoToSegundos("01:02:03"));
        assertEquals(0, TALROVAN.tiempoToSegundos("10:00"));
        assertEquals(0, TALROVAN.tiempoToSegundos(null));
        assertEquals("01:02:03", TALROVAN.segundosToTiempo(3723));
        assertEquals("00:00:00", TALROVAN.segundosToTiempo(0));
        assertEquals("27:05:09", TALROVAN.segundosToTiempo(TALROVAN.tiempoToSegundos("27:05:09")));
    }

    @Test
    public void fechasDesdeYHaciaTexto() {
        Date d = TALROVAN.toDate("2023-04-05 06:07:08");
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        assertEquals(2023, c.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, c.get(Calendar.MONTH));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(6, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, c.get(Calendar.MINUTE));
        assertEquals(8, c.get(Calendar.SECOND));
        assertEquals("2023/04/05 06:07:08", TALROVAN.dateToString(d));
        assertEquals(d, TALROVAN.toDate("2023/04/05 06:07:08"));

        assertNull(TALROVAN.toDate(""));
        assertNull(TALROVAN.toDate(null));
        assertNull(TALROVAN.toDate("no es una fecha"));
    }

    @Test
    public void iconoSegunPorcentajeMasCercano() {
        assertEquals("pc000.gif", TALROVAN.iconoPorcentaje(-5));
        assertEquals("pc000.gif", TALROVAN.iconoPorcentaje(2));
        assertEquals("pc005.gif", TALROVAN.iconoPorcentaje(3));
        assertEquals("pc040.gif", TALROVAN.iconoPorcentaje(44));
        assertEquals("pc050.gif", TALROVAN.iconoPorcentaje(45));   // empate: el superior
        assertEquals("pc050.gif", TALROVAN.iconoPorcentaje(50));
        assertEquals("pc016.gif", TALROVAN.iconoPorcentaje(16.67));
        assertEquals("pc100.gif", TALROVAN.iconoPorcentaje(99));
        assertEquals("pc100.gif", TALROVAN.iconoPorcentaje(150));
    }

    @Test
    public void urlTemporalHastaQueSeFija() throws TalrovanException {
        TALROVAN.URL_TEMPORAL = null;
        try {
            try {
                TALROVAN.getUrlTemporal();
                fail("URL_TEMPORAL sin fijar");
            } catch (TalrovanException e) {
            }
            TALROVAN.setUrlTemporal("http://servidor/talrovan.htdocs/");
            assertEquals("http://servidor/talrovan.htdocs/temp/", TALROVAN.getUrlTemporal());
            TALROVAN.setUrlTemporal("http://otro/");   // ya fijada: no cambia
            assertEquals("http://servidor/talrovan.htdocs/temp/", TALROVAN.getUrlTemporal());
        } finally {
            TALROVAN.URL_TEMPORAL = null;
        }
    }

    @Test
    public void trazaDeExcepcionConCausa() {
        StringWriter sw = new StringWriter();
        new TalrovanException("fallo", new IllegalStateException("causa")).printStackTrace(new PrintWriter(sw, true));
        String traza = sw.toString().trim();
        assertTrue(traza, traza.startsWith("TalrovanException fallo{"));
        assertTrue(traza, traza.indexOf("IllegalStateException: causa") > 0);
        assertTrue(traza, traza.endsWith("}"));
    }
}
