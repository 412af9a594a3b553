/*
 * Holds the rule name of a %goal clause; Grammar compares it with rule names to answer isGoal, and
 * pp writes the clause back.
 */
package AST;

/**
 * The %goal clause, naming the rule that a parse starts from.
 */
public class Goal extends Clause implements Cloneable {
  private String tokenString_Name;

  public Goal(String p0) {
    tokenString_Name = p0;
  }
  public String getName() {
    return tokenString_Name;
  }
  /** Pretty printing */
  public void pp() {
    println("%goal " + getName() + ";");
  }
}
