/*
 * Holds a used name as plain text; Element and Grammar compare it with rule names.
 */
package AST;

/**
 * A used name: a rule type, an element or an alias.
 */
public class IdUse extends ASTNode implements Cloneable {
  private String tokenString_ID;

  public IdUse(String p0) {
    tokenString_ID = p0;
  }
  public String getID() {
    return tokenString_ID;
  }
}
