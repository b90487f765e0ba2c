package talrovan;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class TALROVAN {

   static Logger logger = Logger.getLogger(TALROVAN.class.getName());
   public static final String PROPERTIES_CONFIG_LOG4J = "log4j.properties";

   private static final String ERROR_URL_TEMPORAL = "URL_TEMPORAL es null o vacio";
   
   public static String VERSION = "3.5.8";
   public static String FECHA_INSTALACION = "";
   public static final String SYSTEM_IDENTIFIER = "talrovan";
   public static String SERVER_IP = "";
   public static String SERVER_NAME = "";
   public static String CONTEXT_PATH = "talrovan";
   /**
    * Derived once, at class load, from CONTEXT_PATH: "talrovan.htdocs". Reassigning CONTEXT_PATH
    * later does not update this field or the URL_ and PATH_ fields built from it.
    */
   public static String CONTEXT_HTDOCS = CONTEXT_PATH + '.' + "htdocs";
   public static String URL_ASIGNATURAS = "/" + CONTEXT_HTDOCS + "/";
   public static String URL_EXPORT = "export" + "/";
   public static String URL_IMPORT = "import" + "/";
   public static String URL_TEMP = "temp" + "/";
   public static String URL_TALROVAN = "/" + CONTEXT_PATH + "/";
   public static String URL_DOC = URL_TALROVAN + "doc/";
   public static String URL_JSP = URL_TALROVAN + "generador/";
   public static String URL_INDEX = URL_TALROVAN + "Inicio";
   public static String URL_SALIR = URL_TALROVAN + "Salir";
   public static String URL_TEDI = URL_TALROVAN + "tedi/";
   public static String URL_ATHOS = URL_TALROVAN + "athos/";
   public static String URL_ANALIZADOR = URL_TALROVAN + "analizador/";
   public static String URL_INGRID = URL_TALROVAN + "ingrid/";
   public static String URL_IMAGES = URL_TALROVAN + "images/";
   public static String URL_INICIO = "http://www.home.example";
   public static String URL_SERVER;
   public static String URL_CONTEXT;
   public static String URL_GENERADOR = URL_TALROVAN + "generador/";
   public static String URL_TEMPORAL;
   public static String URL_REGISTRO = URL_JSP + "start.jsp";
   public static String URL_REGISTRO_PROFESOR = URL_REGISTRO;
   public static String URL_NUEVO_ALUMNO = URL_JSP
         + "newStudent.jsp";
   public static String URL_INFOTEST = URL_GENERADOR
         + "infoSobreTest2.jsp";
   public static String URL_WIKI_ES = "http://docs.example/wiki.es";
   public static String URL_WIKI_EN = "http://docs.example/wiki.en";
   public static String URL_PORTAL_ES = "http://portal.example/index.php?lang=es";
   public static String URL_PORTAL_EN = "http://portal.example/index.php?lang=en";
   public static String URL_QTIPLAYER_1_2 = URL_TALROVAN + "qti/QtiQuestionPlayer";
   public static String URL_QTIPLAYER_2_0 = URL_TALROVAN + "qti/QtiQuestionPlayer";
   public static String URL_QTIPLAYER = URL_TALROVAN + "qti/QtiQuestionPlayer";

   public static boolean INGRID_ENABLED = false;
   public static String INGRID_URL = "";
   public static String INGRID_SERVLET = "";
   public static String INGRID_VERSION = "";

   //IMPORTANTE, RUTA DE INSTALACION DE TALROVAN DE LA QUE CUELGA EL RESTO DE RUTAS
   public static String PATH_TALROVAN = "";
   public static String PATH_TEMP = "temp";
   /**
    * Built when the class loads, while PATH_TALROVAN is still "", so these paths start out
    * relative. They must be recomputed after PATH_TALROVAN is set. PATH_TALROVAN is joined with no
    * separator, so it needs a trailing one.
    */
   public static String PATH_TEMPORAL = PATH_TALROVAN + CONTEXT_HTDOCS + File.separator + PATH_TEMP + File.separator;
   public static String PATH_ASIGNATURAS = PATH_TALROVAN + CONTEXT_HTDOCS + File.separator;
   public static String PATH_COLAB_LOG = PATH_TALROVAN + CONTEXT_HTDOCS + File.separator + "WEB-INF" + File.separator + "colab" + File.separator;
   public static String PATH_EXPORT = "export" + File.separator;
   public static String PATH_IMPORT = "import" + File.separator;

   public static final long SEMILLA = 0;
   public static String COLAB_LOG_FILE = "localhost.log";
   public static String FICHERO_LOG = "/tmp/LOG4J_TALROVAN.log";
   public static String EMAIL_EXTERNAL_USER = "external";
   /**
    * Kept as text and must be parsed before use; 86400000 = 24 * 60 * 60 * 1000.
    */
   public static String CHANGE_PWD_MAX_DURATION = "86400000"; // tiempo en milisegundos (24 horas)

   public static String SEPARADOR_OPCIONES = "&&";
   public static String SEPARADOR_DECIMAL = ".";
   public static String SEPARADOR_CSV = ";";

   public static String SEPARADOR_PREGUNTA   = "<!###pregunta###>"; // trozo de XML que separa preguntas en comprehensive
   public static String SEPARADOR_ENUNCIADO  = "<!###enunciado###>";

   public static String SEPARADOR_RESPUESTA  = "<!###respuesta###>"; // trozo de XML que separa respuesta en comprehensive
   public static String SEPARADOR_EJEMPLO    = "<!###ejemplo###>";
   public static String SEPARADOR_AYUDA      = "<!###ayuda###>";
   public static String SEPARADOR_REFUERZO   = "<!###refuerzo###>";

   public static int IDIOMA_ESPANOL = 1;
   public static int IDIOMA_ENGLISH = 2;
   public static int IDIOMA_PORDEFECTO = IDIOMA_ESPANOL;
   
   public static int USUARIO_ADMINISTRADOR = 1;

   public static String TEDI = "Tedi"; // generador de tests
   public static String ATHOS = "Athos"; // tutor inteligente

   // Tipo de Sistema de Gestión de Base de Datos
   public static int SGBD;
   public static int SGBD_CONEXION; //Tipo de conexion que se va a establecer
   public static String SGBD_IP;
   public static String SGBD_SID;
   public static String SGBD_PUERTO;
   public static String SGBD_USUARIO; //Usuario de la base de datos de TALROVAN.
   public static String SGBD_CLAVE; //Clave de la base de datos de TALROVAN.

   // EVALUACION
   public static int NIVELES_CONOCIMIENTO = 12; //Numero de niveles en la n-Tupla del conocimiento (n=2...12)
   public static double NIVEL_INFERIOR = -3.00; // Nivel conocimiento inferior, habitualmente es la curva normal tipificada
   public static double NIVEL_SUPERIOR = 3.00; // Nivel conocimiento superior
   /**
    * Sentinel for "not graded", chosen well outside the NIVEL_INFERIOR..NIVEL_SUPERIOR range.
    */
   public static double SIN_CALIFICAR = -9999.0; // Valor de puntuacion sin calificar
   public static final double DIFICULTAD_PORDEFECTO = 0.00;
   public static final double ADIVINANZA_PORDEFECTO = 0.00;
   public static final double DISCRIMINACION_PORDEFECTO = 0.5;
   public static final double DISTRACCION_PORDEFECTO = 0;
   public static double PROB_MINIMA_CALIFICACION = 0.95; // probabilidad de acierto mínima que hay que llegar para que sea considerada pregunta superada
   public static double FINALIZACION_EPSILON = 0.01; //epsilon para determinar si las probabilidades se comportan como en la convergencia

   // seleccion Pregunta:
   public static final int SELECCION_ALEATORIO = 1; // aleatorio uniforme (cada pregunta igual probabilidad)
   public static final int SELECCION_ADAPTATIVO = 2; // basado en niveles de conocimiento
   public static final int SELECCION_BAYESIANO = 3; // inferencia bayesiana
   public static final int SELECCION_ORDENADA = 4; // por orden en que se ha leido del fichero
   public static final int SELECCION_ORDENADA_DIFICULTAD = 5; // por orden de dificultad de cada pregunta
   public static final int SELECCION_FICHERO = 6; // por orden en que se ha leido del fichero
   public static final int SELECCION_ENTROPIA = 7; // Entropía media ponderada (contenido informacional)
   public static final int SELECCION_INFORMACION = 8; // Máxima información esperada
   public static final int SELECCION_CONTINUO_BAYESIANO = 9; // Basado en inferencia bayesiana
   public static final int SELECCION_CONTINUO_INFORMACION = 10; // Basado en máxima información esperada
   public static final int SELECCION_LEITNER = 11; // basado en pesos según número de aciertos
   public static final int SELECCION_ALEATORIO_PONDERADO = 12; // Aleatorio ponderado por el peso

   public static final int PESO_INDEFINIDO = -1;
   // Tipos de pregunta:
   public static final int PREGUNTA_VERDADERO_FALSO = 1;
   public static final int PREGUNTA_MULTIOPCION = 2;
   public static final int PREGUNTA_RESP_MULT_DEPENDIENTE = 3;
   public static final int PREGUNTA_RESP_MULT_INDEPENDIENTE = 4;
   public static final int PREGUNTA_RESPUESTA_LIBRE = 5;
   public static final int PREGUNTA_COMPUESTA = 6;
   public static final int PREGUNTA_ABIERTA = 7;
   public static final int PREGUNTA_POLITOMICA_INDEPENDIENTE = 8;

   public static final int COMPUESTA_NORMAL = 0;
   public static final int COMPUESTA_COMPUESTA = 1;
   public static final int COMPUESTA_COMPONENTE = 2;

   public static final int PREGUNTA_ABIERTA_TAMANO_COLUMNAS = 50;

   public static final int VISUALIZACION_SECUENCIAL = 1;
   public static final int VISUALIZACION_LINEAL = 2;
   public static final int VISUALIZACION_TABLA = 3;

   public static final int TIPOPREGUNTA_INTERNA = 0;
   public static final int TIPOPREGUNTA_EXTERNA = 1;
   public static final int TIPOPREGUNTA_QTI = 2;

   // Tipos de plantilla para generación dinámica
   public static final int PLANTILLA_NINGUNA = 0;
   public static final int PLANTILLA_PHP = 1;
   public static final int PLANTILLA_JSP = 2;
   public static final int PLANTILLA_PERL = 3;

   // Criterio de finalización del cuestionario
   public static final int FINALIZACION_FACTORCONFIANZA = 0;
   public static final int FINALIZACION_DISPERSION = 1;
   public static final int FINALIZACION_MAXIMO = 2;
   public static final int FINALIZACION_CONTINUO_FACTORCONFIANZA = 3;
   public static final int FINALIZACION_CONTINUO_DISPERSION = 4;
   public static final int FINALIZACION_USUARIO = 5;
   
   // forma de repartir los intentos en las respuestas multiopcion:
   public static final int DISTRIBUCION_DADA = 0; // según dada (puntuaciones pre-especificadas para cada respuesta
   public static final int DISTRIBUCION_CONSTANTE = 1; // constante
   public static final int DISTRIBUCION_ULTIMA = 2;

   // Forma de comprobación de la evaluación
   public static final int EVALUACION_SEGUN_TEST = -2;
   /**
    * The negative values are selectors, not scoring methods, and must stay distinct from the
    * methods numbered 0 to 4.
    */
   public static final int EVALUACION_REAL = -1;
   public static final int EVALUACION_TRI_MODAL = 0;
   public static final int EVALUACION_TRI_MEDIA = 1;
   public static final int EVALUACION_PORCENTUAL = 2;
   public static final int EVALUACION_POR_PUNTOS = 3;
   public static final int EVALUACION_TRI_CONTINUA = 4;


   // Para pasar a mostrar los resultados y temas
   // Para qué se utiliza cada criterio, y algunos prevalecen sobre otros, así
   //    EVALUACION_TRI_MEDIA -> AGREGACION_MEDIA
   //    EVALUACION_TRI_MODAL -> AGREGACION_MINIMA
   //    EVALUACION_TRI_CONTINUA -> AGREGACION_MEDIA
   //    EVALUACION_PORCENTUAL -> AGREGACION_MEDIA,AGREGACION_MINIMA
   //    EVALUACION_POR_PUNTOS -> AGREGACION_MEDIA,AGREGACION_MINIMA
   public static final int AGREGACION_TODAS = 0; // No hay agregación de preguntas, se mantienen todas
   public static final int AGREGACION_PRIMERA = 1; // Se toma en consideración la primera pregunta del tema
   public static final int AGREGACION_ULTIMA = 2;  // Se toma en consideración la última pregunta del tema
   public static final int AGREGACION_MINIMA = 3;
   public static final int AGREGACION_MAXIMA = 4;
   public static final int AGREGACION_MEDIA = 5;
   public static final int AGREGACION_PRIMERA_PREGUNTA = 6; // Cada pregunta se muestra con el tema de su primera referencia en la asignatura

   // Pares de datos "TIPO_COMANDO", "TIPO_MOSTRAR" para mostrar res
   public static final int MOSTRAR_CORRECCION = 0; // ¿Corregir? (Analizador)
   public static final int MOSTRAR_PUNTUACION = 1; // Puntuación sobre pregunta (simuladores web)
   public static final int MOSTRAR_RESPUESTAS = 2; // Respuestas dadas (simuladores web)
   public static final int MOSTRAR_OPCIONES = 3; // Opciones de acción: Finalizar, Corregir (Analizador)

   public static final int CORRECCION_POR_ITEM = 1;
   public static final int CORRECCION_FINAL = 2;
   public static final int CORRECCION_NUNCA = 3;
   public static final int CORRECCION_POR_ITEM_Y_FINAL = 4;
   public static final int CORRECCION_A_POSTERIORI = -1;

   public static final int MOSTRAR_NADA = 0;
   public static final int MOSTRAR_SOLO_CALIFICACION = 1;
   public static final int MOSTRAR_SOLO_CORRECCION = 2;
   public static final int MOSTRAR_SOLUCION = 3;


   // PERMISOS
   public static final int PERMISO_NINGUNO = 0;
   public static final int PERMISO_LECTURA = 1;
   public static final int PERMISO_MODIFICACION = 2;
   public static final int PERMISO_CREACION = 3;
   public static final int PERMISO_SOLO_CREACION = 4;
   public static final int PERMISO_ACCESO_ESPECIAL = 5; // DE TODO MENOS PARA GENERAR TEST
   public static final int PERMISO_TOTAL = 10;

   // Tipos de CADENCIA (por usuario, IP , ...)
   public static final int CADENCIA_NINGUNO = 0; // sin accesos simultaneos por las 3 formas anteriores para un mismo TEST
   public static final int CADENCIA_POR_USUARIO = 1; // por usuario para un mismo TEST
   public static final int CADENCIA_POR_IP = 2; // misma IP para un mismo TEST
   public static final int CADENCIA_POR_USUARIO_E_IP = 3; // 3ª con usuario e IP para un mismo TEST

   // Applets
   public static final int APPLET_NINGUNO = 0;
   public static final int APPLET_JAVA = 1;
   public static final int APPLET_FLASH = 2;

   // Conexiones con otros sistemas TALROVAN
   public static final int CONEXION_NINGUNO = 0;
   public static final int CONEXION_DIRECTA_TEST = 1;
   public static final int CONEXION_COLAB = 2;

   // Fin del cuestionario por
   public static final int FIN_POR_SIN_FINALIZAR = 0;
   public static final int FIN_POR_CRITERIO_SATISFECHO = 1;
   public static final int FIN_POR_LISTA_PREGS_VACIA = 2;
   public static final int FIN_POR_EXPIRAR_TIEMPO = 3;
   public static final int FIN_POR_USUARIO = 4;

   // Expresiones regulares usadas en la corrección de preguntas
   public static final int PATRON_NINGUNO = 0;
   public static final int PATRON_CORRESPONDENCIA = 1;
   public static final int PATRON_EXP_REGULAR = 2;
   public static final int PATRON_JAVA = 3;
   public static final int PATRON_OPENMATH = 4;
   public static final int PATRON_POR_DEFECTO = PATRON_EXP_REGULAR; 

   // Criterio para la selección de ayudas
   public static final int SELECCION_AYUDAS_NINGUNA = 0;
   public static final int SELECCION_AYUDAS_ALEATORIA = 1;
   public static final int SELECCION_AYUDAS_TODAS = 2;
   
   // Conteo de las preguntas, subpreguntas de una compuesta, etc.
   public static final int CONTEO_COMPUESTAS = 0;
   public static final int CONTEO_SUBPREGUNTAS = 1;
   public static final int CONTEO_DEFECTO = CONTEO_SUBPREGUNTAS;
   
   public static final int ETIQUETAS_POR_DEFECTO = 0;
   public static final int ETIQUETAS_TEXTO = 1;
   public static final int ETIQUETAS_URL = 2;

   public static final int DEFAULT_IDPROCEDENCIA = 0;
   public static final String DEFAULT_PROCEDENCIA = "talrovan";  

   public static final String TEXTO_RESPUESTA_BLANCO = "&nbsp;";
   
   public static String DEFAULT_TALROVAN_CIPHER_CLASS = "";
   public static String TALROVAN_CIPHER_CLASS = DEFAULT_TALROVAN_CIPHER_CLASS;
   
   public static final String BOTON_SESIONES = "Sesiones";
   public static final String BOTON_RESUMEN = "Resumen";
   public static final String BOTON_GRAFICO = "Grafico";
   public static final String BOTON_HACER_TEST = "HacerTest";
   public static final String BOTON_RESULTADOS = "Resultados";
   public static final String BOTON_EDITAR_TEST = "EditarTest";
   public static final String BOTON_NUEVA_ASIGNATURA = "NuevaAsignatura";
   public static final String BOTON_INICIO = "Inicio";
   public static final String BOTON_ADMINISTRACION = "Administracion";
   public static final String BOTON_ALUMNO_NUEVO = "AlumnoNuevo";
   public static final String BOTON_MODIFICAR_PERFIL = "ModificarPerfil";
   public static final String BOTON_PREFERENCIAS = "Preferencias";
   public static final String BOTON_BUSCAR = "Buscar";
   public static final int MAX_BOTONES_BARRA = 11; // es el máximo tamaño del vector con los botones a pintar
   
   // tiempo de espera para poder reanudar el cuestionario en milisegundos
   public static final long TIEMPO_REANUDAR_SESION = (1000 * 60 * 60 * 12);
   
   public static String DEBUG_LEVEL = "WARN";

   /**
    * @param s URL temporal de la herramienta.
    */
   public static void setUrlTemporal(String s) {
      // Only the first non-empty assignment takes effect. s is expected to end with "/", since
      // "temp/" is appended directly.
      if (URL_TEMPORAL == null || URL_TEMPORAL.equals("")) {
         URL_TEMPORAL = s + "temp/";
      }
   }

   /**
   * Devuelve la URL temporal
   */

  public static String getUrlTemporal() throws TalrovanException{

    // Throws until setUrlTemporal or inicializarURL has stored a value.
    if (URL_TEMPORAL == null || URL_TEMPORAL.equals("")) throw new TalrovanException(ERROR_URL_TEMPORAL);
    return URL_TEMPORAL;
  }

   /**
    * Calcula las URL del servidor y del contexto a partir de la primera petición recibida
    */
   public static void inicializarURL(HttpServletRequest request) {
      // Only the first request with URL_SERVER still empty fixes the server and context URLs.
      // Later requests under another host name or port do not change them.
      if (URL_SERVER == null || URL_SERVER.equals("")) {
         URL_SERVER = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
         URL_CONTEXT = URL_SERVER + "/" + CONTEXT_PATH;
         // The wiki URLs have non-empty defaults, so these fallbacks apply only if they were set
         // to empty before the first request.
         if (URL_WIKI_ES == null || URL_WIKI_ES.equals("")) URL_WIKI_ES = URL_SERVER + "/talrovan.wiki.es";
         if (URL_WIKI_EN == null || URL_WIKI_EN.equals("")) URL_WIKI_EN = URL_SERVER + "/talrovan.wiki.en";
         // Unlike setUrlTemporal, this overwrites any value already in URL_TEMPORAL.
         URL_TEMPORAL = URL_SERVER + "/" + CONTEXT_HTDOCS + "/temp/";
      }
   }

   public static String getSGBD_IP() {
      return SGBD_IP;
   }

   /*
    * Estos metodos me sirven para convertir los valores del hashtable en los diferentes tipos (int, long, double, Date)
    */
   // Obtiene el valor string, si le he metido uno
   public static String toString(Hashtable hs, String campo) {
      return (String) hs.get(campo);
   }
   /**
    * Values must be Strings; a missing or empty field gives 0, and other non-numeric text throws
    * NumberFormatException.
    */
   public static int toInt(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);
   	  if (str == null || str.equals("")) return 0;
      return Integer.parseInt(str);
   }
   public static long toLong(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);
   	   if (str == null || str.equals("")) return 0;
      return Long.parseLong(str);
   }
   public static float toFloat(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);
   	  if (str == null || str.equals("")) return 0;
      return Float.parseFloat(str);
   }
   public static double toDouble(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);

   	  if (str == null || str.equals("")) return 0;
   	  // Asegurar la representación interna con PUNTO en vez de COMA:
   	  str = str.replaceAll(",",".");
      // Commas are turned into points first, so a decimal comma such as "1,5" parses as 1.5.
      return Double.parseDouble(str);
   }
   public static boolean toBoolean(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);
   	  if (str == null) return false;
      // Expects an integer string where nonzero means true. A missing field gives false, but "" or
      // "true" throws NumberFormatException.
      return (Integer.parseInt(str) != 0);
   }
   public static Date toDate(Hashtable hs, String campo) {
   	  String str =  toString(hs,campo);
   	  Date date;
   	  // A missing field yields the current time. A present but unparseable one yields null from
   	  // toDate(String).
   	  if (str == null) date = new Date();
   	  else date = toDate(str);
      return date;
   }
   /**
    * Esta función se usa a la hora de guardar en la base de datos el tiempo máximo
    * de descanso. De esta forma se compone en la forma HH:mm:ss
    * @param hs                Tabla con todos los datos (petición del usuario)
    * @param campoHoras        Campo que almacena las horas
    * @param campoMinutos      Campo que almacena los minutos
    * @param campoSegundos     Campo que almacena los segundos
    * @return                  El tiempo con formato  en la forma HH:mm:ss
    */
   public static String toTimeString(Hashtable hs, String campoHoras, String campoMinutos, String campoSegundos) {
      // When all three fields are 0 or missing, the result is null rather than "00:00:00". 1, 5
      // and 30 give "01:05:30". Hours of 100 or more take more digits.
      int horas=toInt(hs,campoHoras);
      int minutes=toInt(hs,campoMinutos);
      int seconds=toInt(hs,campoSegundos);
      if (horas==0 && minutes==0 && seconds==0) return null;
      
      String tempTime="";
      if (horas<10) tempTime="0";
      tempTime=tempTime+horas+":";
      if (minutes<10) tempTime=tempTime+"0";
      tempTime=tempTime+minutes+":";
      if (seconds<10) tempTime=tempTime+"0";
      tempTime=tempTime+seconds;
      return tempTime;
   }
   /** Copia un Array de enteros
    */
   public static int[] copiaArrayInt(int[] array) {
      if (array==null) return null;
      int[] aNuevo=new int[array.length];
      for (int i=0;i<array.length;i++) {
         aNuevo[i]=array[i];
      }
      return aNuevo;
   }
   /** Copia un Array de doubles
    */
   public static double[] copiaArrayDouble(double[] array) {
      if (array==null) return null;
      double[] aNuevo=new double[array.length];
      for (int i=0;i<array.length;i++) {
         aNuevo[i]=array[i];
      }
      return aNuevo;
   }

   /*
    Pone en orden ascendente los valores de un array de enteros
   */
   public static int[] ordenaArrayInt(int[] array) {
      // Crear:
      // 1) Copia del array original
      // 2) Nuevo vector:
      if (array.length==0 || array.length==1) return array;
      // Selection sort into a new array, leaving the input untouched. Each pass takes the smallest
      // value still present and marks its slot with Integer.MAX_VALUE: {3,1,2} gives {1,2,3}.
      // Arrays of length 0 or 1 are returned as the same instance.
      int posMenor=0;
      int[] copiaArray=copiaArrayInt(array);
      int[] nuevoArray=new int[array.length];
      for (int contNuevo=0;contNuevo<copiaArray.length;contNuevo++) {
         int cont=0,menor=Integer.MAX_VALUE;
         while (cont<copiaArray.length) {
            if (copiaArray[cont]!=Integer.MAX_VALUE) {
               if (copiaArray[cont]<menor) {
                  menor=copiaArray[cont]; // buscar valor menor
                  posMenor=cont; // posición del valor menor
               }
               cont++;
            } else cont++;
         }
         nuevoArray[contNuevo]=menor;
         copiaArray[posMenor]=Integer.MAX_VALUE; //"Borrar" valor (el 0 puede ser un valor real)

      } // hasta recorrer todos los elementos del vector
      return nuevoArray;
   }

   /*
   Averiguar si un entero está en un array
   */
   public static boolean estaValorEnArrayInt(int valor, int[] array) {
      return (posicionDeValorEnArrayInt(valor,array)!=-1);
   }
   /*
   Posición de un entero en un array (-1 si no está)
   */
   public static int posicionDeValorEnArrayInt(int valor, int[] array) {
      if (array==null || array.length==0) return -1;
      for (int i=0;i<array.length;i++) {
         if (valor==array[i]) return i;
      }
      return -1;
   }

   /** Determina el número de veces que un valor entero aparece en un array */
   public static int contarValorEnArrayInt(int valor, int[] array) {
      int contador=0;
      for (int i=0;i<array.length;i++) {
         if (valor==array[i]) contador++;
      }
      return contador;
   }

   /** Determina el número de veces que un valor String aparece en un Vector */
   public static int contarValorEnVectorStr(String valor, Vector vector) {
      int contador=0;
      // Non-String elements are skipped by the ClassCastException handler.
      if (valor!=null & vector!=null) {
        for (int i=0;i<vector.size();i++) {
            try {
        	    if (valor.equals((String) vector.get(i))) {
                 contador++;
              }
     		} catch (ClassCastException e) {}
         }
      }
      return contador;
   }

   /** Devuelve un vector de Strings sin los elementos repetidos */
   public static Vector vectorSinRepeticiones(Vector vector) {
      // Keeps the first occurrence of each String, in order. Vectors of size 0 or 1 are returned
      // as the same instance. A non-String element ends the scan, and what was collected so far is
      // returned.
      Vector nuevoVector = new Vector();
      if (vector!=null) {
         if (vector.size()>1) {
            try {
               nuevoVector.add((String) vector.get(0));
               for (int i=1;i<vector.size();i++) {
                  boolean encontrado= false;
                  String valor = (String) vector.get(i);
                  for (int j=0;!encontrado && j<nuevoVector.size();j++) {
                     if (valor.equals((String) nuevoVector.get(j))) encontrado = true;
                  }
                  if (!encontrado) nuevoVector.add(valor);
               }
            } catch (ClassCastException e) {}
         } else nuevoVector=vector;
      }
      return nuevoVector;
   }

   /**  Aplanar un array de dos dimensiones.
    */
   public static int[] aplanarArray(int[][] array) {
      // Null rows are skipped, and a null input gives an empty array, never null: {{1,2},null,{3}}
      // gives {1,2,3}.
      int[] vector = new int[0];
      int k=0, numeroTotalElementos=0;
      // Obtener número total de elementos con todas las filas:
      if (array!=null) {
         for (int i=0;i<array.length;i++) {
            if (array[i]!=null) numeroTotalElementos=numeroTotalElementos + array[i].length;
         }
         vector = new int[numeroTotalElementos];

         for (int i=0;i<array.length;i++) {
            if (array[i]!=null) {
               for (int j=0;j<array[i].length;j++) {
                  vector[k++]=array[i][j];
               }
            }
         }
      }
      return vector;
   }

   /**  Same values in two int arrays. */
   public static boolean mismosValoresEnArrayInt(int[] array1, int[] array2) {
     
	   // A null on either side counts as different, even when both are null.
	   if (array1==null || array2==null) return false;
     if (array1.length!=array2.length) return false;
      for (int i=0;i<array1.length;i++) {
         if (array1[i] != array2[i]) return false;
      }
      return true;
   }
   /**  Same Values in two double arrays. */
   public static boolean mismosValoresEnArrayDouble(double[] array1, double[] array2) {
     // Compared with !=, so NaN never matches and 0.0 matches -0.0.
     if (array1==null || array2==null) return false;
     if (array1.length!=array2.length) return false;
      for (int i=0;i<array1.length;i++) {
         if (array1[i] != array2[i]) return false;
      }
      return true;
   }
   /*
   Averiguar si un string está en un array
   */
   public static boolean estaValorEnArrayString(String valor, String[] array) {
      return (posicionDeValorEnArrayString(valor,array)!=-1);
   }
   /** Posición de un string en un array (-1 si no está) */
   public static int posicionDeValorEnArrayString(String valor, String[] array) {
      if (array==null || array.length==0) return -1;
      for (int i=0;i<array.length;i++) {
         // valor must not be null once the array is non-empty.
         if (valor.equals(array[i])) return i;
      }
      return -1;
   }
   /** Averiguar si una parte de una cadena esta en un array de Strings (no exacto) */
   public static int posicionDeParteDeValorEnArrayString(String valor, String[] array) {
      if (array==null || array.length==0) return -1;
      for (int i=0;i<array.length;i++) {
         // Tests whether the array element occurs inside valor, not the reverse. An empty element
         // matches any valor.
         if (valor.lastIndexOf(array[i])!=-1) return i;
      }
      return -1;
   }
   /*
    Dividir un array de doubles en varios arrays iguales
    Parametros:
       array= Array a dividir
       numPartes= Número de partes (arrays) en que dividir array
    Devuelve un vector de arrays de doubles
   */
   public static Vector divideArrayDouble(double[] array, int numPartes) {
      if (array==null) return null;
      logger.debug("TALROVAN.divideArrayDouble(): par\u00d4\u00f8\u03a9metro array     = " + TALROVAN.arrayToString(array));
      logger.debug("TALROVAN.divideArrayDouble(): tama\u00d4\u00f8\u03a9o array        = " + array.length);
      logger.debug("TALROVAN.divideArrayDouble(): par\u00d4\u00f8\u03a9metro numPartes = " + numPartes);

      Vector vRes = new Vector();
      // Integer division: leftover elements are dropped, so 10 values in 3 parts give three arrays
      // of 3 and ignore the last value. numPartes 0 throws ArithmeticException.
      int tamanoParte = array.length / numPartes;
      int k=0;
      for (int i=0;i<numPartes;i++) {  // Para cada PARTE
         double[] aValores = new double[tamanoParte];
         for (int j=0;j<tamanoParte;j++) {  // Para cada ELEMENTO en la PARTE actual
            aValores[j]=array[k++];
         }
         vRes.add(aValores);
         logger.debug("TALROVAN.divideArrayDouble(): resultado[" + vRes.size() + "]= " + TALROVAN.arrayToString(aValores));
      }
      return vRes;
   }

   /**
    * Reordenar un array multidimensional, en este caso un array unidimensional de
    *  manera que este correctamente ordenado, ya que en un primer momento no
    *  lo esta debido a la hora de reconstruir un array multidimensional en
    *  Comprehensive solo he podido devolver una array unidimensional en la
    *  linea (y esta en bloques y desordenado)
    */
   public static double[] ordenaArraySegunOrdenacion(double[] aValores, int[] aOrden) {
      // Restores the digit order of a flattened table with one axis per entry of aOrden, each of
      // NIVELES_CONOCIMIENTO levels. Result cell i is read from the source cell whose digits are
      // i's digits permuted by aOrden. With 12 levels and aOrden {1,0}, i = 27 has digits {2,3},
      // becomes {3,2} and reads source index 38. Because NIVELES_CONOCIMIENTO is a mutable static,
      // changing it changes how every index is decoded.
      double[] aResultado = new double[aValores.length];
      for (int i=0;i<aValores.length;i++) {
         int[] aCoords=coordUnidimToCoordMultidim(i,NIVELES_CONOCIMIENTO);
         // Pads with leading zeros so there is one digit per axis, because
         // coordUnidimToCoordMultidim drops them: index 5 with three axes comes back as {5} and
         // becomes {0,0,5}. If aValores has more than NIVELES_CONOCIMIENTO^aOrden.length cells,
         // the pad length is negative and array creation throws.
         aCoords=concatenaArrays(new int[aOrden.length-aCoords.length],aCoords); // ceros a la izquierda hasta una coordenada por dimensión
         int[] aCoordOrden = new int[aCoords.length];
         for (int j=0;j<aOrden.length;j++) {
            aCoordOrden[j]=aCoords[aOrden[j]];
         }
         aResultado[i]=aValores[coordMultidimToCoordUnidim(aCoordOrden,NIVELES_CONOCIMIENTO)];
      }
      return aResultado;
   }


   /**
    * Devuelve las coordenadas multidimensionales (reversas) de un índice
    *  que está en el rango (0 -> tamanoDim^Math.n)
    */
   public static int[] coordUnidimToCoordMultidim(int index, int tamanoDim) {

      // Writes index in base tamanoDim, most significant digit first, with no leading zeros. With
      // 12: 27 gives {2,3}, 5 gives {5}, 0 gives {0}.
      Vector vResultado = new Vector();

      // Insertar el primer syntagma (descomposición en base por index % tamanoDim)
      //   y dividir index por tamanoDim.
      while (index>=tamanoDim) {
         vResultado.insertElementAt(new Integer(index % tamanoDim), 0);
         index = index / tamanoDim;
      }
      vResultado.insertElementAt(new Integer(index), 0); // el dígito más significativo

      // Convertir a array copiando elemento por elemento:
      int[] array = new int[vResultado.size()];
      for (int i=0;i<vResultado.size();i++) {
         Integer entero = (Integer) vResultado.get(i);
         array[i]=entero.intValue();
      }
      return array;
   }

   /**
    * Devuelve el índice unidimensional de unas coordenadas multidimensionales
    *  (reversas) que están en el rango (0 -> tamanoDim^Math.n)
    */
   public static int coordMultidimToCoordUnidim(int[] aCoords, int tamanoDim) {
      // Inverse of coordUnidimToCoordMultidim, with the last entry as the least significant digit:
      // {2,3} in base 12 gives 2*12 + 3 = 27. The compound += narrows the double from Math.pow
      // back to int on each step.
      int res=0;
      for (int i=aCoords.length-1,j=0;i>=0;i--,j++) {
         res+=Math.pow(tamanoDim,j)*aCoords[i];
      }
      return res;
   }


    public static String[] vectorToArrayString(Vector v){
    	return collectionToArrayString(v);
    }

    public static String[] collectionToArrayString(Collection v){
        String[] array;
        int i = 0;
        // Null or empty input gives null, not an empty array. Elements must be Strings.
        if (v == null || v.size()==0) return null;
        array = new String[v.size()];

        for (Iterator it = v.iterator();it.hasNext();) {
            String str = (String)it.next();
            array[i] = str;
            i++;
        }
	      return array;
    }

    public static int[] vectorToArrayInt(Vector v){
    	return collectionToArrayInt(v);
    }

    public static int[] collectionToArrayInt(Collection v){
        int[] array;
        int i = 0;
        // Elements must be Integer.
        if (v == null || v.size()==0) {
            return null;
        }
        array = new int[v.size()];

        for (Iterator it = v.iterator();it.hasNext();) {
            Integer entero = (Integer)it.next();
            array[i] = entero.intValue();
            i++;
        }
	    return array;
    }

    public static Vector arrayToVectorInt(int[] array) {
      if (array==null) return null;
      Vector vector = new Vector();
      for (int i=0;i<array.length;i++) {
         vector.add(new Integer(array[i]));
      }
      return vector;
    }

    public static double[] collectionToArrayDouble(Collection v){
        double[] array;
        int i = 0;
        if (v == null || v.size()==0) return null;
        array = new double[v.size()];

        for (Iterator it = v.iterator();it.hasNext();) {
            Double doble = (Double)it.next();
            array[i] = doble.doubleValue();
            i++;
        }
	      return array;
    }

    public static String arrayToString (int array[]){
        return (arrayToString(array,'{','}'));
    }

    /**
     * {1,2} gives "{1, 2}"; null gives "" here but "null" in the double version.
     */
    public static String arrayToString (int array[], char sepIzda, char sepDcha){
        String str = "";
        if (array == null) return "";
        str = str + sepIzda;
    	if (array.length>0){
    		int i;
    		for(i=0;i<array.length-1;i++)
           str=str+array[i]+", ";
    		str=str+array[i]+sepDcha;
    	}
    	else str=str+sepDcha;
    	return str;
    }

    public static String arrayToString (double array[]){
    	return (arrayToString(array,'{','}'));
    }

    public static String arrayToString (double array[], char sepIzda, char sepDcha){
       String str = "";
       int i = 0;
           str = str + sepIzda;
       if (array == null) return "null";
        if (array.length>0){

         for(;i<array.length-1;i++)
           str=str+array[i]+", ";
         str=str+array[i]+sepDcha;
        }
        else str=str+sepDcha;
        return str;
    }

    /**
     * Concatena un elemento a un array	(en la última posición)
     */
    public static int[] concatenaArrays(int array1[], int elem) {
       int[] aTemp = new int[1];
       aTemp[0]=elem;
       return concatenaArrays(array1,aTemp);
    }


    public static int[] concatenaArrays(int array1[], int array2[]){
       // A null side yields a copy of the other, and both null yield null. Otherwise the result is
       // always a new array.
       if (array1 == null) return copiaArrayInt(array2);
       if (array2 == null)  return copiaArrayInt(array1);
       int[] aTotal = new int[array1.length+array2.length];
       int i;
       for(i=0;i<array1.length;i++) aTotal[i]=array1[i];
       for(int j=0;j<array2.length;j++,i++) aTotal[i]=array2[j];
       return aTotal;
    }

    public static double[] concatenaArrays(double array1[], double array2[]){
       if (array1 == null) return copiaArrayDouble(array2);
       if (array2 == null)  return copiaArrayDouble(array1);
       double[] aTotal = new double[array1.length+array2.length];
       int i;
       for(i=0;i<array1.length;i++) aTotal[i]=array1[i];
       for(int j=0;j<array2.length;j++,i++) aTotal[i]=array2[j];
       return aTotal;
    }

    /**
     * Devuelve la diferencia de conjuntos de dos arrays, ambos sin repetidos
     *  En otras palabras, elementos en Array_1 que no estén en Array_2
    */
    public static int[] diferenciaEntreArraysInt(int[] array1, int[] array2){
       if (array1==null) return null;
       if (array2==null) return array1;

       // (a1. Hacer copia de array1 ("eliminaremos en esta los repetidos").
       // (a2. Buscar repetidos de ARRAY 2 en esta y marcarlos como borrados (-1 puede ser un valor real)
       //   (a3... a la vez se contarán los repetidos para construir el nuevo

       int[] aAux = TALROVAN.copiaArrayInt(array1);
       // Both arrays are taken as duplicate-free, since only the first position of each array2
       // value in array1 is marked. {1,2,3} minus {2,5} gives {1,3}. A null array2 returns array1
       // itself, not a copy.
       boolean[] aBorrado = new boolean[array1.length];
       int pos,tam=0;
       for (int i=0;i<array2.length;i++) {
          pos=TALROVAN.posicionDeValorEnArrayInt(array2[i],array1);
          if (pos!=-1) {
             aBorrado[pos]=true;
             tam++;
          }
       }

       // Le damos tamaño CORRECTO
       int[] aResult = new int[array1.length-tam];
       int j=0;
       for (int i=0;i<array1.length;i++) {
          if (!aBorrado[i]) aResult[j++]=aAux[i];
       }
       return aResult;
    }

  /* Enumeracion de enteros entre 0 y el numero dado, separados por ", "*/
  public static String enumeracionIntToString(int num){
     String str="";
     int i;
     // num 3 gives "0, 1, 2"; any num <= 1 gives "0".
     for(i=0;i<num-1;i++)str=str+i+", ";
     str=str+i;
     return str;
  }

   /**
    * De un String con un tiempo
    *  en formato "HH:mm:ss" devuelve el tiempo en segundos
    */
   public static int tiempoToSegundos(String tiempo) {
      int tiempoSegundos=0;
      if (tiempo!=null) {
         // Anything without exactly three fields gives 0. Non-numeric fields throw
         // NumberFormatException.
         String campos[] = tiempo.split(":");
         if (campos.length==3) {
            int horas=Integer.parseInt(campos[0],10);
            int minutos=Integer.parseInt(campos[1],10);
            int segundos=Integer.parseInt(campos[2],10);
            tiempoSegundos=(3600 * horas) + (60 * minutos) + segundos;
         }
      }
      return tiempoSegundos;
   }
   /**
    * De un tiempo en segundos devuelve
    *  un String en formato "HH:mm:ss"
    */
   public static String segundosToTiempo(int total) {
      String str = "";
      // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
      int tmp = (int) (total / 60.0F);
      int seg = (total % 60);
      int horas = (int) (tmp / 60.0F);
      int min = (tmp % 60);

      if (horas < 10) str = "0";
      str = str + horas + ":";
      if (min < 10) str = str + "0";
      str = str + min + ":";
      if (seg < 10) str = str + "0";
      str = str + seg;

      return str;
   }
   /** Borra el primer elemento de un array de enteros
    */
   public static int[] borrarPrimerElementoDeArrayInt(int[] array) {
       // null and empty arrays are returned as they are.
       if (array==null || array.length==0)  return array;
       int[] nuevo=new int[array.length-1];
       for (int i=1;i<array.length;i++) {
          nuevo[i-1]=array[i];
       }
       return nuevo;
   }

   /** Añade un elemento a un array de doubles */
   public static double[] anadirElementoAArrayDouble(double[] array, double valor) {
      // A null array is treated as empty, giving {valor}.
      int dim=0,i=0;
      if (array==null) dim=1;
      else dim=array.length+1;
      double[] nuevo=new double[dim];
      for (;i<dim-1;i++) {
         nuevo[i]=array[i];
      }
      nuevo[i]=valor;
      return nuevo;
   }

   /** Añade un elemento a un array de enteros */
   public static int[] anadirElementoAArrayInt(int[] array, int valor) {
     
	   int dim=0,i=0;
      if (array==null) dim=1;
      else dim=array.length+1;
      int[] nuevo=new int[dim];
      for (;i<dim-1;i++) {
         nuevo[i]=array[i];
      }
      nuevo[i]=valor;
      return nuevo;
   }
   /**
    * Borra un elemento cualquiera de un array
    * OJO: Por el momento ELIMINA sólo la primera aparición
    *  de la primera aparicion (se entiende por aparicion (cada vez que esta repetido))
    */
   public static int[] borrarElementoDeArrayInt(int[] array, int valor) {
     // Removes only the first occurrence of valor and returns a new array one shorter. Once that
     // element is skipped, j stays behind i, so later equal values are copied: {5,7,5} without 5
     // gives {7,5}.
     if (array==null || array.length==0)  return array;
     int[] nuevo=new int[array.length-1];
     int i,j=0;
     for (i=0;i<array.length;i++) {
         if (array[i]==valor && j==i) continue; // primera aparición: no se copia
         // Reached only while nothing has been skipped yet. j hitting length-1 before the last
         // element is examined means the value was not found among the earlier ones. In that case
         // the same array instance is returned: {1,2} without 3 returns the input. When the match
         // is the last element the loop ends normally: {1,2} without 2 gives {1}.
         if (j==array.length-1) return array; // no encontrado, sin borrar
         nuevo[j++]=array[i];
     }
     return nuevo;
   }

   /**
    * Devuelve un subvector correspondiente al índices pedidos desde el original
    *  Los índices son inicial inclusivo y final exclusivo: [Leer como "iInicial <= i < iFinal"])
    */
   public static Vector subVectorDeVector(Vector vector, int pos0, int posFinal) {
      // Null when the start passes the end or lies at or beyond the size, even for an empty range.
      // posFinal is clipped to the size.
      if (pos0>posFinal) {
         logger.fatal("TALROVAN.subVectorDeVector(): ERROR: \u00d4\u00f8\u03a9ndice inicial mayor que el final");
         return null;
      }
      if (pos0 >= vector.size()) {
         logger.fatal("TALROVAN.subVectorDeVector(): ERROR: \u00d4\u00f8\u03a9ndice inicial fuera de rango");
         return null;
      }

      Vector vRes = new Vector();
      for (int i=pos0;i<vector.size() && i<posFinal;i++) {
         vRes.add(vector.get(i));
      }
      return vRes;
   }

  /**
   * Sumar dos arrays (Fusion)
   */
   public static double[] sumarArrays(double[] array1, double[] array2) {
      if (array1==null || array2==null) {
       logger.fatal("TALROVAN.sumarArrays(): ERROR: Uno de los arrays es nulo o las dimensiones son distintas");
       return null;
      }
      if (array1.length != array2.length) {
       logger.fatal("TALROVAN.sumarArrays(): ERROR: Uno de los arrays es nulo o las dimensiones son distintas");
       return null;
      }

      double[] aNuevo = new double[array1.length];
      for (int i=0;i<array1.length;i++) {
         aNuevo[i]=array1[i]+array2[i];
      }
      return aNuevo;
   }
   /**
    * Sumar una lista (Vector) de arrays (Fusion): Por el momento de DOUBLE
    */
   public static double[] sumarArrays(Vector vector) {
      if (vector==null || vector.size()==0) {
       logger.fatal("TALROVAN.sumarArrays(): ERROR: El vector de arrays es nulo o est\u00d4\u00f8\u03a9 vac\u00d4\u00f8\u03a9o");
       return null;
      }

      // Obtener primer elemento como base, esto se puede hacer asi puesto
      //  que existen todos los elementos (aSuma.length = size)
      double[] aElto0 = (double[]) vector.get(0);
      // Every array in the vector must be at least as long as the first. The sum has the first
      // array's length.
      double[] aNuevo = new double[aElto0.length];

      // Para cada elemento de la suma RESULTANTE
      for (int i=0;i<aElto0.length;i++) {
         aNuevo[i]=aElto0[i];  // partir de la primera componente
         // Para cada ARRAY DEL VECTOR
         for (int j=1;j<vector.size();j++) {
            double[] aElto=(double[]) vector.get(j);
            aNuevo[i]+=aElto[i];
         }
      }
      return aNuevo;
   }

  /**
   * Obtener la media truncada (round) de un array de enteros
   */
   public static int mediaDeArrayInt(int[] array) {
      int suma=0;
      if (array==null) return -1;
      for (int i=0;i<array.length;i++) {
         suma+=array[i];
      }
      // suma / array.length is integer division, so the quotient is already truncated toward zero
      // before rint: {1,2} gives 1. An empty array returns 0, and null returns -1.
      if (array.length!=0) suma = (int)Math.rint(suma / array.length);
      return suma;
   }

   /** Sustituye un elemento dado por otro (en la primera aparicion, ignora las siguientes)
    */
   public static int[] sustituyeElementoEnArray(int[] array, int elto, int eltoNuevo) {
      // Changes the given array in place and returns the same instance; only the first match is
      // replaced.
      if (array==null) return null;
      for (int i=0;i<array.length;i++) {
         if (array[i]==elto) {
            array[i]=eltoNuevo;
            return array;
         }
      }
      return array;
   }
   /**
    *  Determinar si un string necesita editor de Pregunta Compuesta (porque contiene el tag)
    */
   public static boolean necesitaEditor(String str) {
      // Case-sensitive search for the literal tag. null throws.
      return str.indexOf("<TALROVAN>")!=-1;
   }

   /**
    *  Se utiliza cuando se pasa Texto de java a HTML:
    *      (1) &
    *      (2) simbolos > y <
    */
   public static String escapeHTMLforHTML (String sIn){
      String sOut;
      if ((sIn == null) || sIn.equals("")) return "";
      sOut = sIn;
      // The reference escaping runs before < and > are escaped. Otherwise the "&lt;" and "&gt;"
      // added here would themselves be turned into "&amp;lt;" and "&amp;gt;".
      sOut = escapeHTMLforTextArea(sOut);
      sOut = replaceString(sOut,"<","&lt;");
      sOut = replaceString(sOut,">","&gt;");
      return sOut;
    }

   /** Se utiliza cuando se lee texto HTML desde formularios java (genera):
    *      (1) &
    *      (2) simbolos > y <
    */
   public static String escapeHTMLforTEXT (String sIn){
      String sOut;
      if ((sIn == null) || sIn.equals("")) return "";
      sOut = sIn;
      // Net effect decodes &lt; and &gt; into markup. "&lt;b&gt;" becomes "&amp;lt;b&amp;gt;",
      // then "&lt;b&gt;", then "<b>". The order of the three replacements matters for that result.
      sOut = escapeHTMLforTextArea(sOut);
      sOut = replaceString(sOut,"&amp;","&");
      sOut = replaceString(sOut,"&lt;","<");
      sOut = replaceString(sOut,"&gt;",">");
      return sOut;
   }

  /**
   * Escapa las comillas dobles y sustituye los saltos de linea por espacios;
   *  dos comillas simples seguidas quedan en una.
   */
   public static String escapeScript(String str) {
      // Delimiters are returned as tokens, so each quote and newline is handled on its own. A
      // double quote becomes \" and a newline becomes a space.
      StringTokenizer st = new StringTokenizer(str,"'\"\n",true);
      StringBuffer sb = new StringBuffer();
      while(st.hasMoreTokens()) {
         String subs = st.nextToken();
           if(subs.equals("\"")) sb.append("\\\"");
         else if(subs.equals("\n")) sb.append(" ");
         else if (subs.equals("'")) {
            sb.append("'");
                        // The token after a single quote is handled here. A second single quote is
                        // dropped, so "it''s" gives "it's". A double quote or newline is still
                        // converted, and any other text is appended unchanged.
                        if (st.hasMoreTokens()){
          subs = st.nextToken();
              if (subs.equals("\"")) sb.append("\\\"");
              else if (subs.equals("\n")) sb.append(" ");
              else if (!subs.equals("'")) { // si vuelve a haber comilla es porque habia 1 en el texto
              //por ello al estar dentro de un bloque SQL se convertiria
              //en doble comilla que es lo estandar
                sb.append(subs);
              }
                        }
         } else sb.append(subs);
      }
      str = sb.toString();
      return str;
   }


  public static String escapeHTMLforTextArea(String sIn){
     String sOut;
     if ((sIn == null) || sIn.equals("")) return "";
            sOut = sIn;
     // Matches only text that already looks like a character reference: &name;, &#digits; or &#x
     // followed by lowercase hex. The "amp;" inserted after the '&' makes such a reference display
     // literally, so "&lt;" becomes "&amp;lt;" and shows as &lt;. A bare '&' is left as is.
     String regex = "(" + '&' + ")(([A-Za-z]+|#[0-9]+|#x[0-9a-f]+);)";
     Pattern pattern = Pattern.compile(regex);
     Matcher matcher = pattern.matcher(sOut);
     sOut = matcher.replaceAll("&amp;$2");
     return sOut;
  }

  /**
   * Escapes both markup characters and non-ASCII characters through filterHTML.
   */
  public static String escapeHTMLforTextInput(String sIn){
  String sOut;
  if ((sIn == null) || sIn.equals("")) return "";
        sOut = filterHTML(sIn);
        return sOut;
  }

  /**
   * Para escapar los caracteres raros para compilar un pattern ('$')
   */
  public static String escapeHTMLforRegex(String sIn){
  String sOut;
  if ((sIn == null) || sIn.equals("")) return "";
        // Only '$' is escaped; other regex metacharacters pass through.
        sOut = replaceString(sIn,"$","\\$");
        return sOut;
  }

  /**
   * Imagen para la calificacion segun el porcentaje
   */
  public static String iconoPorcentaje(double porcentaje) {
     String img;
     String imagen[]={"pc000.gif","pc005.gif","pc010.gif","pc016.gif","pc020.gif","pc033.gif",
            "pc040.gif","pc050.gif","pc060.gif","pc066.gif",
            "pc080.gif","pc087.gif","pc090.gif","pc095.gif",
            "pc100.gif"};
        double referencia[]={0,5,10,16.67,20,33.33,40,50,60,66,80,83,90,95,100};
        // Values at or below 0 and at or above 100 are clamped to the first and last images. The
        // search below therefore always starts with i >= 1 and stops with referencia[i] >=
        // porcentaje.
        if (porcentaje <= 0) img=imagen[0];
        else if (porcentaje >= 100) img=imagen [imagen.length-1];
        else {
           int i =1;
           while ((i < referencia.length) && (porcentaje > referencia[i])) i++;
         logger.debug("i="+i);
           // Picks the nearer of the two bracketing reference values, with a tie going to the
           // upper one. 12 lies between 10 and 16.67 and is nearer 10, so pc010.gif is used; 13.5
           // is nearer 16.67, so pc016.gif is used. imagen and referencia are parallel and must
           // keep the same length.
           if  ((porcentaje - referencia[i-1]) < (referencia [i] - porcentaje)) img = imagen[i-1];
           else img = imagen[i];
        }

        return img;
  }

  /**
   * Filtro para sustituir un caracter por una secuencia en un texto
   */
  private static String filterChar(String sInput, String sChar, String sCharEscape) {
    StringBuffer sbResult = new StringBuffer();
    int iStart = 0;
    int iEnd = 0;

    sInput = sInput.trim();

    // Appends sCharEscape after every sChar and keeps the original. With both set to "'" each
    // single quote is doubled, "it's" becoming "it''s", the form SQL string literals use for one
    // quote. The input is trimmed first.
    for(iEnd = sInput.indexOf(sChar,iStart);iEnd != -1; iEnd = sInput.indexOf(sChar,iStart)) {
    // guardo lo que ya he recorrido y el caracter que he encontrado
    sbResult.append(sInput.substring(iStart,iEnd+1));
    // añado la secuencia que estoy buscando
    sbResult.append(sCharEscape);
    iStart = iEnd+1;
    }

    // guardo lo ultimo que me queda
    if (iStart < sInput.length()) sbResult.append(sInput.substring(iStart));

    return sbResult.toString();
}

  private static String filterEndOfLine(String sInput) {
    StringBuffer sbResult = new StringBuffer();
    int iStart = 0;
    int iEnd = 0;

    sInput = sInput.trim();

    for(iEnd = sInput.indexOf("\n",iStart);iEnd != -1; iEnd = sInput.indexOf("\n",iStart)) {
    // guardo lo que ya he recorrido y el caracter que he encontrado
    String line = sInput.substring(iStart,iEnd+1);
    line=line.trim();
    // añado la secuencia que estoy buscando
    sbResult.append(line+"\n'||\n'");
    iStart = iEnd+1;
    }

    // guardo lo ultimo que me queda
    if (iStart < sInput.length()) sbResult.append(sInput.substring(iStart));

    return sbResult.toString();
}

  public static String replaceString(String sInput, String sString, String sNewString) {
    StringBuffer sbResult = new StringBuffer();
    int iStart = 0;
    int iEnd = 0;

    // The input is trimmed before any replacement, so leading and trailing whitespace is lost even
    // when sString never occurs. Every escape and filter built on this method inherits that.
    sInput = sInput.trim();
    for(iEnd = sInput.indexOf(sString,iStart);iEnd != -1; iEnd = sInput.indexOf(sString,iStart)) {
        // guardo lo que ya he recorrido y el caracter que he encontrado
        String line = sInput.substring(iStart,iEnd);
        sbResult.append(line);
        sbResult.append(sNewString);
        // Matching resumes after the whole match, so replacements never overlap and never rescan
        // inserted text: "aaa" with "aa" replaced by "b" gives "ba".
        iStart = iEnd+sString.length();
    }
    // guardo lo ultimo que me queda
    if (iStart < sInput.length()) sbResult.append(sInput.substring(iStart));

    return sbResult.toString();
}

  public static String filterSeparator(String sInput) {
    String s1  = replaceString(sInput,"/",File.separator);
    String s2 = s1;
    // Repeats until no doubled separator is left, so runs of any length collapse. On a '/'
    // platform "a///b" gives "a/b". On Windows, "a/b" first becomes "a\b".
    do {
            s1 = s2;
    if (s1 != null)
            s2 = replaceString(s1,File.separator+File.separator,File.separator);
    } while(s1 != null && !s1.equals(s2));
    return s2;
}

  /**
   * Filtro para las etiquetas de HTML, esta en varios trozos.
  **/
  public static String filterHTML(String sInput) {
      String sOutput = sInput;
      sOutput = filterHTMLAbove(sOutput);
      // Runs after filterHTMLAbove because the entities that method emits start with '&' followed
      // by a letter, which filterHTMLBelow leaves untouched. The two passes therefore do not
      // escape each other's output.
      sOutput = filterHTMLBelow(sOutput);
      return sOutput;
  }

   /**
   * Filtro para las etiquetas de HTML, esta en varios trozos.
   * esta funcion es para los symbolos mas grandes que el 128 (letras con rayas
   * etc.)
   */
  public static String filterHTMLAbove(String sInput) {
    StringBuffer sb = new StringBuffer();
    for(int i=0; i < sInput.length(); i++) {
    char ch = sInput.charAt(i);
    // Characters with a named entity in this list get that name. Any other character above 127
    // becomes a decimal reference; the euro sign gives "&#8364;". ASCII passes through unchanged.
    if(ch == '\u00E1') sb.append("&aacute;");
    else if(ch == '\u00E9') sb.append("&eacute;");
    else if(ch == '\u00ED') sb.append("&iacute;");
    else if(ch == '\u00F3') sb.append("&oacute;");
    else if(ch == '\u00FA') sb.append("&uacute;");
    else if (ch == '\u00C1') sb.append("&Aacute;");
    else if (ch == '\u00C9') sb.append("&Eacute;");
    else if (ch == '\u00CD') sb.append("&Iacute;");
    else if (ch == '\u00D3') sb.append("&Oacute;");
    else if (ch == '\u00DA') sb.append("&Uacute;");
    else if(ch == '\u00E4') sb.append("&auml;");
    else if(ch == '\u00EB') sb.append("&euml;");
    else if(ch == '\u00EF') sb.append("&iuml;");
    else if(ch == '\u00F6') sb.append("&ouml;");
    else if(ch == '\u00FC') sb.append("&uuml;");
    else if (ch == '\u00C4') sb.append("&Auml;");
    else if (ch == '\u00CB') sb.append("&Euml;");
    else if (ch == '\u00CF') sb.append("&Iuml;");
    else if (ch == '\u00D6') sb.append("&Ouml;");
    else if (ch == '\u00DC') sb.append("&Uuml;");
    else if (ch == '\u00F1') sb.append("&ntilde;");
    else if (ch == '\u00D1') sb.append("&Ntilde;");
    else if (ch == '\u00E7') sb.append("&ccedil;");
    else if (ch == '\u00C7') sb.append("&Ccedil;");
    else if (ch == '\u00DF') sb.append("&szlig;");
    else if (ch == '\u00BF') sb.append("&iquest;");
    else if (ch == '\u201C') sb.append("&ldquo;");
    else if (ch == '\u201D') sb.append("&rdquo;");
    else if (ch == '\u2018') sb.append("&lsquo;");
    else if (ch == '\u2019') sb.append("&rsquo;");
    else if (ch == '\u00B5') sb.append("&micro;");
    else if (ch == '\u00A3') sb.append("&pound;");
           else if(ch > 127)  sb.append ("&#" + ((int)ch) + ";");
           else sb.append(ch);
           }
           return sb.toString();
}


 /**
   * Filtro para las etiquetas de HTML, esta en varios trozos.
   * esta funcion es para los symbolos mas pequenos que el 128
   */
  public static String filterHTMLBelow(String sInput) {
    StringBuffer sb = new StringBuffer();
    for(int i=0; i < sInput.length(); i++) {
    char ch = sInput.charAt(i);
    if(ch == '<') sb.append("&lt;");
    else if(ch == '>') sb.append("&gt;");
    else if(ch == '\"') sb.append("&quot;");
    else if(ch == '\'') sb.append("&#39;");
    else if(ch == '&') {
            // A '&' is escaped only when followed by a space or at the end of the text. Entities
            // like "&nbsp;" and words like "x&y" keep their bare '&', while "a & b" becomes "a
            // &amp; b".
            char chSig = (i+1<sInput.length()) ? sInput.charAt(i+1):' ';
            if (chSig == ' ') {
        sb.append("&amp;");
      }
      else sb.append(ch);
    }

    else sb.append(ch);
    }
    return sb.toString();
}

  public static String filterHTMLtoTXT(String sIn) {
    String sOut;
    if ((sIn == null) || sIn.equals("")) return "";
    sOut = sIn;
    sOut = replaceString(sOut,"&aacute;","á");
    sOut = replaceString(sOut,"&eacute;","é");
    sOut = replaceString(sOut,"&iacute;","í");
    sOut = replaceString(sOut,"&oacute;","ó");
    sOut = replaceString(sOut,"&uacute;","ú");
    sOut = replaceString(sOut,"&Aacute;","Á");
    sOut = replaceString(sOut,"&Eacute;","É");
    sOut = replaceString(sOut,"&Iacute;","Í");
    sOut = replaceString(sOut,"&Oacute;","Ó");
    sOut = replaceString(sOut,"&Uacute;","Ú");
    sOut = replaceString(sOut,"&auml;","ä");
    sOut = replaceString(sOut,"&euml;","ë");
    sOut = replaceString(sOut,"&iuml;","ï");
    sOut = replaceString(sOut,"&ouml;","ö");
    sOut = replaceString(sOut,"&uuml;","ü");
    sOut = replaceString(sOut,"&Auml;","Ä");
    sOut = replaceString(sOut,"&Euml;","Ë");
    sOut = replaceString(sOut,"&Iuml;","Ï");
    sOut = replaceString(sOut,"&Ouml;","Ö");
    sOut = replaceString(sOut,"&Uuml;","Ü");
    sOut = replaceString(sOut,"&ntilde;","ñ");
    sOut = replaceString(sOut,"&Ntilde;","Ñ");
    sOut = replaceString(sOut,"&ccedil;","ç");
    sOut = replaceString(sOut,"&Ccedil;","Ç");
    sOut = replaceString(sOut,"&szlig;","ß");
    sOut = replaceString(sOut,"&iquest;","¿");
    sOut = replaceString(sOut,"&quot;","\"");
    sOut = replaceString(sOut,"&ldquo;","“");
    sOut = replaceString(sOut,"&rdquo;","”");
    sOut = replaceString(sOut,"&lsquo;","‘");
    sOut = replaceString(sOut,"&rsquo;","’");
    sOut = replaceString(sOut,"&#39;","'");
    sOut = replaceString(sOut,"&apos;","'");
    // &amp; is decoded before &lt; and &gt;, so an input of "&amp;lt;" ends as "<".
    sOut = replaceString(sOut,"&amp;","&");
    sOut = replaceString(sOut,"&lt;","<");
    sOut = replaceString(sOut,"&gt;",">");
    sOut = replaceString(sOut,"&gt;",">");
    sOut = replaceString(sOut,"&micro;","µ");
    sOut = replaceString(sOut,"&pound;","£");
    return sOut;
  }

  public static String filterHTMLtoJS(String sIn) {

    String sOut = filterHTMLtoTXT(sIn);
    // Entities are decoded first, so quotes that arrive as &quot; or &#39; are also escaped for a
    // JavaScript string literal.
    sOut = replaceString(sOut,"\"","\\\"");
    sOut = replaceString(sOut,"'","\\'");
    return sOut;
  }

  public static String filterCharacters(String sInput){
     // Doubles every single quote so the text can sit inside a quoted SQL literal.
     String s1 = filterChar(sInput,"'","'");
     return s1;
  }

  public static String escapeCharactersForInsert(String sInput) {
     String s1 = filterCharacters(sInput);
     String s2 = filterChar(s1,"\u00d4\u00f8\u03a9","\u00d4\u00f8\u03a9");
     return s2;
  }

  public static String filterCharactersForInsert(String sInput) {
     String s1 = filterCharacters(sInput);
     String s2 = filterChar(s1,"\u00d4\u00f8\u03a9","\u00d4\u00f8\u03a9");
     String s4 = filterHTML(s2);
     return s4;
  }

  /*
   * @param str String//cadena
   * @param longitud int//longitud maxima
   * @return la cadena truncada a la longitud maxima
   */
   public static String truncarCadena (String str, int longitud){

     // Cuts at UTF-16 units; strings already within longitud are returned unchanged.
     int tam = str.length(); //tamaño de la cadena

        if (tam>longitud){
           str  = str.substring(0,longitud);
     }

     return str;
   }

   /***************************************************
    *   Comprobar si arrays tienen todo ceros (todos)
    ***************************************************/
   public static boolean esArrayTodosCeros(double[] array) {
      // null and empty arrays count as all zeros.
      if (array==null) return true;
      for (int i=0;i<array.length;i++) {
         if (array[i]!=0) return false;
      }
      return true;
   }
   /***************************************************
    *   Comprobar si arrays tienen todo menos 1 (todos)
    ***************************************************/
   public static boolean esArrayTodosMenosUno(int[] array) {
      if (array==null) return true;
      for (int i=0;i<array.length;i++) {
         if (array[i]!=-1) return false;
      }
      return true;
   }
   /*
    Codifica la URL mediante el metodo encodeURL de la respuesta (metodo sincronizado)
    */
    public static synchronized String encodeURL(HttpServletResponse response,String url) {
        // Synchronized on the class, so all encodeURL calls run one at a time.
        return response.encodeURL(url);
    }

    /*
     Esta función está pensada para que si las URL no son válidas
     por las cookies se anada la cadena de JSESSIONID o todo lo
     que haga el método encodeURL de la interfaz HttpServletResponse
     */
    public static synchronized String encodeURL(HttpServletRequest request, HttpServletResponse response,String url) {
      String nuevaUrl = encodeURL(response,url);
        return nuevaUrl;
    }

    /*
     Esta función es similar al encodeURL sobrecargado solamente
     que concatena la URL a la URL base (absolute)
     */
    public static synchronized String encodeURLAbsolute(HttpServletRequest request, HttpServletResponse response,String url) {
        String scheme = request.getScheme();
        String serverName = request.getServerName();
        int serverPort = request.getServerPort();
        String encodedUrl = encodeURL(response,url);
        // The port is always written, even 80 or 443, and url is appended directly, so it should
        // start with "/".
        String encodedURLAbolute = scheme + "://" + serverName + ":" + serverPort + encodedUrl;
        return encodedURLAbolute;
    }

  /**
   * Returns the IP address of the remote client connecting to the specified request, preserving proxies.
   * @param request HttpServletRequest
   * @return remoteAddr String
   */
  public static String getRemoteAddr(HttpServletRequest request){
     String remoteAddr = "";
     request.getHeaderNames();
     String sHeaderName = "x-forwarded-for";
     String sHeaderValue = request.getHeader(sHeaderName);
     if (sHeaderValue != null) {
        // If there is a header x-forwarded-for, use this value
        StringTokenizer st = new StringTokenizer(sHeaderValue, ",; ");
        if (st.hasMoreTokens()) {
           // Takes the first entry of X-Forwarded-For, which by convention is the originating
           // client when proxies append to the list.
           remoteAddr = st.nextToken();
        }
  }
  // Falls back to the socket peer address when the header is absent or has no tokens.
  if (remoteAddr != null && remoteAddr.equals("")) {
     // If no x-forwarded-for, use getRemoteAddr() method
     remoteAddr = request.getRemoteAddr();
  }
  return remoteAddr;
}

/**
 * Returns the host name of the remote client connecting to the specified request, preserving proxies.
 * @param request HttpServletRequest
 * @return remoteHost String
 */
public static String getRemoteHostName(HttpServletRequest request){
  String remoteAddr = getRemoteAddr(request);
  return getHostName(remoteAddr);
}

/**
 * Returns the host name for the IP address 'remoteAddr'.
 * @param remoteAddr String
 * @return remoteHost String
 */
public static String getHostName(String remoteAddr){
  String remoteHost = "";
  try {
     // getByName on an address literal does no lookup, but getHostName may perform a blocking
     // reverse DNS query.
     InetAddress remoteInetAddr = InetAddress.getByName(remoteAddr);
     remoteHost = remoteInetAddr.getHostName();
  } catch (UnknownHostException e) {
     // Callers receive the literal text "UnknownHostException" instead of an exception or null.
     remoteHost = "UnknownHostException";
  }
  return remoteHost;
}

/**
 * Returns the IP address of system.
 * @return talrovan.SERVER_IP String
 */
public static String getLocalAddr(){
  return SERVER_IP;
}

/**
 * Returns the host name of system.
 * @return talrovan.SERVER_NAME String
 */
public static String getLocalHostName(){
  return SERVER_NAME;
}

/*******************************************************
 * Date Functions
 *
*******************************************************/

/*
 *********************************************************************
 Fecha en formato numérico
 Tiene que estar en este formato "yyyy-MM-dd HH:mm:ss" (o "yyyy/MM/dd HH:mm:ss")
 *********************************************************************
 */
public static Date toDate(String valor) {
    if (valor==null || valor.equals("")) return null;
    Date date;
    // Dashes become slashes so both "yyyy-MM-dd HH:mm:ss" and "yyyy/MM/dd HH:mm:ss" parse with one
    // pattern. Unparseable text gives null.
    valor = valor.replace('-','/');
    try {
    	// A new formatter on each call, because SimpleDateFormat instances must not be shared
    	// between threads.
    	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      date = df.parse(valor);
    } catch(ParseException err) {
      date = null;
    }
    return date;
}
/*
 *********************************************************************
 Conversiones de tipos: de Date a String
 Formato yyyy/MM/dd HH:mm:ss
*********************************************************************
*/
public static String dateToString(Date date){

    // Same pattern that toDate(String) parses, so values round-trip to the second. A null date
    // throws.
    SimpleDateFormat df = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");

    String fecha = df.format (date);
    return fecha;
}

public static String dateToStringDay(Date date){

    SimpleDateFormat df = new SimpleDateFormat ("yyyy/MM/dd");

    String fecha = df.format (date);
    return fecha;
}
/*
 *********************************************************************
 Obtencion de timestamp:
  Formato yyyyMMddHHmmss
*********************************************************************
*/
public static String timeStamp(){
    Date date = new Date();
    // Fixed-width digits, so timestamps sort as text in time order.
    SimpleDateFormat df = new SimpleDateFormat ("yyyyMMddHHmmss");
    String fecha = df.format (date);
    return fecha;
}

/*
 *********************************************************************
 Esta función se usa para obtener la fecha total partiendo de las distintas numéricas que la componen
 *********************************************************************
*/
public static String componerFecha(String yy, String MM, String dd, String HH, String mm, String ss) {
    int iyy,iMM,idd,iHH,imm,iss;
    iyy = ((yy==null) || yy.equals("")) ? 0 : Integer.parseInt(yy);
    // A missing month or day defaults to 1, the first valid value. The other parts default to 0.
    iMM = ((MM==null) || MM.equals("")) ? 1 : Integer.parseInt(MM);
    idd = ((dd==null) || dd.equals("")) ? 1 : Integer.parseInt(dd);
    iHH = ((HH==null) || HH.equals("")) ? 0 : Integer.parseInt(HH);
    imm = ((mm==null) || mm.equals("")) ? 0 : Integer.parseInt(mm);
    iss = ((ss==null) || ss.equals("")) ? 0 : Integer.parseInt(ss);
    // Years up to 1900, including a missing year, give null.
    if (iyy > 1900 ){
    		// The deprecated constructor takes the year minus 1900 and a month counted from 0, so
    		// the offsets here recover the calendar values. Out-of-range parts roll over into the
    		// next unit.
    		Date date = new Date(iyy-1900,iMM-1,idd,iHH,imm,iss);
    		return TALROVAN.dateToString(date);
      } else return null;
}

/**
 * Barajar elementos de un array
*/
public static Object[] barajar(Object[] obj){
    if (obj!=null && obj.length>=2) { // El array tiene al menos 2 elementos
        Random random = new Random();
        // Shuffles in place with 100 * n - 1 random swaps of two positions, and returns the same
        // array. Fewer than 2 elements are returned untouched.
        for (int i=1;i<(100*obj.length);i++) {
            // A remainder of a negative int is negative with magnitude below the length, so
            // Math.abs keeps the index in 0..length-1.
            int x = Math.abs(random.nextInt()%obj.length);
            int y = Math.abs(random.nextInt()%obj.length);
            Object temp = obj[x];
            obj[x] = obj[y];
            obj[y] = temp;
        }
    }
    return obj;
}

     /**
      * Rounds half up at the given decimals: 1.236 with 2 gives round(123.6) / 100 = 1.24.
      * decimales <= 0 returns x unchanged.
      */
     public static double redondeo (double x, int decimales) {
    // Devuelve el valor redondeado
    if(decimales>0)
      return Math.round(x * Math.pow(10,decimales)) / Math.pow(10,decimales);

    // En caso contrario devuelve el mismo valor sin cambios
    else
      return x;
  }

  public static boolean casiIgual (double a, double b) {
     // Absolute tolerance of 0.001, whatever the magnitude: 1.0005 and 1.0 count as equal.
     return (Math.abs(a-b) < 0.001);
  }

   public static int nRepeticiones ( String sInput, String sSub) {

      int nRepeticiones = 0;
      int iStart = 0;
      int iEnd = 0;

      for(iEnd = sInput.indexOf(sSub,iStart);iEnd != -1; iEnd = sInput.indexOf(sSub,iStart)) {
         // cuento la aparicion encontrada
         nRepeticiones++;
         // Advances one character past each match, so overlapping occurrences are counted: "aa"
         // occurs twice in "aaa".
         iStart = iEnd+1;
      }
      return nRepeticiones;
   }


} // END OF CLASS
