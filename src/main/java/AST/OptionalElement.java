/*
 * Marks a ? use: only genOpt is true, so Element prints x_opt and Grammar writes the production
 * that yields an empty or a one-child Opt.
 */
package AST;

/**
 * An element with the suffix ?, which may be left out.
 */
public class OptionalElement extends Element implements Cloneable {
  public OptionalElement(IdUse p0, Opt p1) {
    super(p0, p1);
  }
  public boolean genOpt() {
    return true;
  }
}
