/*
 * Runs one comparison between two hand-written OpenMath expressions read through StringReaders. s2
 * encodes (x·x)/x and s3 encodes x²/((x+x)−x), and both equal x for any nonzero x.
 */
package talrovan.util.regex.openmath;

import java.io.StringReader;

public class Prueba {
	public static void main(String args[]) throws Exception{
		// s1 encodes divide(sin(1.6), 2), with an OMF decimal and an OMI integer as its leaves.
		String s1="<OMOBJ xmlns=\"http://www.openmath.org/OpenMath\" version=\"2.0\" cdbase=\"http://www.openmath.org/cd\"><OMA><OMS cd=\"arith1\" name=\"divide\"/><OMA><OMS cd=\"transc1\" name=\"sin\"/><OMF dec=\"1.6\"/></OMA><OMI>2</OMI></OMA></OMOBJ>";
		String s2="<OMOBJ xmlns=\"http://www.openmath.org/OpenMath\" version=\"2.0\" cdbase=\"http://www.openmath.org/cd\"><OMA><OMS cd=\"arith1\" name=\"divide\"/><OMA><OMS cd=\"arith1\" name=\"times\"/><OMV name=\"x\"/><OMV name=\"x\"/></OMA><OMV name=\"x\"/></OMA></OMOBJ>";
		String s3="<OMOBJ xmlns=\"http://www.openmath.org/OpenMath\" version=\"2.0\" cdbase=\"http://www.openmath.org/cd\"><OMA><OMS cd=\"arith1\" name=\"divide\"/><OMA><OMS cd=\"arith1\" name=\"power\"/><OMV name=\"x\"/><OMI>2</OMI></OMA><OMA><OMS cd=\"arith1\" name=\"minus\"/><OMA><OMS cd=\"arith1\" name=\"plus\"/><OMV name=\"x\"/><OMV name=\"x\"/></OMA><OMV name=\"x\"/></OMA></OMA></OMOBJ>";
		String s4=null;

		StringReader sr1=new StringReader(s1);
		StringReader sr2=new StringReader(s2);
		StringReader sr3=new StringReader(s3);
		StringReader sr4=new StringReader(s1);
		// Here Comparador takes readers, while PatronOpenMath builds it from strings.
		Comparador cp=new Comparador(sr2,sr3);
		cp.evaluar();
		sr1.close();
		sr2.close();
		sr3.close();
	    sr4.close();
	}
}
