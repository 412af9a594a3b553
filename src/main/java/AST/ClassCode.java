/*
 * Holds the code of an %embed clause as it was read and writes it back unchanged between {: and
 * :}.
 */
package AST;

/**
 * The %embed clause: code that goes into the generated parser class.
 */
public class ClassCode extends Clause implements Cloneable {
  private String tokenString_Code;

  public ClassCode(String p0) {
    tokenString_Code = p0;
  }
  public String getCode() {
    return tokenString_Code;
  }
  /** Pretty printing: the code exactly as it was read. */
  public void pp() {
    println("%embed {:" + getCode() + ":};");
  }
}
