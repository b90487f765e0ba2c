package talrovan.util.regex.openmath;

import java.io.Reader;
import java.util.Hashtable;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Analizador XML que comunica al DocHandler el comienzo y el final del
 * documento y de cada elemento, y el texto completo entre dos etiquetas.
 * El análisis lo hace el parser SAX del JDK, que rechaza las declaraciones
 * DOCTYPE (y con ellas las entidades externas y su expansion).
 */
public class XMLParser {

	public void parse(final DocHandler doc, Reader r) throws Exception {
		DefaultHandler manejador = new DefaultHandler() {
			private StringBuffer texto = new StringBuffer();

			private void volcarTexto() throws SAXException {
				if (texto.length() == 0)
					return;
				String st = texto.toString();
				texto.setLength(0);
				try {
					doc.text(st);
				} catch (Exception e) {
					throw new SAXException(e);
				}
			}

			public void startDocument() throws SAXException {
				try {
					doc.startDocument();
				} catch (Exception e) {
					throw new SAXException(e);
				}
			}

			public void endDocument() throws SAXException {
				volcarTexto();
				try {
					doc.endDocument();
				} catch (Exception e) {
					throw new SAXException(e);
				}
			}

			public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
				volcarTexto();
				Hashtable h = new Hashtable();
				for (int i = 0; i < atts.getLength(); i++)
					h.put(atts.getQName(i), atts.getValue(i));
				try {
					doc.startElement(qName, h);
				} catch (Exception e) {
					throw new SAXException(e);
				}
			}

			public void endElement(String uri, String localName, String qName) throws SAXException {
				volcarTexto();
				try {
					doc.endElement(qName);
				} catch (Exception e) {
					throw new SAXException(e);
				}
			}

			public void characters(char[] ch, int start, int length) {
				texto.append(ch, start, length);
			}
		};
		SAXParserFactory factoria = SAXParserFactory.newInstance();
		factoria.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factoria.newSAXParser().parse(new InputSource(r), manejador);
	}
}
