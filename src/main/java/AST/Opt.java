/*
 * Empty when built with no argument, with one child at slot 0 otherwise; Element.hasAlias tells
 * the two apart by the child count.
 */
package AST;

/**
 * An optional child: no children when it is absent, the child in slot 0 when it is present.
 */
public class Opt extends ASTNode implements Cloneable {
  public Opt() {
    super();
  }
  public Opt(ASTNode opt) {
    setChild(opt, 0);
    if(opt != null) opt.setParent(this);
  }
}
