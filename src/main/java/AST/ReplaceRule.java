/*
 * Adds no behaviour to Rule; Grammar picks it out by its type and drops the other rules of its
 * name.
 */
package AST;

/**
 * A rule written with := that takes the place of the rules of the same name written with =.
 */
public class ReplaceRule extends Rule implements Cloneable {
  public ReplaceRule(Opt p0, IdDecl p1, List p2) {
    super(p0, p1, p2);
  }
}
