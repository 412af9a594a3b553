/*
 * Keeps its children in append order; add puts each node in the slot after the highest one used
 * and links its parent, and returns the list so parser actions can chain appends.
 */
package AST;

/**
 * A node whose children are the items of a list, in order.
 */
public class List extends ASTNode implements Cloneable {
  public List() {
    super();
  }
  /**
   * Appends node as the last item and sets its parent.
   * @return this list, so that appends can be chained.
   */
  public List add(ASTNode node) {
    setChild(node, getNumChild());
    if(node != null) node.setParent(this);
    return this;
  }
}
