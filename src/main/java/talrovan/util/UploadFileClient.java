package talrovan.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import talrovan.TALROVAN;

/**
 * 
 * Simple cliente para realizar una subida (upload) a través de http. <br>
 * La petición se codifica en el cuerpo en multipart-form-data, con el path de destino en el servidor y el archivo.
 * 
 * El código asociado al proceso servidor es un servlet de nombre UploadFileServlet.
 * 
 * <code> http://host:port/talrovan/talrovan/upload/UploadFileServlet</code>
 * 
 * 
 */
public class UploadFileClient {

	public String HOST = "upload.example";
	public String PORT = "80";
	public String SERVLET = "talrovan/talrovan/upload/UploadFileServlet";
	private static String FILE_PATH = "";

	private OutputStream outStream = null;

	public UploadFileClient() {
	}

	private void write(String st) throws IOException {
		outStream.write(st.getBytes());
	}

	public void upload() {
		URL url = null;
		URLConnection conexServlet = null;
		String boundary = "--AaB03x";

		try {
			// STEP 1: Connecting to the server
			url = new URL("http://" + this.HOST + ":" + this.PORT + "/" + this.SERVLET);
			conexServlet = url.openConnection();
			conexServlet.setDoOutput(true);
			conexServlet.setDoInput(true);

			conexServlet.setUseCaches(false);

			conexServlet.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			outStream = conexServlet.getOutputStream();

			// Nombre
			write("--" + boundary + "\r\n");
			write("content-disposition: form-data; name=\"nombre\" \r\n");
			write("\r\n");
			write("Usuario Prueba" + "\r\n");

			// PATH
			write("--" + boundary + "\r\n");
			write("content-disposition: form-data; name=\"PATH\" \r\n");
			write("\r\n");
			write(FILE_PATH + "\r\n");

			// FILE
			write("--" + boundary + "\r\n");
			write("content-disposition: form-data; name=\"FILE\"; filename=\"fichero\"\r\n");
			write("Content-Type: text/plain\r\n");
			write("\r\n");
			uploadFile(outStream);

			write("\r\n--" + boundary + "--\r\n");

			getAnswer(conexServlet);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void uploadFile(OutputStream out) throws IOException {
		File file = new File("/tmp/kk");
		FileInputStream fis = new FileInputStream(file);
		try {
			while (fis.available() > 0) {
				int ch = fis.read();
				out.write(ch);
			}
		} finally {
			fis.close();
		}
	}

	public String getAnswer(URLConnection conex) {
		String cad = "";
		BufferedReader reciboDelServlet = null;

		try {
			reciboDelServlet = new BufferedReader(new InputStreamReader(conex.getInputStream()));
			String line;
			while (null != (line = reciboDelServlet.readLine()))
				cad += line;
			reciboDelServlet.close();
		} catch (IOException ioex) {
		}

		return cad;
	}

	public static void main(String[] argv) {
		FILE_PATH = TALROVAN.PATH_TEMPORAL;
		UploadFileClient ufc = new UploadFileClient();
		if (argv.length > 0)
			ufc.HOST = argv[0];
		if (argv.length > 1)
			ufc.PORT = argv[1];
		ufc.upload();
	}

}
