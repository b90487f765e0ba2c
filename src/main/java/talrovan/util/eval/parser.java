/*
 * Evaluates an infix arithmetic string and returns the text of its value, or an empty string when
 * evaluation fails. exp wraps the input in a Yylex scanner and runs the table-driven LR parse
 * loop, which pulls tokens through scan and calls do_action on each reduction. The nested actions
 * object computes a Number bottom-up with opera and cambiaSigno, and the top reduction writes the
 * result's text into yyout. scanner and yyout are per-instance state that exp sets before parsing,
 * so all other entry points rely on exp having run first.
 */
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
    "\000\013\000\002\002\004\000\002\002\003\000\002\003" +
    "\005\000\002\003\005\000\002\003\005\000\002\003\005" +
    "\000\002\003\005\000\002\003\004\000\002\003\005\000" +
    "\002\003\003\000\002\003\003" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "\000\025\000\012\005\007\012\006\027\004\030\005\001" +
    "\002\000\020\002\ufff8\004\ufff8\005\ufff8\006\ufff8\007\ufff8" +
    "\010\ufff8\013\ufff8\001\002\000\020\002\ufff7\004\ufff7\005" +
    "\ufff7\006\ufff7\007\ufff7\010\ufff7\013\ufff7\001\002\000\012" +
    "\005\007\012\006\027\004\030\005\001\002\000\012\005" +
    "\007\012\006\027\004\030\005\001\002\000\016\002\000" +
    "\004\014\005\015\006\017\007\016\010\013\001\002\000" +
    "\004\002\012\001\002\000\004\002\001\001\002\000\012" +
    "\005\007\012\006\027\004\030\005\001\002\000\012\005" +
    "\007\012\006\027\004\030\005\001\002\000\012\005\007" +
    "\012\006\027\004\030\005\001\002\000\012\005\007\012" +
    "\006\027\004\030\005\001\002\000\012\005\007\012\006" +
    "\027\004\030\005\001\002\000\020\002\ufffd\004\ufffd\005" +
    "\ufffd\006\ufffd\007\ufffd\010\ufffd\013\ufffd\001\002\000\020" +
    "\002\ufffc\004\ufffc\005\ufffc\006\ufffc\007\ufffc\010\ufffc\013" +
    "\ufffc\001\002\000\020\002\ufffe\004\ufffe\005\ufffe\006\017" +
    "\007\016\010\013\013\ufffe\001\002\000\020\002\uffff\004" +
    "\uffff\005\uffff\006\017\007\016\010\013\013\uffff\001\002" +
    "\000\020\002\ufffb\004\ufffb\005\ufffb\006\ufffb\007\ufffb\010" +
    "\ufffb\013\ufffb\001\002\000\020\002\ufffa\004\ufffa\005\ufffa" +
    "\006\ufffa\007\ufffa\010\ufffa\013\ufffa\001\002\000\016\004" +
    "\014\005\015\006\017\007\016\010\013\013\027\001\002" +
    "\000\020\002\ufff9\004\ufff9\005\ufff9\006\ufff9\007\ufff9\010" +
    "\ufff9\013\ufff9\001\002" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "\000\025\000\006\002\010\003\007\001\001\000\002\001" +
    "\001\000\002\001\001\000\004\003\025\001\001\000\004" +
    "\003\024\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\004\003\023\001\001\000\004\003\022" +
    "\001\001\000\004\003\021\001\001\000\004\003\020\001" +
    "\001\000\004\003\017\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
      // The action object keeps a reference to this parser so that reductions can write yyout and
      // reach the symbol factory; it must exist before the first do_action call.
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
    // Delegates every reduction to the actions object, which picks the code for act_num and reads
    // the right-hand-side symbols from the stack below index top.
    return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 0;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}


    /**
     * The runtime's parse routine calls user_init before it asks for the first token, so the
     * scanner has to be assigned by then.
     */
    public void user_init() throws Exception {
      // scanner stays null until exp assigns it, so a parse started without exp fails here.
      scanner.init(); 
    } 

    /**
     * The parse loop calls this for each token, and each Symbol returned carries the token id and,
     * for numbers, their value.
     */
    public java_cup.runtime.Symbol scan() throws Exception {
      return scanner.next_token(); 
    }

    /**
     * These fields hold one evaluation at a time: exp replaces the scanner and clears yyout on
     * every call.
     */
    Yylex scanner=null;
    /**
     * The only way the result leaves the parse, because the top reductions give back a null value;
     * it stays empty if the inicio reduction never runs.
     */
    String yyout="";

    /**
     * Returns the printed value of the expression, for example "1" for -3+4*(2-1), or the empty
     * string on any failure.
     */
    public String exp(String cadena) throws Exception {
       // Clearing yyout first keeps a failed parse on a reused parser from returning the previous
       // call's result.
       yyout="";
       // Appending "" turns a null argument into the text null instead of passing null to
       // StringReader.
       scanner=new Yylex(new StringReader(cadena+""));
       // Any exception from the parse is caught here, whether a syntax error, a zero integer
       // divisor or a value of the wrong type, so failures show up only as an empty result.
       try{
  	   this.parse();
       } catch(Exception e){}	
       // Either the text written by the inicio reduction or the empty string set above.
       return(yyout);
       }		

  public static void main( String[] args ) throws Exception  {
		  // Evaluates empty input through Expression.eval; if the parse fails, the caught
		  // exception leaves the printed value empty.
		  System.out.println(Expression.eval(""));
  }
		


/** Cup generated class to encapsulate user supplied action code.*/
@SuppressWarnings({"rawtypes", "unchecked", "unused"})
class CUP$parser$actions {


    /* Aplica el operador binario a los operandos: si ambos son
       enteros el resultado es entero (cociente entero);
       en otro caso el resultado es real. */
    Number opera(Number a, char op, Number b) {
        // Integer arithmetic is used only when both operands are Integer; any other pair falls
        // through to double arithmetic, so 7/2 gives 3 but 7/2.0 gives 3.5.
        if (a instanceof Integer && b instanceof Integer) {
            int x = a.intValue();
            int y = b.intValue();
            switch (op) {
                // int arithmetic wraps on overflow, for example Integer.MAX_VALUE + 1 yields
                // Integer.MIN_VALUE.
                case '+': return Integer.valueOf(x + y);
                case '-': return Integer.valueOf(x - y);
                case '*': return Integer.valueOf(x * y);
                // Truncates toward zero (-7/2 is -3), and a zero divisor throws
                // ArithmeticException, which reaches the catch in exp.
                case '/': return Integer.valueOf(x / y);
                // Only the MOD reduction passes a character outside the four operators, so this
                // branch is the remainder: 7 % 2 is 1 and -7 % 2 is -1.
                default:  return Integer.valueOf(x % y);
            }
        }
        // Mixed operands are widened, for example 3.3333 / 3 becomes 3.3333 / 3.0, which is about
        // 1.1111.
        double x = a.doubleValue();
        double y = b.doubleValue();
        switch (op) {
            case '+': return Double.valueOf(x + y);
            case '-': return Double.valueOf(x - y);
            case '*': return Double.valueOf(x * y);
            // A zero divisor does not throw here; it yields Infinity or NaN, and that text becomes
            // the result.
            case '/': return Double.valueOf(x / y);
            // Floating remainder keeps the fraction, for example 7.5 % 2 gives 1.5.
            default:  return Double.valueOf(x % y);
        }
    }

    /* Cambio de signo, conservando el tipo del operando. */
    Number cambiaSigno(Number a) {
        // Keeps the operand's type; negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE.
        if (a instanceof Integer)
            return Integer.valueOf(-a.intValue());
        // Any Number that is not an Integer becomes a Double, so a non-Double value would lose its
        // original type here.
        return Double.valueOf(-a.doubleValue());
    }

  // Back-reference used to get the symbol factory and to store the final text in yyout.
  private final parser parser;

  /** Constructor */
  CUP$parser$actions(parser parser) {
    this.parser = parser;
  }

  /** Method 0 with the actual generated action code for actions 0 to 300. */
  public final java_cup.runtime.Symbol CUP$parser$do_action_part00000000(
    int                        CUP$parser$act_num,
    java_cup.runtime.lr_parser CUP$parser$parser,
    java.util.Stack            CUP$parser$stack,
    int                        CUP$parser$top)
    throws java.lang.Exception
    {
      /* Symbol object for return from actions */
      java_cup.runtime.Symbol CUP$parser$result;

      /* select the action based on the action number */
      switch (CUP$parser$act_num)
        {
          /*. . . . . . . . . . . . . . . . . . . .*/
          case 0: // $START ::= inicio EOF 
            {
              Object RESULT =null;
		int start_valleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)).left;
		int start_valright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)).right;
		// In $START ::= inicio EOF, the inicio symbol sits one below the EOF on top of the stack.
		Object start_val = (Object)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-1)).value;
		RESULT = start_val;
              // The new symbol spans from inicio to EOF, and its value is the null RESULT of
              // inicio.
              CUP$parser$result = parser.getSymbolFactory().newSymbol("$START",0, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          /* ACCEPT */
          CUP$parser$parser.done_parsing();
          // done_parsing has already stopped the parse loop, so this symbol is the last one the
          // loop handles.
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 1: // inicio ::= exp 
            {
              Object RESULT =null;
		int eleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int eright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		// The single exp left on the stack holds the whole expression's value.
		Number e = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 // Integer prints without a decimal point and Double with one, so 3 gives "3" while 2.0/2
		 // gives "1.0".
		 parser.yyout = e.toString(); 
              // inicio uses nonterminal index 0 and every exp reduction uses 1, and these must
              // match what the parse tables expect.
              CUP$parser$result = parser.getSymbolFactory().newSymbol("inicio",0, ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 2: // exp ::= exp MAS exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).right;
		// In exp ::= exp op exp, the left operand is two below the top and the operator token sits
		// between the two operands.
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-2)).value;
		int bleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int bright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		// The right operand is the topmost symbol.
		Number b = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 RESULT = opera(a, '+', b); 
              // The reduced exp spans from the left operand's position to the right operand's.
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 3: // exp ::= exp MENOS exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).right;
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-2)).value;
		int bleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int bright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		Number b = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 // Order matters: a is the earlier operand, so 5-2 computes 5 minus 2, not the reverse.
		 RESULT = opera(a, '-', b); 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 4: // exp ::= exp POR exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).right;
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-2)).value;
		int bleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int bright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		Number b = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 RESULT = opera(a, '*', b); 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 5: // exp ::= exp DIV exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).right;
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-2)).value;
		int bleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int bright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		Number b = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 // Which branch of opera runs depends only on the operand types, not on the token.
		 RESULT = opera(a, '/', b); 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 6: // exp ::= exp MOD exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)).right;
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-2)).value;
		int bleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int bright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		Number b = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 // Passes '%', which opera handles in its default branch.
		 RESULT = opera(a, '%', b); 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 7: // exp ::= MENOS exp 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		// For MENOS exp the operand is on top and the minus token is directly below it.
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 RESULT = cambiaSigno(a); 
              // The result starts at the minus token, one below the top.
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 8: // exp ::= AP exp CP 
            {
              Number RESULT =null;
		int aleft = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)).left;
		int aright = ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-1)).right;
		// Between the parentheses, the inner exp is one below the closing parenthesis; its value
		// is passed through unchanged.
		Number a = (Number)((java_cup.runtime.Symbol) CUP$parser$stack.elementAt(CUP$parser$top-1)).value;
		 RESULT = a; 
              // The span runs from the opening parenthesis at top-2 to the closing one on top.
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.elementAt(CUP$parser$top-2)), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 9: // exp ::= NUM 
            {
              Number RESULT =null;
		int nleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int nright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		// The cast requires the scanner to attach an Integer to NUM tokens; any other value type
		// throws ClassCastException, which exp catches.
		Integer n = (Integer)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 RESULT = n; 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /*. . . . . . . . . . . . . . . . . . . .*/
          case 10: // exp ::= REAL 
            {
              Number RESULT =null;
		int rleft = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).left;
		int rright = ((java_cup.runtime.Symbol)CUP$parser$stack.peek()).right;
		// REAL tokens must carry a Double for the same reason.
		Double r = (Double)((java_cup.runtime.Symbol) CUP$parser$stack.peek()).value;
		 RESULT = r; 
              CUP$parser$result = parser.getSymbolFactory().newSymbol("exp",1, ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), ((java_cup.runtime.Symbol)CUP$parser$stack.peek()), RESULT);
            }
          return CUP$parser$result;

          /* . . . . . .*/
          default:
            // Reached only for an action number outside 0 to 10.
            throw new Exception(
               "Invalid action number "+CUP$parser$act_num+"found in internal parse table");

        }
    } /* end of method */

  /** Method splitting the generated action code into several parts. */
  public final java_cup.runtime.Symbol CUP$parser$do_action(
    int                        CUP$parser$act_num,
    java_cup.runtime.lr_parser CUP$parser$parser,
    java.util.Stack            CUP$parser$stack,
    int                        CUP$parser$top)
    throws java.lang.Exception
    {
              // One part method covers all action numbers, so this only forwards the call.
              return CUP$parser$do_action_part00000000(
                               CUP$parser$act_num,
                               CUP$parser$parser,
                               CUP$parser$stack,
                               CUP$parser$top);
    }
}

}
