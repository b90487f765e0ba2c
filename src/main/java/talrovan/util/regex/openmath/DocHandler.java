package talrovan.util.regex.openmath;

import java.util.Hashtable;

/**
  * Callbacks for SAXStyle parsing.  Client applications should
  * implement this interface to handle notification of the start
  * and end of document, elements, and cdata.
  */

public interface DocHandler { 

    /**
      * Method called at the beginning of document parsing.
      *
      * @throws Exception Any SAX exception, possibly wrapping another exception.
      * @see org.xml.sax.SAXException
      */
    void startDocument() throws Exception;

    /**
      * Method called at the end of document parsing.
      *
      * @throws Exception Any SAX exception, possibly wrapping another exception.
      * @see org.xml.sax.SAXException
      */
    void endDocument() throws Exception;

    /**
      * Method called at the start of each element's parsing, it provides
      * the name of the element and a Hashtable with its attribute
      * names and values.
      *
      * @param name the element's tag name.
      *
      * @param h hashtable containing all attributes of the tag.
      * Items consits of (attrName, attrValue) always of type (String, String)
      *
      * @throws Exception Any SAX exception, possibly wrapping another exception.
      * @see org.xml.sax.SAXException
      */
    void startElement(String name, Hashtable h) throws Exception;

    /**
      * Method called at the end of each element's parsing.
      *
      * @throws Exception Any SAX exception, possibly wrapping another exception.
      * @see org.xml.sax.SAXException
      */
    void endElement(String name) throws Exception; 
    
    /**
      * Method called for the text content of an element.
      *
	  * @param str text
      * @throws Exception Any SAX exception, possibly wrapping another exception.
      * @see org.xml.sax.SAXException
      */
	void text(String str) throws Exception; 

}
