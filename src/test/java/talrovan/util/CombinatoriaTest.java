package talrovan.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CombinatoriaTest {

    @Test
    public void todasLasPermutaciones() {
        assertEquals(6, Combinatoria.factorial(3));
        int[][] p = Combinatoria.permutaciones(3);
        HashSet distintas = new HashSet();
        for (int i = 0; i < p.length; i++) {
            int[] orden = (int[]) p[i].clone();
            Arrays.sort(orden);
            assertEquals("[0, 1, 2]", Arrays.toString(orden));
            distintas.add(Arrays.toString(p[i]));
        }
        assertEquals(6, distintas.size());

        Object[][] o = Combinatoria.permutaciones(new String[] { "alfa", "beta" });
        assertEquals(2, o.length);
        assertEquals(new HashSet(Arrays.asList(new String[] { "[alfa, beta]", "[beta, alfa]" })),
                new HashSet(Arrays.asList(new String[] { Arrays.toString(o[0]), Arrays.toString(o[1]) })));
    }
}
