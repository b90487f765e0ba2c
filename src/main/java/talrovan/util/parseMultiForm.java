package talrovan.util;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 
 * Lee una petición multipart/form-data. Cada fichero recibido se guarda con su nombre en un directorio temporal, y
 * cada campo se anota con su valor (el nombre del fichero para los campos de fichero).
 * 
 */
public class parseMultiForm {

	private Hashtable parametros = new Hashtable();

	private String directorio;

	public parseMultiForm(HttpServletRequest req) throws ServletException {
		directorio = JavaExec.createTempDir();
		try {
			ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
			upload.setHeaderEncoding("UTF-8");
			List items = upload.parseRequest(req);
			for (Iterator i = items.iterator(); i.hasNext();) {
				FileItem item = (FileItem) i.next();
				if (item.isFormField()) {
					parametros.put(item.getFieldName(), item.getString("UTF-8"));
				} else {
					String nombre = new File(item.getName()).getName();
					parametros.put(item.getFieldName(), nombre);
					if (!nombre.equals(""))
						item.write(new File(directorio, nombre));
				}
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	/**
	 * @return Hashtable con el valor de cada campo, o el nombre del fichero recibido en los campos de fichero
	 */
	public Hashtable obtenerParametros() {
		return parametros;
	}

	/**
	 * @return directorio donde se ha guardado cada fichero recibido
	 */
	public String temp() {
		return directorio;
	}
}
