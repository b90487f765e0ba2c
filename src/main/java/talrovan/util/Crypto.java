/*
 * Shifts each ASCII digit and letter of a string within its own class (digits, uppercase or
 * lowercase). The shift comes from the byte's position plus the key character at that position
 * modulo the key length. The public methods turn the string into UTF-8 bytes, apply the private
 * helpers in place and rebuild the string. Other bytes pass through unchanged, including every
 * byte of a multi-byte character, since those bytes are negative in Java. decrypt(encrypt(s))
 * therefore gives back s.
 */
package talrovan.util;

import java.io.UnsupportedEncodingException;

/**
 * Codificación simple de cadenas.
 * Utiliza un alfabeto de números (48 al 57), letras mayúsculas (65 al 90) y minúsculas (97 al 122)
 */
public class Crypto
{
   private static final String CHARSET = "UTF-8";
   private static final String CLAVE = "TALROVAN";
   private static final byte[][] RANGO =
   {
      {48, 57}, // Números
      {65, 90}, // Letras mayúsculas
      {97, 122}, // Letras minúsculas
   };

   /**
    * Codifica char pasado según el valor de desplazamiento de la posición
    */
   private static byte encrypt(int ch, int pos, int rango0, int rango1)
   {
      int amplitud = rango1 - rango0 + 1;
      int pFija = ch - rango0;
      int pMovil = pos + (int) CLAVE.charAt( pos % CLAVE.length() );
      
      // For '1' (49) at position 0: amplitud 10, pFija 1, pMovil 0 + 'T' (84) = 84, (1 + 84) % 10
      // = 5, so the result is '5' (53).
      return (byte) (rango0 + ((pFija + pMovil) % amplitud));
   }

   /**
    * Decodifica char pasado según el valor de desplazamiento de la posición
    */
   private static byte decrypt(int ch, int pos, int rango0, int rango1)
   {
      int amplitud = rango1 - rango0 + 1;
      int pFija = ch - rango0;
      int pMovil = pos + (int) CLAVE.charAt( pos % CLAVE.length() );
      
      // Adding amplitud keeps the value non-negative before %. For 53 at position 0: (10 + 5 - 84
      // % 10) % 10 = 1, which gives back 49.
      return (byte) (rango0 + ((amplitud + pFija - (pMovil % amplitud)) % amplitud));
   }


   public static String encrypt(String st)
   {
      byte[] codigo = null;

      try
      {
         codigo = st.getBytes(CHARSET);
         // A shifted byte stays in its own range, and the ranges are disjoint and ascending, so
         // later j passes never shift it again.
         for (int i = 0; i < codigo.length; i++)
            for (int j = 0; j < RANGO.length; j++)
               if ( RANGO[j][0] <= codigo[i] && codigo[i] <= RANGO[j][1] )
                  codigo[i] = encrypt( codigo[i], i, RANGO[j][0], RANGO[j][1] );

         return new String(codigo, CHARSET);
      }
      catch (UnsupportedEncodingException e) { }

      // Reached only if UTF-8 is unsupported; the input is then returned unchanged.
      return st;
   }

   public static String decrypt(String st)
   {
      byte[] codigo = null;

      try
      {
         codigo = st.getBytes(CHARSET);         
         for (int i = 0; i < codigo.length; i++)
            for (int j = 0; j < RANGO.length; j++)
               if ( RANGO[j][0] <= codigo[i] && codigo[i] <= RANGO[j][1] )
                  codigo[i] = decrypt( codigo[i], i, RANGO[j][0], RANGO[j][1] );

         return new String(codigo, CHARSET);
      }
      catch (UnsupportedEncodingException e) { }

      // Same fallback as encrypt: unchanged input if UTF-8 is unsupported.
      return st;
   }

   /*
    * Test
    */
   public static void main(String[] argv) throws Exception
   {
      String in = "Ta,ta,ta chan: \u00b7\u00c8\u00cc\u00db\u02d9\u00b8\u00d2\u00a1\u2026\u00d5\u201d\u2044\u2039\u2014";
      
      in = "1234567890 abc xyz ABCXYZ";
      
      String encrypted = Crypto.encrypt(in);
      // The third printed line matches the first, since decrypt undoes each shift position by
      // position.
      String decrypted = Crypto.decrypt(encrypted);

      System.out.println(in);
      System.out.println(encrypted);
      System.out.println(decrypted);
   }
}
