package AST;

import java.util.HashSet;

/**
 * An ancestor that tells a rule the elements that use a name.
 */
public interface Defines_HashSet_uses_String {
  /**
   * @param caller the child of this node on the path from the asking rule.
   * @param child the child of caller on that path.
   */
  public HashSet Define_HashSet_uses(ASTNode caller, ASTNode child, String name);
}
