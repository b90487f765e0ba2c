package talrovan.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.net.SMTPAppender;
import org.junit.After;
import org.junit.Test;

import talrovan.TALROVAN;

public class LoggerHelperTest {

    private String nivel = TALROVAN.DEBUG_LEVEL;

    @After
    public void restaurarNivel() {
        TALROVAN.DEBUG_LEVEL = nivel;
        LoggerHelper.configureLogger("log4j.properties");
    }

    @Test
    public void configuraAppendersYNivel() {
        TALROVAN.DEBUG_LEVEL = "DEBUG";
        LoggerHelper.configureLogger("log4j.properties");
        Logger raiz = Logger.getRootLogger();
        assertEquals(Level.DEBUG, raiz.getLevel());
        assertEquals(TALROVAN.FICHERO_LOG, ((RollingFileAppender) raiz.getAppender("Fichero")).getFile());
        SMTPAppender correo = (SMTPAppender) raiz.getAppender("Correo");
        assertEquals(EmailTALROVAN.EMAIL_IP, correo.getSMTPHost());
        assertEquals(EmailTALROVAN.EMAIL, correo.getTo());
        assertEquals(EmailTALROVAN.EMAIL_USUARIO, correo.getFrom());
    }

    @Test
    public void sinFicheroDeConfiguracionUsaLaConsola() {
        Logger.getRootLogger().removeAllAppenders();
        LoggerHelper.configureLogger("noexiste.properties");
        assertTrue(Logger.getRootLogger().getAllAppenders().nextElement() instanceof ConsoleAppender);
    }

    @Test
    public void nivelDesconocidoDaWarn() {
        TALROVAN.DEBUG_LEVEL = "TRACE";
        LoggerHelper.configureLogger("log4j.properties");
        assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
    }
}
