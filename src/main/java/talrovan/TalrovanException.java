/*
 * Checked exception that carries a message, a cause or both, and prints itself in a compact
 * bracketed form.
 */
package talrovan;

import java.io.PrintWriter;

/**Clase de excepciones de Talrovan*/
public class TalrovanException extends Exception
{
    protected static String ERROR_EXCEPTION = "TalrovanException ";
    /** Creates new exception */
    public TalrovanException() 
    {
    }
    public TalrovanException(String msg)
    {
        super(msg);
    }
    public TalrovanException(Throwable e)
    {
        super(e);
    }
    public TalrovanException(String msg, Throwable e)
    {
        super(msg,e);
    }
    /**
     * Prints only the prefixed message and the cause's own trace inside braces, not this
     * exception's frames; with no cause the braces stay empty.
     */
    public void printStackTrace(PrintWriter p)
    {
       p.println(ERROR_EXCEPTION + this.getMessage() + "{"); 
       if (this.getCause() != null)
           this.getCause().printStackTrace(p);
       p.println("}");
    }
    
}
