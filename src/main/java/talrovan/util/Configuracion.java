/*
 * Holds global debug settings; the log path gets a millisecond timestamp, fixed once when the
 * class loads.
 */
package talrovan.util;

import java.io.File;
import java.util.Date;

/**
 * Opciones generales de la aplicación
 */
public class Configuracion
{
   public static String DEBUG_FILE = File.separator + "tmp" + File.separator + "UPLOADFILESERVLET."+ (new Date().getTime()) + ".err.log";
   public static int DEBUG_LEVEL = 1;
}
