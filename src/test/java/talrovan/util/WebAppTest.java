package talrovan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import talrovan.TALROVAN;

/**
 * La aplicación web arrancada en un Jetty embebido con el web.xml del proyecto; sus parámetros apuntan a una
 * carpeta temporal.
 */
public class WebAppTest {

    private static final String LIMITE = "limiteDePrueba";

    private static Server servidor;
    private static File raiz;
    private static String puerto;

    @BeforeClass
    public static void arrancar() throws Exception {
        raiz = File.createTempFile("talrovan", "");
        raiz.delete();
        raiz.mkdirs();
        File parametros = new File(raiz, "override-web.xml");
        escribir(parametros, ("<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">"
                + parametro("ABS_URL_APP_DEPLOY_DIR", raiz.getPath())
                + parametro("FICHERO_LOG", raiz.getPath() + "/talrovan.log")
                + parametro("DEBUG_LEVEL", "INFO") + "</web-app>").getBytes("UTF-8"));

        servidor = new Server(0);
        WebAppContext aplicacion = new WebAppContext("src/main/webapp", "/talrovan");
        aplicacion.setOverrideDescriptor(parametros.getPath());
        servidor.setHandler(aplicacion);
        servidor.start();
        puerto = "" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void parar() throws Exception {
        servidor.stop();
    }

    @Test
    public void configuraRutasYNivelDeLog() throws Exception {
        String deploy = raiz.getPath() + File.separator;
        assertEquals(deploy, TALROVAN.PATH_TALROVAN);
        assertEquals(deploy + "talrovan.htdocs/", TALROVAN.PATH_ASIGNATURAS);
        assertEquals(deploy + "talrovan.htdocs/temp/", TALROVAN.PATH_TEMPORAL);
        assertEquals("INFO", TALROVAN.DEBUG_LEVEL);

        Logger.getLogger(WebAppTest.class).info("mensaje de prueba INFO");
        Logger.getLogger(WebAppTest.class).debug("mensaje de prueba DEBUG");
        String log = leer(new File(TALROVAN.FICHERO_LOG));
        assertTrue(log.indexOf("mensaje de prueba INFO") != -1);
        assertTrue(log.indexOf("mensaje de prueba DEBUG") == -1);
    }

    @Test
    public void subeFicherosRenombraYDescomprime() throws Exception {
        String respuesta = subir("PATH", "curso/tema", "NAME", "saludo.txt", "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.indexOf("OK curso/tema/saludo.txt") != -1);
        assertEquals("hola", leer(new File(TALROVAN.PATH_ASIGNATURAS + "curso/tema/saludo.txt")));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(zip);
        zos.putNextEntry(new ZipEntry("dentro/"));
        zos.putNextEntry(new ZipEntry("dentro/a.txt"));
        zos.write("del zip".getBytes());
        zos.close();
        respuesta = subir("PATH", "curso", null, null, "FILE1", "paquete.zip", zip.toByteArray());
        assertTrue(respuesta.indexOf("FICHERO DESCOMPRIMIDO") != -1);
        assertEquals("del zip", leer(new File(TALROVAN.PATH_ASIGNATURAS + "curso/dentro/a.txt")));

        respuesta = subir("PATH", "curso", "checkFileName", "true", "FILE", "canción 1.txt", "x".getBytes());
        assertTrue(new File(TALROVAN.PATH_ASIGNATURAS + "curso/cancion_1.txt").exists());

        respuesta = subir("URL", "http://localhost/vuelta", null, null, "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.indexOf("ERROR1") != -1);
        assertTrue(respuesta.startsWith("http://localhost/vuelta?PATH=null&NAME=hola.txt&out=ERROR1"));
    }

    @Test
    public void subidaQueNoPuedeHacerseNoSeDaPorBuena() throws Exception {
        String respuesta = subir("PATH", "../fuera", null, null, "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.indexOf("ERROR2: ../fuera/hola.txt") != -1);
        assertFalse(new File(raiz, "fuera/hola.txt").exists());

        new File(TALROVAN.PATH_ASIGNATURAS + "curso/carpeta").mkdirs();
        respuesta = subir("PATH", "curso", "NAME", "carpeta", "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.indexOf("ERROR3: curso/carpeta") != -1);

        respuesta = subir("PATH", "curso", "NAME", "<i>.txt", "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.indexOf("OK curso/&lt;i&gt;.txt<BR>") != -1);

        respuesta = subir("URL", "http://otro.example/vuelta", "PATH", "curso", "FILE", "hola.txt", "hola".getBytes());
        assertTrue(respuesta, respuesta.startsWith("<HTML>"));
    }

    @Test
    public void clienteDeLineaDeComandosSubeTmpKk() throws Exception {
        String contenido = "kk " + System.currentTimeMillis();
        escribir(new File("/tmp/kk"), contenido.getBytes());
        UploadFileClient.main(new String[] { "localhost", puerto });
        assertEquals(contenido, leer(new File(TALROVAN.PATH_TEMPORAL + "fichero")));
    }

    @Test
    public void ejecutaUnGuionDeComprobacion() throws Exception {
        String guion = "echo hola -> hola -> bien : mal\nls noexiste";
        String cuerpo = "PATH=curso&SCRIPT=" + URLEncoder.encode(guion, "UTF-8");
        HttpURLConnection conexion = conectar("/talrovan/exec/JavaExecServlet", "application/x-www-form-urlencoded");
        conexion.getOutputStream().write(cuerpo.getBytes());
        String respuesta = leer(conexion.getInputStream());
        assertTrue(respuesta.indexOf("<TD>echo hola</TD><TD><PRE>hola</PRE></TD><TD>bien</TD><TD>OK</TD>") != -1);
        assertTrue(respuesta.indexOf("<TD>ls noexiste</TD>") != -1);
        assertTrue(respuesta.indexOf("<TD>ERROR</TD>") != -1);
    }

    /**
     * Envía un formulario multipart al servlet de subida: dos campos (si tienen nombre) y un fichero. Devuelve la
     * página de respuesta o, si la hay, la dirección de la redirección.
     */
    private static String subir(String campo1, String valor1, String campo2, String valor2, String campoFichero,
            String fichero, byte[] contenido) throws Exception {
        HttpURLConnection conexion = conectar("/talrovan/upload/UploadFileServlet",
                "multipart/form-data; boundary=" + LIMITE);
        conexion.setInstanceFollowRedirects(false);
        OutputStream out = conexion.getOutputStream();
        String[] campos = { campo1, valor1, campo2, valor2 };
        for (int i = 0; i < campos.length; i += 2)
            if (campos[i] != null)
                out.write(("--" + LIMITE + "\r\nContent-Disposition: form-data; name=\"" + campos[i] + "\"\r\n\r\n"
                        + campos[i + 1] + "\r\n").getBytes("UTF-8"));
        out.write(("--" + LIMITE + "\r\nContent-Disposition: form-data; name=\"" + campoFichero + "\"; filename=\""
                + fichero + "\"\r\n\r\n").getBytes("UTF-8"));
        out.write(contenido);
        out.write(("\r\n--" + LIMITE + "--\r\n").getBytes());
        if (conexion.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
            return conexion.getHeaderField("Location");
        return leer(conexion.getInputStream());
    }

    private static HttpURLConnection conectar(String ruta, String tipo) throws Exception {
        HttpURLConnection conexion = (HttpURLConnection) new URL("http://localhost:" + puerto + "/talrovan" + ruta)
                .openConnection();
        conexion.setDoOutput(true);
        conexion.setRequestProperty("Content-Type", tipo);
        return conexion;
    }

    private static String parametro(String nombre, String valor) {
        return "<context-param><param-name>" + nombre + "</param-name><param-value>" + valor
                + "</param-value></context-param>";
    }

    private static void escribir(File f, byte[] contenido) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        out.write(contenido);
        out.close();
    }

    private static String leer(File f) throws Exception {
        return leer(new java.io.FileInputStream(f));
    }

    private static String leer(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1)
            bytes.write(c);
        in.close();
        return bytes.toString("UTF-8").trim();
    }
}
