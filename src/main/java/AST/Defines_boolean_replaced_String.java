package AST;

/**
 * An ancestor that tells a rule whether a replace rule takes its place.
 */
public interface Defines_boolean_replaced_String {
  /**
   * @param caller the child of this node on the path from the asking rule.
   * @param child the child of caller on that path.
   */
  public boolean Define_boolean_replaced(ASTNode caller, ASTNode child, String name);
}
