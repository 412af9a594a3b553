/*
 * Marks a + use: only genList is true, so Element prints x_list and Grammar writes that one
 * production.
 */
package AST;

/**
 * An element with the suffix +, a list of one or more.
 */
public class ListPlusElement extends Element implements Cloneable {
  public ListPlusElement(IdUse p0, Opt p1) {
    super(p0, p1);
  }
  public boolean genList() {
    return true;
  }
}
