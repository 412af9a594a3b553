/*
 * Turns each grammar reduction into an AST node. Beaver's Parser reads tokens, uses the packed
 * tables to drive the parse, and calls invokeReduceAction for each reduction with a production
 * number and an offset into the symbol stack. Each case reads the right-hand-side values at
 * offset+1, offset+2 and so on, casts them to the expected node type, and returns the value for
 * the left-hand side. Clause, definition and element lists grow left-recursively: a single item
 * starts a new List, and each later reduction appends to the List already built.
 */
package parser;

import AST.ClassCode;
import AST.Clause;
import AST.Definition;
import AST.Element;
import AST.Goal;
import AST.Grammar;
import AST.Header;
import AST.IdDecl;
import AST.IdUse;
import AST.List;
import AST.ListElement;
import AST.ListPlusElement;
import AST.Opt;
import AST.OptionalElement;
import AST.ReplaceRule;
import AST.Rule;

import beaver.Parser;
import beaver.ParsingTables;
import beaver.Symbol;

public class GrammarParser extends Parser {

  /**
   * Token ids used by the scanner and the tables; NAMES is indexed by these ids, so each name's
   * position must equal its constant, e.g. NAMES[11] is "IS".
   */
  public static class Terminals {
    public static final short EOF = 0;
    public static final short IDENT = 1;
    public static final short SEMI = 2;
    public static final short BAR = 3;
    public static final short CODE = 4;
    public static final short GOAL = 5;
    public static final short HEADER = 6;
    public static final short EMBED = 7;
    public static final short QUESTION = 8;
    public static final short PLUS = 9;
    public static final short STAR = 10;
    public static final short IS = 11;
    public static final short REPLACE = 12;
    public static final short DOT = 13;
  	public static final String[] NAMES = new String[]{"EOF","IDENT","SEMI","BAR","CODE","GOAL","HEADER","EMBED","QUESTION","PLUS","STAR","IS","REPLACE","DOT"};
  }
  
  /**
   * Packed tables shared by every parser instance; the production numbers handled in
   * invokeReduceAction must agree with them.
   */
  static final ParsingTables PARSING_TABLES = new ParsingTables(
    "U9ojaxzFKr4Knx$ljIg2nKAhbPOAY8eYQjLgd4nCD35nSl8VSDCuahYXSJ8cJiR4qSJHw6ZYvk3WuE3W" +
    "u40H5HKBfItq1vGUl$Uys$H1djZ1zyddtTDpshxxxhq7G0C744SQlTYDVkp4MOIn3Tkn0rrmMUl6a4nZ" +
    "5oAiXTercRKioYBwR5oG0fAIi#GbZwYD5qXEVbfoV68CUv70FlbYcP4P3DhugmVsO00f6vivxjSvzlZY" +
    "OLzyo1SV4K4Mux8ggpY64pXb8jAK9aPbdJILTQKX3Kn8ZJIKcbALAaxACgagoqf9IZWjPL9IoafHYe3K" +
    "IL6fAnMfCBj2AigAiYPhE8WnP4t4MEV7T$zXy8rpoZVBRykyvPVbkqV0xtMK9Ld227VlC3sAYAxpSMHm" +
    "XZjkzZoAFgvNd6kj#y4LJoB5IW$tV8Wd8BIfvcWkREzTF1NT6aSsL0O3Auu#qQkqSkOvpgQSsSLUcslF" +
    "CTPH3FwBetVlf7ftypaUc0t#RhZpB4zQnrdxjlviUst#xsZkVisJNGKuDmMztj2Rz3QTf7VeNNgVFgJc" +
    "VT$IA7r4tz5HcgRZD4FVqmyqIRFq8$r4FzCBz1AzGiVeD5sWixH0dz1Rz2MTe#mXFANpj4oVqJozHwlq" +
    "ENr0Q$G5VKphz1KzJr#Rzn9XX$AQsa9Ubrinlr#skNvVVSAEcR$y$c90xgellc77QxxSzQtcz8$vcck4" +
    "7Ucm6zkcL9Uz6MAFEke0uoHDSFyIF6MjCSPQJ7iJrE6kkkoRa4#NFGJgi9ECBllGrTrEQ$#O$dKm$0VJ" +
    "ieTS");

  public GrammarParser() {
    super(PARSING_TABLES);
  }

  /**
   * offset points just below the first right-hand-side symbol, so _symbols[offset + 1] is the
   * first symbol of the production being reduced and _symbols[offset + k] is the k-th.
   */
  protected Symbol invokeReduceAction(int rule_num, int offset) {
    switch(rule_num) {

      // The top-level clause list becomes the single Grammar root.
      case 0: {    
          Symbol clauseSymbol = _symbols[offset + 1];
          List clause = (List) clauseSymbol.value;
          return new Grammar(clause); 
      }

      // pass the single child symbol through unchanged
      case 1: {
        return _symbols[offset + 1];}

      case 2: {
        return _symbols[offset + 1];}

      case 3: {
        return _symbols[offset + 1];}

      case 4: {
          Symbol nSymbol = _symbols[offset + 1];
          Clause n = (Clause) nSymbol.value;
          // List.add returns the list itself, so the new one-element List is the result.
          return new List().add(n);
      }

      case 5: {
          Symbol lSymbol = _symbols[offset + 1];
          List l = (List) lSymbol.value;
          Symbol nSymbol = _symbols[offset + 2];
          Clause n = (Clause) nSymbol.value;
          // Appends to the list from the earlier reduction instead of copying it, so a run of n
          // clauses yields one List of n children.
          return l.add(n);
      }

      case 6: {  
          // The symbol at offset+1 is skipped; only the identifier after it names the goal.
          Symbol IDENT = _symbols[offset + 2];
          String name = (String) IDENT.value;
          return new Goal(name); 
      }

      case 7: {    
          Symbol headerSymbol = _symbols[offset + 1];
          Header h = (Header) headerSymbol.value;
          // The Header or ClassCode node built by an earlier reduction is returned unchanged as
          // the clause value.
          return h; 
      }

      case 8: {  
          Symbol classCodeSymbol = _symbols[offset + 1];
          ClassCode classCode = (ClassCode) classCodeSymbol.value;
          return classCode; 
      }

      case 9: {  
          // The code text is the second symbol; the first is skipped.
          Symbol CODE = _symbols[offset + 2];
          String code = (String) CODE.value;
          return new Header(code); 
      }

      case 10: {  
          Symbol CODE = _symbols[offset + 2];
          String code = (String) CODE.value;
          return new ClassCode(code); 
      }

      case 11: {  
          Symbol idDeclSymbol = _symbols[offset + 1];
          IdDecl idDecl = (IdDecl) idDeclSymbol.value;
          // The definitions are read from offset+3, skipping the symbol between the declared name
          // and the definitions; the type annotation Opt is left empty, so Rule.type() falls back
          // to "ASTNode".
          Symbol defListSymbol = _symbols[offset + 3];
          List defList = (List) defListSymbol.value;
          return new Rule(new Opt(), idDecl, defList); 
      }

      case 12: {  
          // With a leading type annotation every later symbol shifts by one: the name sits at
          // offset+2 and the definitions at offset+4, and the IdUse is wrapped in an Opt.
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol idDeclSymbol = _symbols[offset + 2];
          IdDecl idDecl = (IdDecl) idDeclSymbol.value;
          Symbol defListSymbol = _symbols[offset + 4];
          List defList = (List) defListSymbol.value;
          return new Rule(new Opt(idUse), idDecl, defList); 
      }

      case 13: {  
          Symbol idDeclSymbol = _symbols[offset + 1];
          IdDecl idDecl = (IdDecl) idDeclSymbol.value;
          Symbol defListSymbol = _symbols[offset + 3];
          List defList = (List) defListSymbol.value;
          // ReplaceRule uses the same child layout as Rule, so the two cases mirror cases 11 and
          // 12.
          return new ReplaceRule(new Opt(), idDecl, defList); 
      }

      case 14: {  
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol idDeclSymbol = _symbols[offset + 2];
          IdDecl idDecl = (IdDecl) idDeclSymbol.value;
          Symbol defListSymbol = _symbols[offset + 4];
          List defList = (List) defListSymbol.value;
          return new ReplaceRule(new Opt(idUse), idDecl, defList); 
      }

      case 15: {    
          Symbol definitionSymbol = _symbols[offset + 1];
          Definition n = (Definition) definitionSymbol.value;
          return new List().add(n); 
      }

      case 16: {    
          Symbol defListSymbol = _symbols[offset + 1];
          List l = (List) defListSymbol.value;
          // The definition sits at offset+3, leaving offset+2 for the separator between
          // alternatives.
          Symbol definitionSymbol = _symbols[offset + 3];
          Definition n = (Definition) definitionSymbol.value;
          return l.add(n); 
      }

      // Yields a symbol whose value is null rather than a node.
      case 17: {    return new Symbol(null); }

      case 18: {
        return _symbols[offset + 1];}

      case 19: {  
          Symbol defElementSymbol = _symbols[offset + 1];
          // The element list and the code string after it become one Definition.
          List n = (List) defElementSymbol.value;
          Symbol CODE = _symbols[offset + 2];
          String code = (String) CODE.value;
          return new Definition(n, code); 
      }

      case 20: {  
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol aliasSymbol = _symbols[offset + 2];
          Opt alias = (Opt) aliasSymbol.value;
          // Cases 20 to 23 share one shape, an identifier use plus an alias Opt, and differ only
          // in which Element subclass is built.
          return new OptionalElement(idUse, alias); 
      }

      case 21: {  
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol aliasSymbol = _symbols[offset + 2];
          Opt alias = (Opt) aliasSymbol.value;
          return new ListPlusElement(idUse, alias); 
      }

      case 22: {  
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol aliasSymbol = _symbols[offset + 2];
          Opt alias = (Opt) aliasSymbol.value;
          return new ListElement(idUse, alias); 
      }

      case 23: {  
          Symbol idUseSymbol = _symbols[offset + 1];
          IdUse idUse = (IdUse) idUseSymbol.value;
          Symbol aliasSymbol = _symbols[offset + 2];
          Opt alias = (Opt) aliasSymbol.value;
          return new Element(idUse, alias); 
      }

      // An empty element list, so a definition may hold no elements.
      case 24: {    return new List();}

      case 25: {    
          Symbol nSymbol = _symbols[offset + 1];
          List n = (List) nSymbol.value;
          return n; 
      }

      case 26: {  
          Symbol nSymbol = _symbols[offset + 1];
          Element n = (Element) nSymbol.value;
          return new List().add(n);
      }

      case 27: {  
          Symbol lSymbol = _symbols[offset + 1];
          List l = (List) lSymbol.value;
          Symbol nSymbol = _symbols[offset + 2];
          Element n = (Element) nSymbol.value;
          return l.add(n);
      }

      case 28: {  
          // The alias identifier is the second symbol; the first, a marker, is skipped.
          Symbol idUseSymbol = _symbols[offset + 2];
          IdUse n = (IdUse) idUseSymbol.value;
          return n; 
      }

      case 29: {  
                  // No alias given: an empty Opt keeps the element's child slot filled.
                  return new Opt(); 
      }

      case 30: {    
          Symbol nSymbol = _symbols[offset + 1];
          IdUse n = (IdUse) nSymbol.value;
          return new Opt(n); 
      }

      // Raw IDENT strings become IdDecl for declarations and IdUse for references.
      case 31: {  
          Symbol IDENT = _symbols[offset + 1];
          String ident = (String) IDENT.value;
          return new IdDecl(ident); 
      }

      case 32: {  
          Symbol IDENT = _symbols[offset + 1];
          String ident = (String) IDENT.value;
          return new IdUse(ident); 
      }

      default:
        // Reached only if the tables name a production this switch does not handle.
        throw new IllegalArgumentException("unknown production #" + rule_num);
    }
  }
}
