package parser;

import beaver.Scanner;
import beaver.Symbol;
import parser.GrammarParser.Terminals;

/**
 * Splits a grammar file into the tokens of GrammarParser.Terminals, each with its line and column.
 */
%%

%public
%final
%class GrammarScanner
%extends Scanner
%function nextToken
%type Symbol
%yylexthrow Scanner.Exception
%unicode
%line
%column

%{
  /** A token of the given id whose value is the matched text. */
  private Symbol sym(short id) {
    return sym(id, yytext());
  }
  /** A token of the given id and value at the current line and column. */
  private Symbol sym(short id, Object value) {
    return new Symbol(id, yyline + 1, yycolumn + 1, yylength(), value);
  }
%}

%eofval{
  return sym(Terminals.EOF);
%eofval}

Identifier = [[:letter:]_][[:letter:][:digit:]_]*
WhiteSpace = [ \t\f\r\n]+
Comment = "//" [^\r\n]* | "/*" ~"*/"

%%

{WhiteSpace} | {Comment} { }
"%header"      { return sym(Terminals.HEADER); }
"%embed"       { return sym(Terminals.EMBED); }
"%goal"        { return sym(Terminals.GOAL); }
"{:" ~":}"     { return sym(Terminals.CODE, yytext().substring(2, yylength() - 2)); }
";"            { return sym(Terminals.SEMI); }
"|"            { return sym(Terminals.BAR); }
"?"            { return sym(Terminals.QUESTION); }
"+"            { return sym(Terminals.PLUS); }
"*"            { return sym(Terminals.STAR); }
"="            { return sym(Terminals.IS); }
":="           { return sym(Terminals.REPLACE); }
"."            { return sym(Terminals.DOT); }
{Identifier}   { return sym(Terminals.IDENT); }
[^]            { throw new Scanner.Exception(yyline + 1, yycolumn + 1, "unexpected character '" + yytext() + "'"); }
