/*
 * Holds one alternative of a rule, its elements in the List at slot 0 and its action text, and
 * writes them in the order Beaver reads them: elements first, then action.
 */
package AST;

/**
 * One alternative of a rule: child slot 0 is the list of elements, and the action code, if any, is
 * kept as it was read.
 */
public class Definition extends ASTNode implements Cloneable {
  private String tokenString_Code;

  /** A null code means the alternative has no action. */
  public Definition(List p0, String p1) {
    setChild(p0, 0);
    if(p0 != null) p0.setParent(this);
    tokenString_Code = p1;
  }
  public int getNumElement() {
    return getElementList().getNumChild();
  }
  public Element getElement(int i) {
    return (Element)getElementList().getChild(i);
  }
  public List getElementList() {
    return (List)getChild(0);
  }
  /**
   * Pretty printing: the elements separated by one space, then the code after a space. An
   * alternative with neither prints nothing, which Beaver takes as the empty alternative.
   */
  public void pp() {
    for(int i = 0; i < getNumElement(); i++) {
      if(i != 0) {
        print(" ");
      }
      getElement(i).pp();
    }
    if(tokenString_Code != null) {
      // The space goes in only after an element, so the alternative "{: count++; return null; :}"
      // prints with nothing before it.
      print((getNumElement() != 0 ? " " : "") + "{:" + tokenString_Code + ":}");
    }
  }
}
