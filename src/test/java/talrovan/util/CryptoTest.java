package talrovan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CryptoTest {

    @Test
    public void descifrarDevuelveElOriginal() {
        String original = "Ta,ta,ta chan: 1234567890 abc xyz ABCXYZ \u00f1\u00e1\u20ac";
        String cifrado = Crypto.encrypt(original);
        assertFalse(cifrado.equals(original));
        assertEquals(original, Crypto.decrypt(cifrado));
    }

    @Test
    public void cifradoFijoPorPosicion() {
        // El desplazamiento depende de la posición y de la clave: los datos
        // ya guardados deben seguir pudiéndose descifrar
        assertEquals("gO8", Crypto.encrypt("aA0"));
        assertEquals("go", Crypto.encrypt("aa"));
        assertEquals("aA0", Crypto.decrypt("gO8"));
    }

    @Test
    public void fueraDeLosRangosNoCambia() {
        String original = "z9Z ,.:-_\u00f1\u00c9\u20ac!~/@[`{";
        String cifrado = Crypto.encrypt(original);
        assertEquals(original.length(), cifrado.length());
        for (int i = 0; i < original.length(); i++) {
            char o = original.charAt(i);
            char c = cifrado.charAt(i);
            if (o >= '0' && o <= '9')
                assertTrue(c >= '0' && c <= '9');
            else if (o >= 'A' && o <= 'Z')
                assertTrue(c >= 'A' && c <= 'Z');
            else if (o >= 'a' && o <= 'z')
                assertTrue(c >= 'a' && c <= 'z');
            else
                assertEquals(o, c);
        }
    }
}
