/*
 * Holds the code of a %header clause as it was read and writes it back unchanged between {: and
 * :}.
 */
package AST;

/**
 * The %header clause: code that goes before the generated parser class.
 */
public class Header extends Clause implements Cloneable {
  private String tokenString_Code;

  public Header(String p0) {
    tokenString_Code = p0;
  }
  public String getCode() {
    return tokenString_Code;
  }
  /** Pretty printing: the code exactly as it was read. */
  public void pp() {
    println("%header {:" + getCode() + ":};");
  }
}
