package talrovan.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import talrovan.TALROVAN;

/**
 * 
 * Servlet para subir un archivo. Utiliza multipart-mime. Los archivos zip recibidos se descomprimen en el directorio
 * de destino.
 * 
 */
public class ServletUploadFile extends HttpServlet {

	private String sDate = "";

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		parseMultiForm pMF = new parseMultiForm(req);

		Hashtable parametros = pMF.obtenerParametros();

		String returnURL = (String) parametros.get("URL");
		String returnURLParam = "";
		// Solo se redirige a direcciones del mismo servidor
		try {
			if (returnURL != null && !new URL(new URL(req.getRequestURL().toString()), returnURL).getHost().equals(req.getServerName()))
				returnURL = null;
		} catch (MalformedURLException e) {
			returnURL = null;
		}

		boolean checkFileName = false; // Quitar acentos y espacios
		String stCheckFileName = (String) parametros.get("checkFileName");
		if (stCheckFileName != null && (stCheckFileName.equals("true") || stCheckFileName.equals("1")))
			checkFileName = true;

		String debug = "";

		for (Enumeration e = parametros.keys(); e.hasMoreElements();) {
			String element = (String) e.nextElement();
			logger.debug("UploadFileServlet.doPost element=" + element);

			if (element.startsWith("FILE")) {
				String sufijo = element.substring(4);

				String fZip = null;
				String filename = (String) parametros.get(element);
				String fileRename = (String) parametros.get("NAME" + sufijo);
				if (fileRename == null || fileRename.equals(""))
					fileRename = filename;

				if (checkFileName)
					fileRename = quitarAcentosEspacios(fileRename);

				returnURLParam += "&NAME" + sufijo + "=" + URLEncoder.encode(fileRename, "UTF-8");

				String path = (String) parametros.get("PATH");
				logger.debug("UploadFileServlet.doPost filename=" + filename);
				logger.debug("UploadFileServlet.doPost TALROVAN.PATH_ASIGNATURAS=" + TALROVAN.PATH_ASIGNATURAS);

				String relativePath = path;
				if (filename != null && !filename.equals("") && path != null && !path.equals("")) {
					if (!path.startsWith(TALROVAN.PATH_ASIGNATURAS)) {
						relativePath = path;
						path = TALROVAN.PATH_ASIGNATURAS + path;
					}
					// El fichero debe quedar dentro del directorio de asignaturas
					if (new File(path, fileRename).getCanonicalPath().startsWith(new File(TALROVAN.PATH_ASIGNATURAS).getCanonicalPath() + File.separator)) {
						relativePath = path.substring(TALROVAN.PATH_ASIGNATURAS.length(), path.length());
						try {
							File fileDir = new File(path);
							if (!fileDir.exists())
								if (!fileDir.mkdirs())
									throw new Exception();

							File f = new File(pMF.temp() + File.separator + filename);
							File fAux = new File(path + File.separator + fileRename);

							FileInputStream fis = new FileInputStream(f);
							copy(fis, fAux);

							if (fis != null)
								fis.close();

							f = fAux;

							if (f.getName().endsWith("zip")) {
								fZip = path + File.separator + fileRename;
							}

							debug += "OK " + TALROVAN.escapeHTMLforHTML(relativePath + File.separator + fileRename) + "<BR>";
						} catch (Exception exc) {
							debug += "ERROR3: " + TALROVAN.escapeHTMLforHTML(relativePath + File.separator + fileRename) + "<BR>";
						}
					} else {
						debug += "ERROR2: " + TALROVAN.escapeHTMLforHTML(relativePath + File.separator + fileRename) + "<BR> -- Directorio no autorizado<BR>";
					}
				} else
					debug += "ERROR1: " + TALROVAN.escapeHTMLforHTML(relativePath + File.separator + fileRename) + "<BR>";

				if (fZip != null) {
					unpackZip(fZip, path + File.separator);
					debug += "FICHERO DESCOMPRIMIDO <BR>";
				}
			}
		}

		if (returnURL != null && !returnURL.equals("")) {
			String path = (String) parametros.get("PATH");
			if (returnURL.indexOf("?") == -1)
				returnURL += "?PATH=" + URLEncoder.encode(String.valueOf(path), "UTF-8");
			else
				returnURL += "&PATH=" + URLEncoder.encode(String.valueOf(path), "UTF-8");

			returnURL += returnURLParam;

			returnURL += "&out=" + URLEncoder.encode(debug, "UTF-8");

			try {
				resp.sendRedirect(TALROVAN.encodeURL(resp, returnURL));
			} catch (IOException e) {
			}
		} else {
			PrintWriter out = null;
			try {
				out = resp.getWriter();
			} catch (IOException io) {
			}

			resp.setContentType("text/html");
			long now = System.currentTimeMillis();
			resp.setDateHeader("Date", now);
			resp.setHeader("Cache-Control", "max-age=0");
			resp.setDateHeader("Expires", 0);
			resp.setDateHeader("Last-Modified", now);

			out.println("<HTML>" + "<BODY><H2> Fichero(s) recibido(s) </H2>");
			out.println(debug);
			out.println("</BODY>" + "</HTML>");

			out.close();
		}
	}

	public void unpackZip(String file, String destDir) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		ZipInputStream zip = new ZipInputStream(in);
		ZipEntry entry;
		String destRoot = new File(destDir).getCanonicalPath() + File.separator;
		try {
			while ((entry = zip.getNextEntry()) != null) {
				String name = entry.getName();
				File destFile = new File(destDir, name);
				// Se ignoran las entradas que quedarían fuera del directorio de destino
				if (!destFile.getCanonicalPath().startsWith(destRoot))
					continue;
				// Las entradas de directorio solo crean el directorio
				if (entry.isDirectory()) {
					destFile.mkdirs();
					continue;
				}
				File destParent = destFile.getParentFile();
				if (!destParent.isDirectory()) {
					if (!destParent.mkdirs()) {
						throw new IOException("Cannot create directory '" + destParent + "'");
					}
				}

				copy(zip, destFile);
			}
		} finally {
			zip.close();
		}
	}

	private void copy(InputStream zipIn, File destFile) throws IOException {
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(destFile);
			int c;
			while ((c = zipIn.read()) != -1) {
				out.write(c);
			}
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Quitar acentos y espacios. Las vocales acentuadas o con diéresis, ñÑ y çÇ se sustituyen por su letra sin
	 * acento, y ß por ss. Se conservan a-zA-Z0-9, '-', '.', '_' y los caracteres 150 y 151; sustituye por _ todo lo
	 * demás.
	 */
	public String quitarAcentosEspacios(String sIn) {
		String sOut = "";

		for (int j = 0; j < sIn.length(); j++) {
			int chr = (int) sIn.charAt(j);

			if (chr == 225 || chr == 228) // áä
				sOut += "a";
			else if (chr == 233 || chr == 235) // éë
				sOut += "e";
			else if (chr == 237 || chr == 239) // íï
				sOut += "i";
			else if (chr == 243 || chr == 246) // óö
				sOut += "o";
			else if (chr == 250 || chr == 252) // úü
				sOut += "u";
			else if (chr == 193 || chr == 196) // ÁÄ
				sOut += "A";
			else if (chr == 201 || chr == 203) // ÉË
				sOut += "E";
			else if (chr == 205 || chr == 207) // ÍÏ
				sOut += "I";
			else if (chr == 211 || chr == 214) // ÓÖ
				sOut += "O";
			else if (chr == 218 || chr == 220) // ÚÜ
				sOut += "U";
			else if (chr == 241) // ñ
				sOut += "n";
			else if (chr == 209) // Ñ
				sOut += "N";
			else if (chr == 231) // ç
				sOut += "c";
			else if (chr == 199) // Ç
				sOut += "C";
			else if (chr == 223) // ß
				sOut += "ss";
			else if (chr == 45 || chr == 46 || chr == 95 || chr == 150 || chr == 151) // - . _ y caracteres 150, 151
				sOut += sIn.charAt(j);
			else if (((chr >= 48) && (chr <= 57)) || ((chr >= 65) && (chr <= 90)) || ((chr >= 97) && (chr <= 122)))
				sOut += sIn.charAt(j);
			else
				sOut += "_";
		}
		return sOut;
	}

	/**
	 * Logger for this class
	 */
	static Logger logger = Logger.getLogger( ServletUploadFile.class );
}
