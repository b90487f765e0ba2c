package talrovan.util.eval;

import java.io.StringReader;

/** CUP generated parser.
 */
public class parser extends java_cup.runtime.lr_parser {

  /** Default constructor. */
  public parser() {super();}

  /** Constructor which sets the default scanner. */
  public parser(java_cup.runtime.Scanner s) {super(s);}

  /** Production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    "" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
      action_obj = new CUP$parser$actions(this);
    }

  /** Invoke a user supplied parse action. */
  public java_cup.runtime.Symbol do_action(
    int                 act_num,
    java_cup.runtime.lr_parser parser,
    java.util.Stack     stack,
    int                 top)
    throws java.lang.Exception
  {
    return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 2;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}


    public void user_init() throws Exception {
      scanner.init(); 
    } 

    public java_cup.runtime.Symbol scan() throws Exception {
      return scanner.next_token(); 
    }

    Yylex scanner=null;
    String yyout="";

    public String exp(String cadena) throws Exception {
       yyout="";
       scanner=new Yylex(new StringReader(cadena+""));
       try{
  	   this.parse();
       } catch(Exception e){}	
       return(yyout);
       }		

  public static void main( String[] args ) throws Exception  {
		  System.out.println(Expression.eval(""));
  }
		
}
