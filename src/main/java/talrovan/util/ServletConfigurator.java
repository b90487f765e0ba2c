package talrovan.util;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

import talrovan.TALROVAN;
import talrovan.io.LoggerHelper;

/**
 * 
 * Configura variables iniciales.
 * 
 */
public class ServletConfigurator extends HttpServlet {

	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		ServletContext application = getServletContext();

		boolean bResultado = true;

		if (application.getInitParameter("ABS_URL_APP_DEPLOY_DIR") == null)
			bResultado = false;
		TALROVAN.PATH_TALROVAN = application.getInitParameter("ABS_URL_APP_DEPLOY_DIR");

		if (TALROVAN.PATH_TALROVAN != null && !TALROVAN.PATH_TALROVAN.endsWith(File.separator)) {
			TALROVAN.PATH_TALROVAN = TALROVAN.PATH_TALROVAN + File.separator;
		}
		TALROVAN.PATH_ASIGNATURAS = TALROVAN.PATH_TALROVAN + TALROVAN.CONTEXT_HTDOCS + File.separator;
		TALROVAN.PATH_TEMPORAL = TALROVAN.PATH_TALROVAN + TALROVAN.CONTEXT_HTDOCS + File.separator + "temp" + File.separator;

		if (application.getInitParameter("FICHERO_LOG") == null)
			bResultado = false;
		TALROVAN.FICHERO_LOG = application.getInitParameter("FICHERO_LOG");

		if (application.getInitParameter("DEBUG_LEVEL") == null)
			bResultado = false;
		TALROVAN.DEBUG_LEVEL = application.getInitParameter("DEBUG_LEVEL");

		// Configuramos el logging
		LoggerHelper.configureLogger("log4j.properties");

	}

	static Logger logger = Logger.getLogger( ServletConfigurator.class );

}
