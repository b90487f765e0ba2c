package talrovan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Hashtable;

import org.junit.Test;

public class HashtableSortedTest {

    private Hashtable tabla() {
        Hashtable hs = new Hashtable();
        hs.put("m", new Integer(5));
        hs.put("a", new Integer(30));
        hs.put("z", new Integer(1));
        hs.put("f", new Integer(99));
        hs.put("q", new Integer(5));
        hs.put("c", new Integer(-4));
        return hs;
    }

    @Test
    public void primeroYUltimoPorClave() {
        HashtableSorted hs = HashtableSorted.sortByKey(tabla());
        assertEquals("a", hs.first());
        assertEquals("z", hs.last());
        assertEquals(6, hs.size());
    }

    @Test
    public void primeroYUltimoPorValor() {
        HashtableSorted hs = HashtableSorted.sortByValue(tabla());
        assertEquals("c", hs.first());
        assertEquals("f", hs.last());
    }

    @Test
    public void borrarActualizaElOrden() {
        HashtableSorted hs = HashtableSorted.sortByKey(tabla());
        assertEquals(new Integer(30), hs.remove("a"));
        assertEquals("c", hs.first());
        hs.remove("z");
        assertEquals("q", hs.last());
        assertFalse(hs.containsKey("a"));
        assertEquals(4, hs.size());
    }
}
