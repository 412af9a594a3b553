/*
 * Holds one use of a name in a definition, with an optional alias, and prints it as the production
 * name Beaver should see. The three gen methods are false here and are overridden by the suffix
 * subclasses. Their answers choose the suffix that pp adds, and Grammar reads them to decide which
 * extra productions to write.
 */
package AST;

/**
 * One element of a definition, with two child slots: 0 is the used name and 1 is an Opt holding
 * the alias. The subclasses mark the suffixes ?, + and *.
 */
public class Element extends ASTNode implements Cloneable {
  public Element(IdUse p0, Opt p1) {
    setChild(p0, 0);
    if(p0 != null) p0.setParent(this);
    setChild(p1, 1);
    if(p1 != null) p1.setParent(this);
  }
  public IdUse getIdUse() {
    return (IdUse)getChild(0);
  }
  /** @return true if the optional alias is present. */
  public boolean hasAlias() {
    // An absent alias is an Opt with no children, so the count tells the two cases apart.
    return getAliasOpt().getNumChild() != 0;
  }
  public IdUse getAlias() {
    return (IdUse)getAliasOpt().getChild(0);
  }
  public Opt getAliasOpt() {
    return (Opt)getChild(1);
  }
  /** Whether this use calls for the rule's generated x_opt production. */
  public boolean genOpt() {
    return false;
  }
  /** Whether this use calls for the rule's generated x_list production. */
  public boolean genList() {
    return false;
  }
  /** Whether this use calls for the rule's generated x_opt_list production. */
  public boolean genOptList() {
    return false;
  }
  /** Pretty printing: the name of the production used, then the alias, as in "expr_opt.a". */
  public void pp() {
    print(getIdUse().getID());
    // genOptList is tested first because a * element answers true to genList as well, so stmt*
    // prints as stmt_opt_list and not as stmt_list.
    if(genOptList()) {
      print("_opt_list");
    } else if(genList()) {
      print("_list");
    } else if(genOpt()) {
      print("_opt");
    }
    if(hasAlias()) {
      print("." + getAlias().getID());
    }
  }
}
