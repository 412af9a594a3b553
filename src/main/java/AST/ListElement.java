/*
 * Marks a * use: both genList and genOptList are true, so Element prints x_opt_list, and Grammar
 * writes x_list as well as the x_opt_list built on it.
 */
package AST;

/**
 * An element with the suffix *, a list that may be empty. Its x_opt_list production is built on
 * x_list, so it calls for both.
 */
public class ListElement extends Element implements Cloneable {
  public ListElement(IdUse p0, Opt p1) {
    super(p0, p1);
  }
  public boolean genList() {
    return true;
  }
  public boolean genOptList() {
    return true;
  }
}
