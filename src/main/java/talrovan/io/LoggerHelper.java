/*
 * Sets up log4j from a classpath properties resource, then overrides parts of that setup with
 * values from TALROVAN and EmailTALROVAN. configureLogger, the one public method, applies the
 * properties and then adjusts the mail appender named Correo, the file appender named Fichero and
 * the root level, in that order. Each adjuster finds its appender on the root logger by name and
 * only logs an error if it is absent.
 */
package talrovan.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.net.SMTPAppender;

import talrovan.TALROVAN;

public class LoggerHelper {    

    private static final String FICHERO_APPENDER_NAME = "Fichero";
    static Logger logger = Logger.getLogger(LoggerHelper.class);
    private static final String CORREO_APPENDER_NAME = "Correo";
    private static final String ERROR_PROPERTIES_LOG4J = "ERROR loading properties for log4j: ";
    private static final String MSJ_CONSOLE_LOGGER = "\nThe standard ouput will be used to show messages.";
    
        
    /**
     * Prepara el asunto del correo.
     * 
     * @return String con el Asunto
     */
    private static String getSubject() {
        // Stays empty if the local host name cannot be resolved, so the subject then begins with "
        // - ".
        String strMaquina = "";
        try {
            strMaquina = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException exp) {
            logger.error("Error al obtener el asunto: ", exp);
        }

        // For example host srv1 and a value X from EmailTALROVAN.getSGBD() give "srv1 - X Error
        // TALROVAN".
        String subject = strMaquina + " - "
                + EmailTALROVAN.getSGBD() + " Error TALROVAN";
        return subject;
    }

    /**
     * Pone correctamente la configuración del appender que envía emails.
     * 
     */
    private static void updateSMTPAppenderConfiguration() {
        Logger rootLogger = Logger.getRootLogger();
        // The cast assumes the appender named Correo in the properties file is an SMTPAppender.
        SMTPAppender correoAppender = (SMTPAppender) rootLogger.getAppender(CORREO_APPENDER_NAME);
        
        if (correoAppender != null) {
            correoAppender.setSMTPHost(EmailTALROVAN.EMAIL_IP);
            correoAppender.setSMTPUsername(EmailTALROVAN.EMAIL_USUARIO);
            correoAppender.setSMTPPassword(EmailTALROVAN.EMAIL_CLAVE);
            correoAppender.setSubject(getSubject());
            correoAppender.setFrom(EmailTALROVAN.EMAIL_USUARIO);
            correoAppender.setTo(EmailTALROVAN.EMAIL);
            // log4j applies the changed host, credentials and addresses only after
            // activateOptions, so it must follow the setters.
            correoAppender.activateOptions();
            // The password appears only as asterisks in this debug output.
            logger.debug("Appender de correo actualizado: "
                    + "\nHost: " + correoAppender.getSMTPHost()
                    + "\n"
                    + "User: " + correoAppender.getSMTPUsername()
                    + "\n"
                    + "Pass: ****"
                    + "\n"
                    + "From: " + correoAppender.getFrom()
                    + "\n"
                    + "To: " + correoAppender.getTo()
                    + "\n"
                    + "Subject: " + correoAppender.getSubject());
        } else {
            logger.error("No se pudo obtener el appender para enviar emails.");
        }
    }

    /**
     * Pone correctamente la configuración del appender que vuelca
     * toda la información al fichero log de texto.
     * 
     */
    private static void updateRollingFileAppenderConfiguration() {
        Logger rootLogger = Logger.getRootLogger();
        RollingFileAppender ficheroAppender = (RollingFileAppender) rootLogger.getAppender(FICHERO_APPENDER_NAME);
        if (ficheroAppender != null) {
            ficheroAppender.setFile(TALROVAN.FICHERO_LOG);
            // activateOptions opens the new file; without it the appender keeps writing to the
            // file named in the properties.
            ficheroAppender.activateOptions();
            logger.debug("Appender de Fichero actualizado: " + ficheroAppender.getFile() + "\n");
        } else {
            logger.error("No se pudo obtener el appender de fichero.");
        }
    }

    /**
     * Establece el nivel de ejecución del log según el parámetro
     * TALROVAN.DEBUG_LEVEL.
     * 
     */
    private static void updateLoggerLevel() {
        Logger rootLogger = Logger.getRootLogger();
        // Overrides any root level set in the properties file, so on success TALROVAN.DEBUG_LEVEL
        // decides the final level.
        rootLogger.setLevel(getLevel(TALROVAN.DEBUG_LEVEL));
        logger.debug("Establecido el nivel en " + rootLogger.getLevel().toString());
    }

    /**
     * Lee de un fichero la configuración de log4j y la deja lista
     * para su uso.
     * 
     * @param fichero Nombre del fichero con la configuración de log4j.
     */
    public static void configureLogger(String fichero) {
        try {
            InputStream log4jStream;
            
            // The name is resolved as a classpath resource through TALROVAN's class loader, not as
            // a file system path; a missing resource gives null.
            log4jStream = TALROVAN.class.getClassLoader().getResourceAsStream(fichero);
            if (log4jStream == null)
                throw new IOException("no se encuentra " + fichero);
            Properties log4jProperties = new Properties();
            log4jProperties.load(log4jStream);
            log4jStream.close();
            // Must run before the three updates below, which look up the appenders this call
            // creates from the properties.
            PropertyConfigurator.configure(log4jProperties);
            updateSMTPAppenderConfiguration();
            updateRollingFileAppenderConfiguration();
            updateLoggerLevel();
        } catch (IOException e) {
            logger.error(ERROR_PROPERTIES_LOG4J + e.getMessage()
                    + MSJ_CONSOLE_LOGGER);
            // Any IOException, from a missing resource or a failed load, ends here; the updates
            // are skipped and a console appender is added to the root logger.
            BasicConfigurator.configure();
        }
    }

    /**
     * Obtiene el nivel de log correspondiente al texto dado.
     * 
     * @param level Nombre del nivel (FATAL, ERROR, INFO o DEBUG; cualquier otro da WARN)
     * @return Nivel de ejecución para el logger.
     */
    private static Level getLevel(String level) {
        // WARN is the result for any text that does not match exactly, e.g. "info" (case differs),
        // "WARN" itself or "TRACE".
        Level nivel = Level.WARN;

        // level must not be null, since equals is called on it.
        if (level.equals(Level.FATAL.toString())) {
            nivel = Level.FATAL;
        } else if (level.equals(Level.ERROR.toString())) {
            nivel = Level.ERROR;
        } else if (level.equals(Level.INFO.toString())) {
            nivel = Level.INFO;
        } else if (level.equals(Level.DEBUG.toString())) {
            nivel = Level.DEBUG;
        }

        return nivel;
    }
}
