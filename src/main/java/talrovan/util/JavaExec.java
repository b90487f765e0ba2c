package talrovan.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import talrovan.TALROVAN;
import talrovan.util.exec.InterruptScheduler;
import talrovan.util.exec.TimeoutException;
import talrovan.util.regex.Correspondencia;
import talrovan.util.regex.ExpresionRegular;
import talrovan.util.regex.JavaPattern;
import talrovan.util.regex.OpenMathPattern;
import talrovan.util.regex.Patron;

/**
  * Wrapper class for Java Runtime.exec method which provides some support to
  *  readable and easy way to deal with the OS shell command line.
  * The method JavaExecResult exec( String script, String[] envp, String baseDir )
  *  is the main part. Briefly, the script format is:<br>
  *   1) '@Tipo label : variable = valor' to declare some special argument<br>
  *   2) 'command parameters' or  'command parameters source destination' to
  *         execute an OS command<br>
  *   3) 'command parameters -&gt; match' to execute an OS command and compare
  *      result with another command, with a regular expression, with a statement
  *      in Java regular syntax (default option) or with a OpenMath document (if
  *      match is "*" the command is always accepted; without match the command
  *      is accepted when it produces no output); note that command must follow
  *      standard shell sintaxis except for redirection: ./command &gt; file &lt; file.<br>
  *   4) 'command parameters -&gt; match -&gt; labelTrue : labelFalse' to complete
  *      parts 2 and 3 with optional label to show.<br>
  * Before to be compiled filter for statements in 'for' sentences is applied.
  */
public class JavaExec{

   /** Log4j object to logging */
   protected static Logger logger = Logger.getLogger(JavaExec.class);

   /** message returned when the command is empty */
   protected static final String IAEERROR_MSG     = "NO COMMAND ERROR";
   /** message returned when the command cannot be executed */
   protected static final String IOERROR_MSG      = "IO ERROR";
   /** message returned on any other failure */
   protected static final String FATALERROR_MSG   = "FATAL ERROR";
   /** message returned when the command exceeds the timeout */
   protected static final String TIMEOUT_MSG	= "TIMEOUT ERROR";
   /** default timeout */
   protected static final long TIMEOUT   = 10000L;
   /** matching plugin: 1 Correspondencia, 2 ExpresionRegular, 3 JavaPattern,
       4 OpenMathPattern, any other value java.util.regex full match */
   protected int plugin          = TALROVAN.PATRON_JAVA;
   /** if true expresion source is in a file path | otherwise it is in source */
   protected boolean fromFile    = false;
   /** when false stop execution after error, otherwise continues */
   protected boolean continueOnError = false;
   /** when false execution of any command is omitted after the first one return
       an error */
   protected boolean executeOnError = false;
   /** option[0]: if true mapping ignore character case, otherwise is case sensitive
       option[1]: if true mapping ignore spain accents, otherwise not
       option[2]: if true mapping ignore signs, otherwise not
       option[3]: if true empty chars are removed from source and result
   */
   protected boolean option[]      = { false, false, false, false }  ;

   /**
     * Execute an OS command. If timeout exceeded returns TIMEOUT_MSG.
     * @param command The OS command to execute
     * @param envp String array of environment variables
     * @param baseDir Base path to work in
     * @param timeout Maximun time to interrrupt the command
     * @return standard error of the command, or its standard output when
     *         standard error is empty, or an error message
     */
   public String execute(String command, String[] envp, String baseDir, long timeout){

      // get configuration variables
      if ( timeout <= 0L ) timeout = Long.MAX_VALUE;
      // A path already starting with TALROVAN.PATH_ASIGNATURAS is left as is, so the prefix is
      // never doubled.
      if ( baseDir != null && !baseDir.startsWith(TALROVAN.PATH_ASIGNATURAS) )
           baseDir = TALROVAN.PATH_ASIGNATURAS + baseDir;

      String output  = "";
      File dir = null;
      try{
	dir = new File( baseDir );
	// If the base dir is missing or not a directory, dir stays null and the process runs in this
	// JVM's working directory.
	if ( !dir.isDirectory() ) dir = null;
      }catch(Exception e){
	dir = null;
      }
      // execute command or a script
      if ( command.startsWith("./") )
        command = baseDir + "/" + command.substring(2);

      // execute a command
      try{
        Process p;
        // Runtime.exec splits the string on whitespace and starts the program directly, without a
        // shell, so '<' and '>' would reach the program as plain arguments. Any command containing
        // either character is handed whole to cmd /c or /bin/sh -c instead.
        if ( command.indexOf('<') == -1 && command.indexOf('>') == -1) {
          p = Runtime.getRuntime().exec( command, envp, dir);
        } else {
          String[] shellcommands = new String[3];
          String osName = System.getProperty("os.name");
          if (osName != null && osName.startsWith("Windows")) {
              shellcommands[0] = "cmd";
              shellcommands[1] = "/c";
          } else {
            shellcommands[0] = "/bin/sh";
            shellcommands[1] = "-c";
          }
          shellcommands[2] = command;
          p = Runtime.getRuntime().exec( shellcommands, envp, dir);
        }
        // standard error and output are read while the process runs,
        // so it never blocks writing to a full pipe
        Lector error  = new Lector( p.getErrorStream() );
        Lector salida = new Lector( p.getInputStream() );
        // pass the process to an InterruptScheduler
        Timer timer = new Timer();
        // With the Long.MAX_VALUE used for a non-positive timeout, this effectively never fires.
        // The timer is cancelled in finally, so a wait that ended normally is not interrupted
        // later.
        timer.schedule(new InterruptScheduler(Thread.currentThread()), timeout);
        try {
          // wait for the process to exit and its streams to be read
          // this will be interrupted if the timeout elapses
          p.waitFor();
          // Joining the readers after waitFor ensures both streams were read to end of file before
          // their text is taken, since the process can exit while its last output is still in the
          // pipe.
          error.join();
          salida.join();
        } catch (InterruptedException ie) {
          // process has not exited
          p.destroy();
          throw new TimeoutException(command + "did not return after " + timeout +
            " milliseconds");
        }finally {
          // otherwise we're done waiting, don't execInterruptor
          timer.cancel();
        }

        // Standard error is returned first
        output = error.texto.toString();
        // if standard error is an empty string, standard output is returned
        if ( output.equals("") ) output = salida.texto.toString();

      }catch( java.lang.IllegalArgumentException iae ){
	      // Runtime.exec raises this for an empty command string.
	      output = IAEERROR_MSG;
      }catch( java.io.IOException e ){
	       output = IOERROR_MSG;
      }catch ( TimeoutException tei ){
         output = TIMEOUT_MSG;
      }catch( Exception e ){
         output = FATALERROR_MSG;
         e.printStackTrace();
      }
      // Never null: either one of the error messages or the collected text, which ends in "\n"
      // when it is not empty.
      return output;
   }

   /**
    * Hilo que lee, l&iacute;nea a l&iacute;nea, todo un flujo de la orden
    * (su salida o su error) y lo cierra al terminar.
    */
   static class Lector extends Thread{
      /**
       * Appended by the reader thread and read only after join(), which makes the appended text
       * visible to the joining thread.
       */
      StringBuffer texto = new StringBuffer();
      BufferedReader reader;

      Lector( InputStream in ){
         reader = new BufferedReader( new InputStreamReader( in ) );
         // Daemon, so a reader still blocked on a stream after a timeout does not keep the JVM
         // alive.
         setDaemon( true );
         start();
      }

      public void run(){
         // On an IOException the text read so far is kept.
         try{
           String line = reader.readLine();
           while ( line != null ){
             // readLine drops the terminator, so CRLF and LF output both become lines ending in
             // "\n".
             texto.append( line ).append( "\n" );
             line = reader.readLine();
           }
           reader.close();
         }catch( IOException e ){
         }
      }
   }

   /**
    * Execute a script. These script is a sequence of command lines with the
    *  next format:
    *     <pre>
    *     @command parameters : values
    *     command[ parameters] [-&gt; matcher] [-&gt; [comment] : [comment]]
    *     </pre>
    * See class description to details. Any command is ignored when previous
    *  command generates error (when no error is generated by previuos command
    *  the empty string replaces standard error).
    * 
    * @param script String with code to execute
    * @param envp   array with environment variables (static exec parameter)
    * @param baseDir base dir where command is executed
    */
   static public JavaExecResult exec(String script, String[] envp, String baseDir){
      // A fresh instance per script, because plugin, fromFile, option and the error flags are
      // fields changed while the script runs.
      JavaExec j = new JavaExec();
   
      // preprocessor for 'for' scripts
      script = j.preProcessor(script);
      JavaExecScript[] command = j.parseParam( script );
      JavaExecResult jr = j.exec( command , envp, baseDir );
      
      return jr;
   }
   
   /**
    * Execute a sequence of scripts. These script is a sequence of command
    * lines with the next format:
    *     <pre>
    *     @command parameters
    *     command[ parameters] [-&gt; matcher] [-&gt; [comment] : [comment]]
    *     </pre>
    * See class description to details. Any command is ignored when previous
    * command generates error (when no error is generated by previuos command
    * the empty string replaces standard error).
    * 
    * @param execScript script array to execute
    * @param envp   array with environment variables (static exec parameter)
    * @param baseDir base dir where command is executed
    */
  protected JavaExecResult exec( JavaExecScript[] execScript , String[] envp, String baseDir){
     
      JavaExecResult jr = new JavaExecResult();

      // Execute each command...
      boolean error = false;
      // Matcher settings are fields and are never reset per command. A @ line therefore applies to
      // its command and to every later one until another @ line changes it.
      int i=0;
      // continueOnError keeps the loop going after an error, and executeOnError below decides
      // whether later commands actually run. With skip, the loop keeps reading @ lines without
      // running or recording anything, so a later @Error continue can resume execution and a bare
      // @Error ends the loop at the next check.
      while( (!error || continueOnError) && i<execScript.length ){

         // commands are executed wheneven error doesn't appears...
         String command           = execScript[i].getCommand();
         // ...or field executeOnError was set to true
         String matcher           = execScript[i].getMatcherString();
         String expectedResult    = execScript[i].getExpectedResult();
         String expectedResultSign= execScript[i].getExpectedResultSign();
         String labelTrue         = execScript[i].getLabelTrue();
         String labelFalse        = execScript[i].getLabelFalse();

         // Parse patter params using the matcher string...
         parseMatcher( matcher );

         //... and execute the command
         if ( !error || executeOnError ) {

            // Now, exec command and store results
            String result = execute( command, envp, baseDir, TIMEOUT );
            // Trimmed so that the "\n" appended after each line, and output made only of
            // whitespace, do not count as output.
            result = result.trim();
            // "*" accepts any output, including a TIMEOUT ERROR or IO ERROR message. An empty or
            // missing expected result instead requires empty trimmed output, so any text on
            // standard error or standard output fails the command.
            if ( expectedResult != null && expectedResult.equals("*") ){
              error = false;
            }else if ( expectedResult != null && !expectedResult.equals("") ){

              // ...then match
               error = !matcher( baseDir, matcher, expectedResult, result );

            }else{
              // when no expectedResult is compared with empty string
              error = ( result != null && !result.equals("") );
            }

            // changes envolved by expectedResultSign
            boolean samesign = ( expectedResultSign!=null && 
                expectedResultSign.equals("<>") );
            // "<>" inverts the outcome in every branch, so "<>" combined with "*" always fails.
            if ( samesign ) error = !error;
            
            String label = (!error ? labelTrue : labelFalse );
            label = (label != null ? label : "");

            // Save all result
            jr.addExecResult( shortCommand(command), result, label, error );
         }
         i++;
      }
      return jr;
   }
   
   /**
    * Verify that the matcherString recognize the source, using each plugin.
    * 
    * @param baseDir dir base where source file is searched in fromFile is true,
    *        this parameter is not used otherwise
    * @param matcherString matcher parameters
    * @param source either regular expresion or OpenMath formalized expresion or
    *        mapping code in Talrovan
    * @param result pure text where patter is searched
    * @return true when string matchs result that must have no impure signs
    */
   protected boolean matcher( String baseDir, String matcherString, 
                              String source, String result ){

     boolean match = false;
     // When fromFile is set, source names a file under baseDir, and the file text, with "\n" after
     // every line, becomes the pattern.
     Matcher matcher;

     // Reads source script from the file or directly from the source
     if ( fromFile ) source = getFileContent( baseDir, source );

     boolean bModoMayusculas = option[0];
     boolean bModoAcentos    = option[1];
     boolean bModoSignos     = option[2];
     boolean bModoBlancos    = option[3];
     Patron patron = null;

     // Any value other than -1 from pertenece counts as a match. The case and accent options reach
     // only these four plugins, not the default branch.
     switch( plugin ){
     case TALROVAN.PATRON_CORRESPONDENCIA:
       // @Correspondencia
       patron = new Correspondencia( source, bModoMayusculas,
                 bModoAcentos,  bModoSignos, bModoBlancos ); 
       match = ( patron.pertenece( result ) != -1 );
       break;
     case TALROVAN.PATRON_EXP_REGULAR:
       // @PatronTalrovan
       patron = new ExpresionRegular( source, bModoMayusculas,
                 bModoAcentos,  bModoSignos, bModoBlancos );
       match = ( patron.pertenece( result ) != -1 );
       break;
     case TALROVAN.PATRON_JAVA:
       // @PatronJava
       patron = new JavaPattern( source, bModoMayusculas,
                 bModoAcentos,  bModoSignos, bModoBlancos );
       match = ( patron.pertenece( result ) != -1 );
       break;
     case TALROVAN.PATRON_OPENMATH:
       // @PatronOpenMath
       patron = new OpenMathPattern( source, bModoMayusculas,
                 bModoAcentos,  bModoSignos, bModoBlancos );
       match = ( patron.pertenece( result ) != -1 );
       break;
     default:
       // matches() requires the whole result to match, not just part of it; for example, "a+"
       // fails on "aab".
       Pattern pattern = Pattern.compile( source );
       matcher = pattern.matcher( result );
       match = matcher.matches();
     }
     return match;
   }

   /**
    * Returns short name of command. This is useful to avoid the names of dirs
    *  to appear in messages associated to each message.
    * @param command String with name of command to parse.
    * @return command the short name of command.
    */
   private static String shortCommand( String command ){
      String shortCommand = command;
      // Only the text after the last separator is kept, even when that separator is inside an
      // argument. With '/' as separator, "/usr/bin/yacc -d test.y" gives "yacc -d test.y", but "ls
      // dir/f" gives "f". A single separator at index 0 leaves the command unchanged.
      if ( command.lastIndexOf( File.separator ) > 0 )
         shortCommand = command.substring(command.lastIndexOf(File.separator)+1);
      return shortCommand;
   }
   
   /**
    * Create a temporal empty dir whose name is the current time in
    * milliseconds under TALROVAN.PATH_TEMPORAL.
    */
   public static String createTempDir( ) {
      // Two calls within the same millisecond build the same name; the second mkdirs fails and
      // null is returned.
      String dir = TALROVAN.PATH_TEMPORAL+System.currentTimeMillis();
      return createDir( dir );
   }

   /**
    * Creates a dir, including missing parent dirs.
    * @param dir dir to create (or full path)
    * @return dir when it was created, null otherwise
   */
   public static String createDir( String dir ) {
      File fileDir = new File( dir );
      // mkdirs() create all subdir when missing
      if ( fileDir.mkdirs() ) return dir;
      return null;
   }

   /**
    * Returns the string whith content of filename, where filename cames from
    * the field source. Erroneus empty string is returned.
    * @param path directory where work 
    * @param filename with the source.
    * @return String with source code stored in file code.fileExtension
    */
   public static String getFileContent( String path, String filename ){
   
      String output   = "";

      // A null or empty path or filename returns "" without touching the disk.
      if ( filename != null && !filename.equals("") &&
           path != null && !path.equals("") ){

        // reads file content when filename is present
        String line;
        if ( !path.startsWith(TALROVAN.PATH_ASIGNATURAS) )
           path = TALROVAN.PATH_ASIGNATURAS + path;

        String ficheroEntrada = path+File.separator+filename;
        BufferedReader br = null;
        try{
            br = new BufferedReader( new FileReader(ficheroEntrada) );
            line = br.readLine();
            while( line != null ){
              // Every line, including the last, is followed by "\n", so CRLF files come back with
              // LF only.
              output += line + "\n";  
              line = br.readLine();
            }
        }catch( FileNotFoundException e ){
            // Failures are returned as text beginning with "ERROR:" in place of the content, not
            // as an exception.
            return "ERROR: No se encuentra el fichero " + ficheroEntrada;
        }catch( IOException e ){
            return "ERROR: Entrada/Salida";
        }finally{
            try{
                if ( br != null ) br.close();
            }catch( IOException e ){
            }
        }
      }
      return output;
   }

   /**
    * Creates filename in path dir, and write content in it. Erroneus empty 
    * string is returned.
    * @param path directory where work 
    * @param filename with the source.
    * @param content  contents of filename file to create
    * @return String error message or empty string otherwise
    */
   public static String setFileContent( String path, String filename, 
                                        String content ){
   
      String output   = "";

      if ( filename != null && !filename.equals("") &&
           path != null && !path.equals("") ){

        // writes file content when filename is present
        if ( !path.startsWith(TALROVAN.PATH_ASIGNATURAS) )
           path = TALROVAN.PATH_ASIGNATURAS + path;

        String ficheroSalida = path+File.separator+filename;
        try{
            // creates dir when it doesn't exists
            createDir( path );

            // createDir above returns null when path already exists, the usual case here.
            // FileWriter truncates an existing file, and PrintWriter reports no write errors, so
            // only opening the file can yield an error message.
            PrintWriter pw = new PrintWriter( new FileWriter(ficheroSalida) );
            pw.print( content );
            pw.close();

        }catch( FileNotFoundException e ){
            return "ERROR: No se encuentra el fichero " + ficheroSalida;
        }catch( IOException e ){
            return "ERROR: Entrada/Salida";
        }
      }
      return output;
   }

   /**
    * Preprocesador para cambiar los 'for' por scripts reales de una forma ingenua
    *  (sin ir m&aacute;s all&aacute; del for 'basico':
    *    <code>for m in planta1 plant2 flor $m</code>).
    * El c&oacute;digo debe ser de la forma (el separador debe ser un salto de l&iacute;nea):<br>
    * <code>for variableName in palabrasAReemplazar<br>
    * do<br>
    *   comandosAnidados $variableName<br>
    * done</code><br>
    * @param script String con el codigo fuente sin filtrar
    * @return script
    */
   protected String preProcessor( String script ){
      String code = "";
      String line[] = script.split( "\\n" );
      for( int i=0 ; i<line.length ; ){
         line[i] = line[i].trim();
         // Lines are trimmed first, so indentation is lost from every output line.
         if ( line[i] != null && line[i].startsWith("for ") ){
            // The line is split on single spaces, so two spaces in a row give an empty word, and
            // the body is then instantiated once with "" as the value. Words from index 3 on are
            // the values, and the third word is not examined.
            String[] words = line[i].split(" ");
   
            // parse first line looking for 'for',
            if ( words.length > 3 ){
              String variableName = words[1];
              i++;

              // parse lines looking for do
              if ( i<line.length && line[i] != null && line[i].startsWith("do") ){
                i++;

                // parse lines between do and done
                String innerCode = "";
                while( i<line.length &&
                     line[i] != null && !line[i].startsWith("done") ){
                  innerCode += line[i] + "\n";
                  i++;
                }
                // found done, then insert instances of innerCode
                if ( i<line.length ){
                  i++;
                  // The expanded text is not scanned again, so a 'for' inside the body is copied
                  // unexpanded. Example: "for f in a b", "do", "cat $f", "done" yields "cat a\ncat
                  // b\n".
                  for( int k=3 ; k<words.length ; k++ ){
                     // The variable name is used inside a regex, so "$f" also matches the start of
                     // "$fx". quoteReplacement keeps a '$' or '\' inside a value literal.
                     code += innerCode.replaceAll( "\\$" + variableName,
                                              Matcher.quoteReplacement( words[k] ) );
                  }
                }
              }
            }else{
              // a 'for' line without enough words is skipped
              i++;
            }
         }else{
            code += line[i] + "\n";
            i++;
         }
      }
      return code;
   }

   /**
    * Parsea un string con una secuencia de l&iacute;neas con la estructura:<br>
    * <code>@command parameters SOURCE<br>
    *       command[ parameters] [-&gt; expectedResult] [-&gt;
    *         [labelTrue] : [labelFlase]]</code><br>
    * sin filtrar. Se devuelve un JavaExecScript por cada l&iacute;nea de
    * comando con los campos command, matcher, expectedResult, sign, labelTrue
    * y labelFalse. El separador de l&iacute;nea en la cadena param es '\n'.<br>
    * El c&oacute;digo de command es igual que el tipo de pregunta pero la unica
    *    pregunta expectedResult ser&iacute;a @Correspondencia que se emplean para caracterizar 
    * los argumentos del comando. Para cada uno de los comandos en los que 
    * expectedResult sea diferente de <i>null</i> es necesario utilizar la 
    * correspondencia para validar la salida del comando. Se pueden utilizar 
    * texto, n&uacute;meros y 2 comodines (<code>?</code> y <code>*</code>) por si se 
    * desea visualizar alg&uacute;n mensaje de error generado. Si desactivados los
    *  'Espacios en blanco' en dicha correspondencia se usan brackets ( ) para separar 
    * las diferentes posibles salidas generadas del comando (vease la documentaci&oacute;n
    * de TALROVAN para detalles de estas opciones).
    * 
    * @param param String con la secuencia de l&iacute;neas a parsear.
    * @return todos los scripts a ejecutar
    */
   protected JavaExecScript[] parseParam( String param ){

     // Tratamiento de los parametros de tipo de pregunta
     String[] line = param.split( "\\n" );
 
     // Una l&iacute;nea de comando es una que no empiece por '@' ni est&eacute;
     //  en blanco
     int nCommands = 0;
     // This count must use the same tests as the second loop, because it sizes the array that loop
     // fills.
     for( int i=0 ; i<line.length ; i++){
         line[i] = line[i].trim();
         if ( line[i].startsWith("@") || line[i].equals("") );
         else nCommands++;
     }
     JavaExecScript[] execScript = new JavaExecScript[nCommands];

     // parsea cada linea obteniendo los valores
     String command  = new String();
     String result   = new String();
     String labelTrue= new String();
     String labelFalse=new String();
     String matcher   = new String();
     String sign      = new String();
 
     int iCommand = 0;
     for( int i=0 ; i<line.length ; i++){

       line[i] = line[i].trim();

       // Las lineas que empiezan por @ son parametros del tipo de comando
       if ( line[i].startsWith("@") ){
          // @ lines accumulate and are attached to the next command line. @ lines after the last
          // command are dropped.
          matcher += line[i] + "\n";

       // Las lineas en blanco no se tienen en cuenta
       }else if ( line[i].equals("") );

       // Las restantes son los scripts. Si no contiene un igualdad se dentiende
       // que el resultado esperado es cadena vacia. En cualquier otro caso
       // se estudia como ...->...->...:...
       else{
         // "<>" anywhere on the line wins over "==", and "==" wins over "->". Each is searched for
         // in the whole line, so a command that itself contains one of them, such as a shell test
         // with ==, is cut at that point.
         int iEnd = line[i].indexOf( "<>" );
         if ( iEnd == -1 ) {
           iEnd = line[i].indexOf( "==" );
           if ( iEnd == -1 ) iEnd = line[i].indexOf( "->" );
           sign = "==";
         }else{
           sign = "<>";
         }
         if ( iEnd!=-1 ){
            // se continua eliminando el comando
            command = line[i].substring( 0,iEnd );
            // The pieces keep their surrounding spaces. "ls -> a.txt -> ok : fail" gives command
            // "ls ", result " a.txt ", and labels " ok " and " fail".
            String resto = line[i].substring(iEnd+2);
            // se busca labelTrue dentro de la subcadena resto
            iEnd = resto.indexOf( "->" );
            if ( iEnd != -1 ){
                result = resto.substring(0,iEnd);

                // se busca ':' en la esta última subcadena para
                // separar los resultados verdadero y falso
                resto = resto.substring( iEnd+2 );
                // Only the first ':' splits, so labelTrue cannot contain one while labelFalse can.
                iEnd = resto.indexOf( ":" );
                if ( iEnd!= -1 ){
                    labelTrue = resto.substring( 0,iEnd );
                    labelFalse= resto.substring( iEnd+1 );
                }else{
                    labelTrue = resto;
                    labelFalse= "";
                }
            }else{
                result = resto;
                labelTrue= "";
                labelFalse= "";
            }
         }else{
            command  = line[i];
            result   = "";
            labelTrue= "";
            labelFalse="";
         }
 
         execScript[iCommand] = new JavaExecScript( command, matcher, result,
                                  sign, labelTrue, labelFalse );

         // Clearing here means the next command gets only the @ lines that follow this one.
         labelTrue= "";
         labelFalse="";
         sign     = "";
         result   = "";
         matcher   = "";
         command  = "";
         iCommand++;
      }
    }
    return execScript;
   }

   /**
    * Parse the matcherSequence and fill the entries 
    * The separator between line in string matcherSequence is \n.
    * If there is more than one the params apply to the last one.
    * @param matcherSequence String in observation language to treat
    */
   protected void parseMatcher( String matcherSequence ){

     if ( matcherSequence != null ){
        String[] line = matcherSequence.split( "\\n" );
        // Lines are handled in order, so a later @ line overrides an earlier one of the same kind.
        for ( int i=0 ; i<line.length ; i++){

           // get all words splitted by one or more spaces, commas, colons or semicolons
           String matcherString = line[i];
           if ( matcherString != null && matcherString.startsWith("@") ){
             // "@Correspondencia fichero : false, true" splits into @Correspondencia, fichero,
             // false and true. words[0] is never empty because the line starts with '@'.
             String[] words = matcherString.split( "[\\ ,:;]+" );
             int iWord = 0;

             if ( words[iWord].equalsIgnoreCase("@Correspondencia") ||
                  words[iWord].equalsIgnoreCase("@Mapping") ){
               plugin = TALROVAN.PATRON_CORRESPONDENCIA;
               parsePatternParams( matcherString );

             }else if ( words[iWord].equalsIgnoreCase("@PatronTalrovan") ||
                        words[iWord].equalsIgnoreCase("@TalrovanPattern") ){
               plugin = TALROVAN.PATRON_EXP_REGULAR;
               parsePatternParams( matcherString );

             }else if ( words[iWord].equalsIgnoreCase("@PatronJava") ||
                        words[iWord].equalsIgnoreCase("@JavaPattern") ){
               plugin = TALROVAN.PATRON_JAVA;
               parsePatternParams( matcherString );

             }else if ( words[iWord].equalsIgnoreCase("@PatronOpenMath") ||
               words[iWord].equalsIgnoreCase("@OpenMathPattern") ){
               plugin = TALROVAN.PATRON_OPENMATH;
               parsePatternParams( matcherString );

             }else if ( words[iWord].equalsIgnoreCase("@Error") ||
                        words[iWord].equalsIgnoreCase("@OnError") ){

               // process next to check if only continue or skip
               // is present
               iWord++;
               // continue keeps looping and running commands after an error, and skip keeps
               // looping but runs nothing. Any other word, or none, resets both flags so execution
               // stops at the first error. Unknown @ keywords are ignored.
               if ( iWord<words.length && 
                    ( words[iWord].equalsIgnoreCase("continuar") ||
                      words[iWord].equalsIgnoreCase("continue"))){
                  continueOnError = true;
                  executeOnError  = true;
                  iWord++;
               }else if ( iWord<words.length && 
                    ( words[iWord].equalsIgnoreCase("saltar") ||
                      words[iWord].equalsIgnoreCase("skip"))){
                  continueOnError = true;
                  executeOnError  = false;
                  iWord++;
               }else{
                  continueOnError = false;
                  executeOnError  = false;
               }


             }

           } // end if (matcherString...
        } // end for (int...
     } // end if ( matcherSequence != null ...)
   }
     
   /**
    * Parse pattern params.
    * @param matcherString String in observation language to treat
    */
   protected void parsePatternParams( String matcherString ){

     if ( matcherString != null && matcherString.startsWith("@") ){

        // get all words splitted by one or more spaces, commas, colons or semicolons
        String[] words = matcherString.split( "[\\ ,:;]+" );
        int iWord = 1;

        // fromFile field...
        if ( iWord < words.length && ( words[iWord].equalsIgnoreCase("fichero")||
                                       words[iWord].equalsIgnoreCase("file")  )){
          fromFile = true;
          iWord++;
        }else{
          // Every pattern line without the file keyword resets fromFile, even if an earlier line
          // set it.
          fromFile = false;
        }

        // ...and booleans option[ ]
        int iOption = 0;
        // Options are positional: the n-th true/false word sets option[n]. Other words are skipped
        // without using a slot, extra values are ignored, and options not given keep their
        // previous values.
        while ( iWord <words.length && iOption < option.length ){
          
          if ( words[iWord].equalsIgnoreCase("true") )
            option[iOption++] = true;
          else if ( words[iWord].equalsIgnoreCase("false") )
            option[iOption++] = false;
          iWord++;
        }
     }
   }

   /**
    * Copia recursivamente el source fichero/directorio en destDir siendo &eacute;ste
    * dir un directorio que existe y es realmente un directorio. Si source es un fichero,
    *  se copian todos sus bytes al fichero con el mismo nombre en destDir
    * (sobreescribiendo si fuera necesario). Si es un directorio, recursivamente se llama
    * a ella misma pero cambiando el nombre de destDir para a&ntilde;adir a la ruta el nombre
    * de cada subdirectorio del source. Para cada fichero
    * se llama a copy (File srcIn, File destOut).
    * @param source ruta al directorio o fichero a copiar
    * @param destDir ruta del directorio destino
    * @return ok true si se pudo hacer la copia todo con exito, false en otro caso.
    */
   public static boolean copy( String source, String destDir ){

      // Only destDir gets the TALROVAN.PATH_ASIGNATURAS prefix; source is used as given.
      if ( !destDir.startsWith(TALROVAN.PATH_ASIGNATURAS) )
           destDir = TALROVAN.PATH_ASIGNATURAS + destDir;
   
      boolean exit = false;

      File fIn = new File( source );
      File fOut= new File( destDir );
      if ( fIn.exists() ){
      
         // A directory source needs an existing directory as destination. Its files land directly
         // in destDir, and each subdirectory is created under destDir before recursing into it.
         if ( fIn.isDirectory() ){
            // si el directorio origen es una carpeta, además el destino
            // también debe ser una carpeta
            if  ( fOut.exists() && fOut.isDirectory() ){
               // un directorio vacio tambien se puede copiar
               exit = true;
               File[] f = fIn.listFiles();
               for (int i=0;i<f.length;i++){

                  // si el origen es un directorio habria que cambiar el
                  // nombre de destDir, sino se mantiene
                  String sourceFileName= source + File.separator + f[i].getName();
                  String destFileName  = destDir;
   
                  // para cada fichero en origen hay que copiarlo
                  // en el directorio destino con el mismo nombre
                  if (f[i].isDirectory()){
                     destFileName = destDir + File.separator + f[i].getName();
                     // A null result only means the directory already existed; the recursive call
                     // checks that it is a directory.
                     createDir( destFileName );
                  }
                  // copy is called before && so every entry is still attempted after a failure.
                  // exit ends false if any entry failed.
                  exit = copy( sourceFileName, destFileName ) && exit;
               }
            }else exit = false;
   
         // ls origen es un fichero cualquiera entonces hay que copiar
         // sus bytes en el fichero del mismo nombre de destino
         }else{
   
            // crea el directorio de destino si es necesario, 
            // siempre como posible directorios hijo de TALROVAN.PATH_ASIGNATURAS
            if ( !fOut.exists() ) fOut.mkdirs();
            
            // el fichero destino lo lee como si fuera un directorio
            if ( fOut.isDirectory() ) {
              // hay que cambiar el fichero a copiar y eliminar el directorio
              String fileName = destDir + File.separator + fIn.getName();
          
              // The file keeps its name inside destDir, and a file of that name already there is
              // overwritten.
              fOut = new File( fileName );
              exit = copy( fIn, fOut );
            }else{
              // destDir exists but is a regular file.
              exit = false;
            }
         }
      }else{
         exit = false;
      }
      return exit;
   }
   
   /**
    * Copia todos los bytes de fIn en fOut. Si fOut exist&iacute;a es 
    * sobreescrito.
    *
    * @param fIn fichero origen a copiar.
    * @param fOut ficher destino que resultar&aacute; copiado en todo
    *       (si exist&iacute;a se sobreescribe).
    * @return ok true si se pudo hacer la copia todo con exito, false en otro caso.
    */
   static protected boolean copy( File fIn, File fOut ){

      FileChannel inChannel = null;
      FileChannel outChannel= null;
      boolean ok;
      try {
          inChannel  = new FileInputStream( fIn ).getChannel();
          // FileOutputStream truncates an existing fOut before writing.
          outChannel = new FileOutputStream( fOut ).getChannel();
          /* Transfer in chunks of at most 64Mb - 32Kb */
          int maxCount = (64 * 1024 * 1024) - (32 * 1024);
          long size = inChannel.size();
          long position = 0;
          while ( position < size ){
             // transferTo may move fewer bytes than asked, so the position advances by what it
             // returns. Chunks are at most 64*1024*1024 - 32*1024 = 67076096 bytes. size is read
             // once, so bytes appended during the copy are not copied.
             position += inChannel.transferTo( position, maxCount, outChannel );
          }
          ok = true;
      }catch ( FileNotFoundException e ){
          ok = false;
      }catch ( IOException e ){
          ok = false;
      }finally{
          try{
              // Closing each channel also closes the stream it was obtained from.
              if ( inChannel != null )  inChannel.close();
              if ( outChannel!= null )  outChannel.close();
          } catch (IOException e){
          }
      }
      return ok;
   }

   /**
    * Borra recursivamente la ruta especificada por source.
    * @param source ruta al directorio o fichero a borrar
    * @return ok true si se pudo hacer el borrado con exito, false en otro caso.
    */
   public static boolean delete( String source ){

      // Same prefix rule as copy and execute.
      if ( !source.startsWith(TALROVAN.PATH_ASIGNATURAS) )
           source = TALROVAN.PATH_ASIGNATURAS + source;
   
      boolean exit = false;
      File fIn = new File( source );
      if ( fIn.exists() ){
      
         // The directory itself is deleted after its contents, because File.delete fails on a
         // non-empty directory.
         if ( fIn.isDirectory() ){
            // un directorio vacio tambien se puede borrar
            exit = true;
            File[] f = fIn.listFiles();
            for (int i=0;i<f.length;i++){
               String sourceFileName= source + File.separator + f[i].getName();
   
               // para cada fichero en origen hay que eliminarlo
               exit = delete( sourceFileName );
            }
            // una vez eliminados todos los ficheros y directorios internos
            // se borra el propio directorio
            exit = exit && fIn.delete();

         // ls origen es un fichero cualquiera entonces hay que eliminarlo 
         }else{
               exit = fIn.delete();
         }
      }else{
         exit = false;
      }
      return exit;
   }

   /**
    * main para test...
    */
   public static void main( String[] argv ){

    String param = "@Correspondencia"+
                   "   fichero : false, true, false\n"+
                   "yacc -d test.y -> beta(\\ )*alfa[\\ ]*4(\\ )*3[\\ ]*2[\\ ]*1(\\ )* \n"+
                   "lex test.l ->\n";

    JavaExec j = new JavaExec();
    j.parseParam( param ); 

    System.out.println("plugin="+j.plugin);
    System.out.println("fromFile="+j.fromFile);
    System.out.println("option="+j.option[0]+" "+j.option[1]+" "+
                j.option[2]+" "+j.option[3]);
   }
}
