/*
 * Holds the name that a rule declares as plain text; it has no children.
 */
package AST;

/**
 * The name that a rule declares.
 */
public class IdDecl extends ASTNode implements Cloneable {
  private String tokenString_ID;

  public IdDecl(String p0) {
    tokenString_ID = p0;
  }
  public String getID() {
    return tokenString_ID;
  }
}
