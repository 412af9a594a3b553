/*
 * Sits at the root, holding all clauses in file order, and does the two whole-grammar jobs.
 * errorCheck walks the tree so each rule's checks run and report through error into the list kept
 * here; pp writes the Beaver specification. Rules ask it, through the Define methods, whether they
 * are the goal, whether a := rule supersedes them, and which elements use a name. The terminals
 * and the uses sets are both built from printedRules, so the elements of a superseded rule count
 * nowhere.
 */
package AST;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * The root of the tree, with one child slot: the list of clauses in file order. It answers the
 * rules' questions about the whole grammar and records the errors that the checks report.
 */
public class Grammar extends ASTNode implements Cloneable, Defines_boolean_isGoal,
    Defines_HashSet_uses_String, Defines_boolean_replaced_String {
  /**
   * Filled in report order and handed to the caller as it is; running errorCheck again appends to
   * the same list.
   */
  private final ArrayList<String> errors = new ArrayList<String>();

  public Grammar(List p0) {
    setChild(p0, 0);
    if(p0 != null) p0.setParent(this);
  }
  public int getNumClause() {
    return getClauseList().getNumChild();
  }
  public Clause getClause(int i) {
    return (Clause)getClauseList().getChild(i);
  }
  public List getClauseList() {
    return (List)getChild(0);
  }
  protected void error(String s) {
    errors.add(s);
  }
  /**
   * Runs the checks on every rule.
   * @return the messages that they reported, in order; empty when the grammar can be written.
   */
  public java.util.List<String> errorCheck() {
    // The walk is ASTNode's: the clause list, then each clause and its children in slot order.
    nameCheck();
    return errors;
  }
  /**
   * Pretty printing: the header, embed and goal clauses, the terminals, the types, the rules and
   * the productions that the ?, + and * elements call for, as a Beaver specification.
   */
  public void pp() {
    ArrayList<Rule> rules = printedRules();
    // Header, embed and goal clauses keep their file order and come before everything else.
    for(int i = 0; i < getNumClause(); i++) {
      if(!(getClause(i) instanceof Rule)) {
        getClause(i).pp();
      }
    }
    // Rule names start lower-case, so an upper-case name is a terminal.
    LinkedHashSet<String> terminals = new LinkedHashSet<String>();
    // First use decides the order: from "expr.a PLUS term.t", "NUM.n sign" and "MINUS" the line
    // reads "%terminals PLUS, NUM, MINUS;", and the set keeps out repeats.
    for(Element e : elements(rules)) {
      if(Character.isUpperCase(e.getIdUse().getID().charAt(0))) {
        terminals.add(e.getIdUse().getID());
      }
    }
    // With no terminals the line is left out.
    if(!terminals.isEmpty()) {
      println("%terminals " + String.join(", ", terminals) + ";");
    }
    for(Rule rule : rules) {
      // A rule with no type of its own is written as "ASTNode", as the tests expect.
      println("%typeof " + rule.name() + " = \"" + rule.type() + "\";");
      if(rule.genOpt()) println("%typeof " + rule.name() + "_opt = \"Opt\";");
      if(rule.genList()) println("%typeof " + rule.name() + "_list = \"List\";");
      if(rule.genOptList()) println("%typeof " + rule.name() + "_opt_list = \"List\";");
    }
    for(Rule rule : rules) {
      rule.pp();
    }
    // The generated productions, in Rule.pp's layout, with GrammarParser's own actions.
    for(Rule rule : rules) {
      String name = rule.name();
      if(rule.genOpt()) {
        println(name + "_opt =");
        println("    {: return new Opt(); :}");
        println("  | " + name + ".n {: return new Opt(n); :}  ;");
      }
      // A * element also sets genList, so x_list is always written next to the x_opt_list that
      // refers to it.
      if(rule.genList()) {
        println(name + "_list =");
        // The list production is left-recursive: the first item starts a new List, and each
        // further item is added to the list already built.
        println("    " + name + ".n {: return new List().add(n); :}");
        println("  | " + name + "_list.l " + name + ".n {: return l.add(n); :}  ;");
      }
      if(rule.genOptList()) {
        println(name + "_opt_list =");
        println("    {: return new List(); :}");
        println("  | " + name + "_list.n {: return n; :}  ;");
      }
    }
  }
  /** The rules that are written, in file order: all but those that a replace rule replaces. */
  private ArrayList<Rule> printedRules() {
    ArrayList<Rule> rules = new ArrayList<Rule>();
    for(int i = 0; i < getNumClause(); i++) {
      // A := rule itself is never replaced, so it takes the place of the = rules of its name in
      // the output.
      if(getClause(i) instanceof Rule && !((Rule)getClause(i)).replaced()) {
        rules.add((Rule)getClause(i));
      }
    }
    return rules;
  }
  /** The elements of the given rules, in file order. */
  private ArrayList<Element> elements(ArrayList<Rule> rules) {
    ArrayList<Element> elements = new ArrayList<Element>();
    for(Rule rule : rules) {
      for(int i = 0; i < rule.getNumDefinition(); i++) {
        for(int j = 0; j < rule.getDefinition(i).getNumElement(); j++) {
          elements.add(rule.getDefinition(i).getElement(j));
        }
      }
    }
    return elements;
  }
  /** True when a %goal clause names the asking rule. */
  public boolean Define_boolean_isGoal(ASTNode caller, ASTNode child) {
    for(int i = 0; i < getNumClause(); i++) {
      // The clause list is caller, so child is the asking clause; the cast relies on only rules
      // asking.
      if(getClause(i) instanceof Goal && ((Goal)getClause(i)).getName().equals(((Rule)child).name())) {
        return true;
      }
    }
    return false;
  }
  /** The elements of the written rules that use name, whatever their suffix. */
  public HashSet Define_HashSet_uses(ASTNode caller, ASTNode child, String name) {
    HashSet<Element> uses = new HashSet<Element>();
    // Recomputed on every call from the written rules, so a use inside a replaced rule never
    // counts.
    for(Element e : elements(printedRules())) {
      if(e.getIdUse().getID().equals(name)) {
        uses.add(e);
      }
    }
    return uses;
  }
  /** True for a rule that is no replace rule when a replace rule of that name stands in the file. */
  public boolean Define_boolean_replaced(ASTNode caller, ASTNode child, String name) {
    // Keeps the asking := rule from being dropped by its own name.
    if(child instanceof ReplaceRule) {
      return false;
    }
    for(int i = 0; i < getNumClause(); i++) {
      if(getClause(i) instanceof ReplaceRule && ((ReplaceRule)getClause(i)).name().equals(name)) {
        return true;
      }
    }
    return false;
  }
}
