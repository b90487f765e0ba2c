/*
 * Especificación JFlex del analizador léxico del evaluador de
 * expresiones aritméticas (ver talrovan.util.eval.Expression).
 *
 * Genera Yylex.java del paquete talrovan.util.eval, en modo CUP:
 * next_token() devuelve los java_cup.runtime.Symbol de sym.java.
 */

package talrovan.util.eval;

import java_cup.runtime.Symbol;

%%

%class Yylex
%cup

%{
  /* Inicializa el analizador; lo invoca el parser desde user_init(). */
  public void init() {
    yybegin(YYINITIAL);
  }
%}

DIGITO  = [0-9]
ENTERO  = {DIGITO}+
REAL    = {DIGITO}+ "." {DIGITO}+
BLANCO  = [ \t\f\r\n]

%%

"+"         { return new Symbol(sym.MAS); }
"-"         { return new Symbol(sym.MENOS); }
"*"         { return new Symbol(sym.POR); }
"/"         { return new Symbol(sym.DIV); }
"%"         { return new Symbol(sym.MOD); }
"("         { return new Symbol(sym.AP); }
")"         { return new Symbol(sym.CP); }

{ENTERO}    { return new Symbol(sym.NUM, Integer.valueOf(yytext())); }
{REAL}      { return new Symbol(sym.REAL, Double.valueOf(yytext())); }

{BLANCO}+   { /* se ignoran los blancos */ }

/* Cualquier otro carácter hace fallar el análisis sintáctico */
[^]         { return new Symbol(sym.error); }
