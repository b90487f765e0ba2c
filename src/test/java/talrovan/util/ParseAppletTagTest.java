package talrovan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseAppletTagTest {

    @Test
    public void idSeSustituyePorName() {
        String html = "<p id=\"p1\">x</p>\n"
                    + "<object classid=\"x\" id=\"testTalrovan\" align=\"middle\">"
                    + "<param name=\"movie\" value=\"a.swf\"></object>\n"
                    + "<object classid=\"y\"></object>\n"
                    + "<APPLET code=\"A.class\" ID=miApplet></APPLET>\n"
                    + "<applet code=\"B.class\" width=\"10\"></applet>";
        String esperado = "<p id=\"p1\">x</p>\n"
                    + "<object classid=\"x\" name=\"enunciado\" align=\"middle\">"
                    + "<param name=\"movie\" value=\"a.swf\"></object>\n"
                    + "<object classid=\"y\" name=\"enunciado\"></object>\n"
                    + "<APPLET code=\"A.class\" name=\"enunciado\"></APPLET>\n"
                    + "<applet code=\"B.class\" width=\"10\" name=\"enunciado\"></applet>";
        assertEquals(esperado, ParseAppletTag.replaceObjectId(html));
    }

    @Test
    public void nameSeSustituyePorId() {
        String html = "<object name=\"o\" width=\"2\"><param name=\"movie\" value=\"a\"></object>"
                    + "<object width=\"3\"></object>"
                    + "<Applet NAME=ap code=\"A\"></Applet>"
                    + "<applet code=\"B\"></applet>";
        String esperado = "<object id=\"enunciado\" width=\"2\"><param name=\"movie\" value=\"a\"></object>"
                    + "<object width=\"3\" id=\"enunciado\"></object>"
                    + "<Applet id=\"enunciado\" code=\"A\"></Applet>"
                    + "<applet code=\"B\" id=\"enunciado\"></applet>";
        assertEquals(esperado, ParseAppletTag.replaceObjectName(html));
    }

    @Test
    public void valorConGuionOPuntoSeSustituyeEntero() {
        assertEquals("<object classid=\"x\" name=\"enunciado\" align=\"middle\"></object><applet name=\"enunciado\">",
                     ParseAppletTag.replaceObjectId("<object classid=\"x\" id=\"test-talrovan.v2\" align=\"middle\"></object><applet id=mi-applet>"));
    }
}
