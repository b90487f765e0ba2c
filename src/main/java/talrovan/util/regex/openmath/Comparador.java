package talrovan.util.regex.openmath;

import java.io.Reader;
import java.io.StringReader;

import talrovan.TALROVAN;

public class Comparador {

	//resultado evaluacion 1
	private double res1;

	//resultado evaluacion 2
	private double res2;

	//margen de tolerancia de error
	private double error=(float)0.1;

	//manejador del SAXParser de la expresion1
	private Manejador m1 = new Manejador();

	//manejador del SAXParser de la expresion2
	private Manejador m2 = new Manejador();
	
	//Expresiones originales
	private String s1,s2;	
	/**
	 * Construye un comparador a partir de dos cadenas Unicode
	 * 
	 * @param strInput1 Unicode String 1
	 * @param strInput2 Unicode String 2
	 * @throws Exception declared by the constructor
	 */
	public Comparador(String strInput1, String strInput2) throws Exception{
		this(new StringReader(strInput1),new StringReader(strInput2));
		s1=strInput1;
		s2=strInput2;
	}
	/**
	 * Construye un comparador a partir de dos flujos de datos Unicode
	 * 
	 * @param input1 the character input stream 1
	 * @param input2 the character input stream 2
	 * @throws Exception declared by the constructor; parsing errors are ignored
	 */
	public Comparador(Reader input1,Reader input2)throws Exception {	
		//se guardan los textos para la comparacion sintactica
		s1=leer(input1);
		s2=leer(input2);
		try{
			XMLParser parser = new XMLParser();
			parser.parse(m1,new StringReader(s1));
		} catch(Exception ignore) { 
			// A null formula makes evaluar fall back to comparing the raw texts.
			m1.formula=null; //no se pudo parsear bien la formula1
		}
		
		try{
			XMLParser parser = new XMLParser();
			parser.parse(m2,new StringReader(s2));
		} catch(Exception ignore){
			m2.formula=null; //no se pudo parsear bien la formula2
			}	

	}

	//texto completo de un flujo
	private static String leer(Reader r) throws java.io.IOException{
		StringBuffer sb=new StringBuffer();
		// Reads one char at a time until read() returns -1 at end of stream.
		for (int c=r.read(); c!=-1; c=r.read()) sb.append((char)c);
		return sb.toString();
	}
		
	public boolean evaluar(){
		boolean iguales=true;
		boolean igualdadSintactica = false;
		int numEval=0;
		if (m1.formula == null || m2.formula == null) 
			igualdadSintactica = true;
		else
			for (int i=0; i<10; i++){
				try{
					res1=m1.evaluar();
					try{
						res2=m2.evaluar();
						// Absolute tolerance, so 3.05 and 3.14 count as equal but 3.0 and 3.2 do
						// not.
						boolean igualesTemp = Math.abs(res1-res2)<=error;
						// A single mismatching round makes the whole result false.
						iguales=iguales &&igualesTemp;
						//nuevos valores aleatorios para las variables
						Variables.InstanciaVariables().darValores();
						// Only rounds where both sides evaluated are counted; a failed round skips
						// darValores, so the variables keep their values.
						numEval++;
					} catch(Exception ignore){}
				} catch (Exception ignore){}
		}
		// If no round succeeded, compare the texts instead.
		if (numEval==0)igualdadSintactica=true;
		if (igualdadSintactica){
			//quitar retornos de carro
			s1=TALROVAN.replaceString(s1,"\n","");
			s1=TALROVAN.replaceString(s1,"\r","");
			s2=TALROVAN.replaceString(s2,"\n","");
			s2=TALROVAN.replaceString(s2,"\r","");
			// Replaces any numeric result; ignores case and line breaks, but not spaces.
			iguales = s1.equalsIgnoreCase(s2);	
		}
		return iguales;
	}
}
