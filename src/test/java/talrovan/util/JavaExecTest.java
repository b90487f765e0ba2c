package talrovan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import talrovan.TALROVAN;

public class JavaExecTest {

    @Before
    public void carpetaDeAsignaturas() throws Exception {
        File raiz = File.createTempFile("asignaturas", "");
        raiz.delete();
        TALROVAN.PATH_ASIGNATURAS = raiz.getPath() + File.separator;
        TALROVAN.PATH_TEMPORAL = TALROVAN.PATH_ASIGNATURAS + "temp" + File.separator;
        JavaExec.createDir(TALROVAN.PATH_ASIGNATURAS + "curso");
    }

    private static JavaExecResult ejecutar(String guion) {
        return JavaExec.exec(guion, null, "curso");
    }

    @Test
    public void comparaLaSalidaConCadaPatron() {
        JavaExecResult r = ejecutar("echo abc123 -> abc[0-9]+\n"
                + "@PatronJava\necho abc -> a.c\n"
                + "@Correspondencia : true\necho HOLA -> hola\n"
                + "@PatronTalrovan\necho abc -> a(b|x)c\n"
                + "@PatronOpenMath\necho &lst;OMOBJ&sp;version&eq;&cd;2.0&cd;&grt;&lst;OMA&grt;&lst;OMS&sp;name&eq;&cd;plus&cd;/&grt;"
                + "&lst;OMV&sp;name&eq;&cd;x&cd;/&grt;&lst;OMV&sp;name&eq;&cd;x&cd;/&grt;&lst;/OMA&grt;&lst;/OMOBJ&grt;"
                + " -> <OMOBJ><OMA><OMS name=\"times\"/><OMI>2</OMI><OMV name=\"x\"/></OMA></OMOBJ>");
        assertEquals(Arrays.asList(new Boolean[] { Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
                Boolean.FALSE }), r.getErrors());

        assertTrue(ejecutar("@Correspondencia\necho HOLA -> hola").getError());
        assertTrue(ejecutar("@PatronTalrovan\necho abd -> a(b|x)c").getError());
        assertTrue(ejecutar("echo abc -> ab").getError());
    }

    @Test
    public void resultadoEsperadoSignoYEtiquetas() {
        assertFalse(ejecutar("ls noexiste -> *").getError());
        assertFalse(ejecutar("true").getError());
        assertTrue(ejecutar("echo algo").getError());
        assertFalse(ejecutar("echo a <> b").getError());
        assertTrue(ejecutar("echo a <> a").getError());
        assertEquals("bien", ejecutar("echo si -> si -> bien : mal").getLabel());
        assertEquals("mal", ejecutar("echo no -> si -> bien : mal").getLabel());
        assertEquals("mal", ejecutar("echo no -> si -> bien :mal").getLabel());
        assertEquals("bien", ejecutar("echo si -> si -> bien:").getLabel());
    }

    @Test
    public void trasUnErrorParaSaltaOContinua() {
        String resto = "echo dos -> dos\n@OnError continuar\necho tres -> tres";
        assertEquals(1, ejecutar("echo uno -> otro\n" + resto).getCommands().size());
        assertEquals(Arrays.asList(new String[] { "echo uno", "echo tres" }),
                ejecutar("@OnError saltar\necho uno -> otro\n" + resto).getCommands());
        assertEquals(Arrays.asList(new String[] { "echo uno", "echo dos", "echo tres" }),
                ejecutar("@OnError continuar\necho uno -> otro\n" + resto).getCommands());
    }

    @Test
    public void preprocesaForYRedirigeConLaShell() {
        JavaExecResult r = ejecutar("for f in uno dos\ndo\necho $f -> *\ndone");
        assertEquals(Arrays.asList(new String[] { "echo uno", "echo dos" }), r.getCommands());

        r = ejecutar("echo hola > salida.txt\ncat < salida.txt -> hola");
        assertFalse(r.getError());
        assertEquals("hola", r.getStdOut());
    }

    @Test
    public void comandoQueNoArrancaOExcedeElTiempo() {
        assertEquals("IO ERROR", ejecutar("comandoquenoexiste").getStdOut());
        assertEquals("TIMEOUT ERROR", ejecutar("sleep 30").getStdOut());
        assertTrue(ejecutar("seq 1 100000 -> *").getStdOut().endsWith("\n99999\n100000"));
    }

    @Test
    public void ficherosDelCurso() {
        assertEquals("", JavaExec.setFileContent("curso/a", "f.txt", "linea\n"));
        assertEquals("linea\n", JavaExec.getFileContent("curso/a", "f.txt"));
        assertTrue(JavaExec.getFileContent("curso/a", "no.txt").startsWith("ERROR"));

        JavaExec.createDir(TALROVAN.PATH_ASIGNATURAS + "copia");
        assertTrue(JavaExec.copy(TALROVAN.PATH_ASIGNATURAS + "curso", "copia"));
        assertEquals("linea\n", JavaExec.getFileContent("copia/a", "f.txt"));
        JavaExec.createDir(TALROVAN.PATH_ASIGNATURAS + "vacia");
        assertTrue(JavaExec.copy(TALROVAN.PATH_ASIGNATURAS + "vacia", "copia"));

        assertTrue(JavaExec.delete("copia"));
        assertFalse(new File(TALROVAN.PATH_ASIGNATURAS + "copia").exists());

        String temporal = JavaExec.createTempDir();
        assertNotNull(temporal);
        assertTrue(temporal.startsWith(TALROVAN.PATH_TEMPORAL) && new File(temporal).isDirectory());
    }
}
