package talrovan.io;

import talrovan.TALROVAN;

/**
 * Parámetros del correo con el que se avisa de los errores de TALROVAN.
 */
public class EmailTALROVAN {

    /** Servidor SMTP */
    public static String EMAIL_IP = "localhost";
    /** Usuario del servidor SMTP, que es también el remitente */
    public static String EMAIL_USUARIO = "talrovan@localhost";
    /** Clave del usuario del servidor SMTP */
    public static String EMAIL_CLAVE = "";
    /** Destinatario de los avisos */
    public static String EMAIL = "talrovan@localhost";

    /**
     * Nombre del Sistema de Gestión de Base de Datos en uso.
     * 
     * @return String con el SGBD indicado en TALROVAN.SGBD
     */
    public static String getSGBD() {
        return "SGBD " + TALROVAN.SGBD;
    }
}
