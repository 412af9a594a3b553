/*
 * The common supertype of the entries in Grammar's clause list.
 */
package AST;

/**
 * A top-level clause of a grammar: a goal, a header, an embedded code block or a rule.
 */
public abstract class Clause extends ASTNode implements Cloneable {
  public Clause() {
    super();
  }
}
