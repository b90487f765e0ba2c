package talrovan.util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import talrovan.TALROVAN;

public class ServletJavaExec extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String script = req.getParameter("SCRIPT");
		String path = req.getParameter("PATH");

		JavaExecResult jr = JavaExec.exec(script, null, path);

		resp.setContentType("text/html");
		PrintWriter out = resp.getWriter();
		out.println("<HTML>" + "<BODY><H2> Resultado de la ejecución </H2>");
		out.println("<TABLE>");
		for (int i = 0; i < jr.getCommands().size(); i++) {
			boolean error = ((Boolean) jr.getErrors().get(i)).booleanValue();
			out.println("<TR><TD>" + TALROVAN.escapeHTMLforHTML((String) jr.getCommands().get(i)) + "</TD>"
					+ "<TD><PRE>" + TALROVAN.escapeHTMLforHTML((String) jr.getStdOuts().get(i)) + "</PRE></TD>"
					+ "<TD>" + TALROVAN.escapeHTMLforHTML((String) jr.getLabels().get(i)) + "</TD>"
					+ "<TD>" + (error ? "ERROR" : "OK") + "</TD></TR>");
		}
		out.println("</TABLE>");
		out.println("</BODY>" + "</HTML>");
		out.close();
	}

	/**
	 * Logger for this class
	 */
	static Logger logger = Logger.getLogger( ServletJavaExec.class );
}
