package AST;

/**
 * An ancestor that tells a rule whether it is the goal.
 */
public interface Defines_boolean_isGoal {
  /**
   * @param caller the child of this node on the path from the asking rule.
   * @param child the child of caller on that path.
   */
  public boolean Define_boolean_isGoal(ASTNode caller, ASTNode child);
}
