/*
 * Gives every tree node numbered child slots that grow on demand, a parent link, copying, and a
 * walk for the name checks. Subclass constructors fill slots with setChild and then set each
 * child's parent themselves. Errors climb the parent links until a node that overrides error
 * records them. print and println read the static out at each call, so redirecting it moves all
 * pretty printing at once.
 */
package AST;

/**
 * The base of every AST node: a Beaver symbol that is its own value, with numbered child slots and
 * a parent.
 */
public class ASTNode extends beaver.Symbol implements Cloneable {
  /**
   * Counts the attribute boundaries crossed so far. Nothing here crosses one, so it stays 0.
   */
  public static int boundariesCrossed = 0;
  /** Where print and println write: standard output until Main points it at the spec file. */
  public static java.io.PrintStream out = System.out;
  /** The child slots; null until the first child is set. */
  protected ASTNode[] children;
  /** The number of slots in use, one past the highest slot set. */
  private int numChildren;
  /**
   * The node whose slot holds this one; subclass constructors and List.add set it, setChild never
   * does.
   */
  private ASTNode parent;
  /** Attribute values are cached only on a final node; no node here is made final. */
  public boolean isFinal;
  public boolean inCircle;

  /** Symbol's no-argument constructor makes the node its own value. */
  public ASTNode() {
    super();
  }
  /** Pretty printing; each node that is written overrides it. */
  public void pp() {
  }
  /**
   * Reads out at the time of the call, so output follows wherever Main has pointed it.
   */
  public void print(String s) {
    out.print(s);
  }
  public void println(String s) {
    out.println(s);
  }
  /** Hands the message up to the Grammar, which records it. */
  protected void error(String s) {
    // Every node that reports must sit under a node that overrides error; on a node with no parent
    // getParent() is null and the call throws.
    getParent().error(s);
  }
  /** Visits the children; Rule overrides it to do the checks. */
  protected void nameCheck() {
    // Slots can be null, because setChild may skip indexes, so each one is tested before it is
    // visited.
    for(int i = 0; i < getNumChild(); i++) {
      ASTNode node = getChild(i);
      if(node != null) node.nameCheck();
    }
  }
  public Object clone() throws CloneNotSupportedException {
    // Object.clone copies the fields as they are, so the clone starts out sharing the children
    // array and the parent.
    return super.clone();
  }
  /** A shallow copy with its own slot array, or null when clone fails. */
  public ASTNode copy() {
    try {
      ASTNode node = (ASTNode)clone();
      // Without its own array the copy and the original would share slots, so setChild on the copy
      // would change the original as well.
      if(children != null) node.children = (ASTNode[])children.clone();
      return node;
    } catch (CloneNotSupportedException e) {
    }
    // Reached only when clone threw.
    System.err.println("Error: Could not clone node of type " + getClass().getName() + "!");
    return null;
  }
  /** A copy whose children are full copies in turn, so no node is shared with the original. */
  public ASTNode fullCopy() {
    // The copy first shares the child nodes; each slot is then replaced by a full copy of its
    // child, and null slots stay null.
    ASTNode res = copy();
    for(int i = 0; i < getNumChild(); i++) {
      ASTNode node = getChildNoTransform(i);
      if(node != null) node = node.fullCopy();
      res.setChild(node, i);
    }
    return res;
  }
  /** Stores node in slot i, growing the slots as needed; the caller sets the parent. */
  public void setChild(ASTNode node, int i) {
    // Growth example: with 2 slots, setting i = 2 gives max(3, 4) = 4 slots; the first child at i
    // = 5 gives 6 slots, with 0 to 4 null.
    if(children == null) {
      children = new ASTNode[i + 1];
    } else if(i >= children.length) {
      children = java.util.Arrays.copyOf(children, Math.max(i + 1, 2 * children.length));
    }
    children[i] = node;
    // numChildren only rises, so a later store in a lower slot keeps the count.
    if(i >= numChildren) numChildren = i + 1;
  }
  /** Nodes are never rewritten, so this is the stored child. */
  public ASTNode getChild(int i) {
    return getChildNoTransform(i);
  }
  public ASTNode getChildNoTransform(int i) {
    // Callers keep i below getNumChild(); a higher index, or any index on a node with no slots,
    // throws.
    return children[i];
  }
  public int getNumChild() {
    return numChildren;
  }
  public void setParent(ASTNode node) {
    parent = node;
  }
  public ASTNode getParent() {
    return parent;
  }
  public boolean mayHaveRewrite() {
    // No node rewrites, which matches getChild returning the stored child.
    return false;
  }
  public ASTNode rewriteTo() {
    return this;
  }
}
