package talrovan.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EstadisticaTest {

    private static final double NA = Estadistica.NA;
    private static final double E = 1e-6;

    @Test
    public void mediaYVarianzasSinLosNA() {
        double[] x = { 1, 2, 3, 4 };
        double[] conNA = { 1, NA, 2, 3 };
        assertEquals(2.5, Estadistica.media(x), E);
        assertEquals(2.0, Estadistica.media(conNA, NA), E);
        assertEquals(1.25, Estadistica.varianza(x), E);
        assertEquals(2.0 / 3, Estadistica.varianza(conNA, NA), E);
        assertEquals(5.0 / 3, Estadistica.cuasivarianza(x), E);
        assertEquals(1.0, Estadistica.cuasivarianza(conNA, NA), E);
        assertEquals(Math.sqrt(5.0 / 3) / 2, Estadistica.errorEstandard(x), E);

        double[] todosNA = { NA, NA };
        assertEquals(NA, Estadistica.sumatorio(todosNA, NA), E);
        assertEquals(0, Estadistica.contar(todosNA, NA));
        assertEquals(NA, Estadistica.media(todosNA, NA), E);
    }

    @Test
    public void correlaciones() {
        double[] x = { 1, 2, 3 };
        assertEquals(1, Estadistica.correlacion(x, new double[] { 2, 4, 6 }), E);
        assertEquals(-1, Estadistica.correlacion(x, new double[] { 3, 2, 1 }), E);
        assertEquals(0, Estadistica.correlacion(x, new double[] { 1, 3, 1 }), E);
        assertEquals(0.5, Estadistica.correlacion(new double[] { 1, 2, 3, NA }, new double[] { 1, 3, 2, 5 }, NA), E);

        assertArrayEquals(new double[] { 1, 2.5, 2.5, 4 }, Estadistica.rangoSpearman(new double[] { 10, 20, 20, 30 }),
                E);
        assertEquals(0.95, Estadistica.rhoSpearman(new double[] { 1, 2, 3, 4 }, new double[] { 10, 20, 20, 30 }), E);
    }

    @Test
    public void correlacionesDeValoresPequenosYSpearmanDeMuchosDatos() {
        double[] x = { 0.001, 0.002, 0.003 };
        assertEquals(1, Estadistica.correlacion(x, new double[] { 0.002, 0.004, 0.006 }), E);
        assertEquals(0.5, Estadistica.correlacion(x, new double[] { 0.001, 0.003, 0.002 }), E);
        assertEquals(1, Estadistica.correlacion(x, new double[] { 0.002, 0.004, 0.006 }, NA), E);

        double[] a = new double[2000];
        double[] b = new double[2000];
        for (int i = 0; i < a.length; i++) {
            a[i] = i;
            b[i] = -i;
        }
        assertEquals(-1, Estadistica.rhoSpearman(a, b), E);
    }

    @Test
    public void alfaDeCronbach() {
        double[][] tabla = { { 1, 2 }, { 2, 3 }, { 3, 5 } };
        assertEquals(0.9473684, Estadistica.alfaCronbachRaw(tabla, NA), E);
        assertEquals(0.9909083, Estadistica.alfaCronbach(tabla), E);
    }

    @Test
    public void significacionDeLaCorrelacion() {
        assertFalse(Estadistica.esCorrelacionSignificativa(0.99, 3));
        assertTrue(Estadistica.esCorrelacionSignificativa(0.9, 5));
        assertFalse(Estadistica.esCorrelacionSignificativa(0.5, 5));
        assertFalse(Estadistica.esCorrelacionSignificativa(0.8, 5, 0.05));
        assertTrue(Estadistica.esCorrelacionSignificativa(0.8, 5, 0.1));
        assertTrue(Estadistica.esCorrelacionSignificativa(0.2, 1000));
    }

    @Test
    public void matrices() {
        double[][] m = { { 1, NA, 3 }, { 4, 5, 6 } };
        assertArrayEquals(new double[] { 1, 4 }, Matriz.transpuesta(m)[0], E);
        assertArrayEquals(new double[] { 4, 15 }, Matriz.sumaFilas(m, NA), E);
        assertArrayEquals(new double[] { 5, 5, 9 }, Matriz.sumaColumnas(m, NA), E);
        assertArrayEquals(new double[] { 2, 5, NA }, Matriz.suma(new double[] { 1, NA, NA },
                new double[] { 1, 5 }, NA), E);
    }

    @Test
    public void distribucionNormal() {
        assertEquals(0.841345, Normal.F(1.0), E);
        assertEquals(0.8528395, Normal.F(1.05), E);
        assertEquals(0.158655, Normal.F(-1), E);
        assertEquals(-1.0, Normal.X(0.158655), E);
        assertEquals(-1.5, Normal.X(Normal.F(-1.5)), E);
        assertEquals(1.0, Normal.F(6), E);
        assertEquals(1.0, Normal.X(0.841345), E);
        assertEquals(1.5, Normal.X(Normal.F(1.5)), E);
    }
}
