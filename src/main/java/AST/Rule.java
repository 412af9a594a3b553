package AST;

import java.util.HashSet;

/**
 * A grammar rule node with three fixed child slots: 0 is an Opt holding the optional type
 * annotation, 1 is the declared name and 2 is the list of alternative definitions.
 */
public class Rule extends Clause implements Cloneable {
  /**
   * Reports a rule that nothing uses unless it is the goal, and a name starting with an upper-case
   * letter. An empty name makes charAt(0) throw StringIndexOutOfBoundsException.
   */
  protected void nameCheck() {
    if(uses().isEmpty() && !isGoal()) {
      error("Non terminal production " + name() + " is not used");
    }
// non-terminals must start with a lower case letter
    if (Character.isUpperCase(name().charAt(0))){
        error("Non-terminals must start with a lower case letter: " + name() );
    }

  }
  /** Pretty printing */
  public void pp() {
    // A rule reported as replaced prints nothing at all.
    if(replaced()) {
      return; // don't print replaced rules
    }

    // For a rule a with definitions x and y, the output is "a =", a newline, "    x", "\n  | y",
    // then "  ;" and a newline.
    println(name() + " =");
    print("    ");
    for(int i = 0; i < getNumDefinition(); i++)  {
      if(i != 0) {
        print("\n  | ");
      }
      getDefinition(i).pp();
    }
    print("  ;");
    print("\n");
  }
  /**
   * Slot 1 starts empty, so name() and nameCheck() need setIdDecl first.
   */
  public Rule() {
    super();
    setChild(new Opt(), 0);
    getChildNoTransform(0).setParent(this);
    setChild(null, 1);
    setChild(new List(), 2);
    getChildNoTransform(2).setParent(this);
  }
  /**
   * A null argument leaves its slot empty without setting a parent.
   */
  public Rule(Opt p0, IdDecl p1, List p2) {
    setChild(p0, 0);
    if(p0 != null) p0.setParent(this);
    setChild(p1, 1);
    if(p1 != null) p1.setParent(this);
    setChild(p2, 2);
    if(p2 != null) p2.setParent(this);
  }
  public Object clone() throws CloneNotSupportedException {
    Rule node = (Rule)super.clone();
    node.name_visited = false;
    node.name_computed = false;
    node.type_visited = false;
    node.type_computed = false;
    node.uses_visited = false;
    node.replaced_visited = false;
    node.genOpt_visited = false;
    node.genOpt_computed = false;
    node.genOptList_visited = false;
    node.genOptList_computed = false;
    node.genList_visited = false;
    node.genList_computed = false;
    node.isGoal_visited = false;
    node.uses_String_visited = new java.util.HashSet(4);
    node.uses_String_values = new java.util.HashMap(4);
    node.replaced_String_visited = new java.util.HashSet(4);
    node.inCircle = false;
    node.isFinal = false;

    
    return node;
  }
  public ASTNode copy() {
    try {
      Rule node = (Rule)clone();
      // Only the slot array is copied, so the copy's slots can change independently while still
      // holding the same child nodes.
      if(children != null) node.children = (ASTNode[])children.clone();
      return node;
    } catch (CloneNotSupportedException e) {
    }
    // Reached only when clone fails. The caller then gets null.
    System.err.println("Error: Could not clone node of type " + getClass().getName() + "!");
    return null;
  }
  /**
   * Replaces each child of the copy with a recursive full copy, so no node is shared with the
   * original. Empty slots stay null.
   */
  public ASTNode fullCopy() {
    Rule res = (Rule)copy();
    for(int i = 0; i < getNumChild(); i++) {
      ASTNode node = getChildNoTransform(i);
      if(node != null) node = node.fullCopy();
      res.setChild(node, i);
    }
    return res;
  }

  /**
   * The result is cached only if the node was final when the computation started and no boundary
   * was crossed during it. Otherwise it is recomputed on the next call.
   */
  public String name(){
    if(name_computed) {
      return name_value;
    }
    // Re-entry during the computation is only reported, not stopped, so the computation still runs
    // again.
    if(name_visited) {
      System.out.println("Circular definition of attr: name in class: " + getClass().getName());
    }
    name_visited = true;
    int num = boundariesCrossed;
    boolean isFinal = this.isFinal;
    name_value = name_compute();
    // Both conditions are checked against values taken before the computation, so a crossing
    // during it leaves the value uncached.
    if(isFinal && num == boundariesCrossed) {
      name_computed = true;
    }
    name_visited = false;
    return name_value;
  }

    public String type(){
       // return the type annotation otherwise it's ASTNode 
        if(type_computed) {
            return type_value;
        }
        if(type_visited) {
            System.out.println("Circular definition of attr: type in class: " + getClass().getName());
        }
        type_visited = true;
        int num = boundariesCrossed;
        boolean isFinal = this.isFinal;
        type_value = type_compute();
        if(isFinal && num == boundariesCrossed) {
            type_computed = true;
        }
        type_visited = false;
        return type_value;
    }

  /**
   * The result is not cached here and is computed on every call. Caching by name happens in
   * uses(String).
   */
  public HashSet uses(){
    if(uses_visited) {
      System.out.println("Circular definition of attr: uses in class: " + getClass().getName());
    }
    uses_visited = true;
    HashSet uses_value = uses_compute();
    uses_visited = false;
    return uses_value;
  }

  /**
   * Never cached. Every call walks up to the defining ancestor again.
   */
  public boolean replaced(){
    if(replaced_visited) {
      System.out.println("Circular definition of attr: replaced in class: " + getClass().getName());
    }
    replaced_visited = true;
    boolean replaced_value = replaced_compute();
    replaced_visited = false;
    return replaced_value;
  }

    public void setIdUseOpt(AST.Opt opt) {
        setChild(opt, 0);
        if(opt != null) opt.setParent(this);
    }
    /**
     * @return true if the optional IdUse child is present.
     * @apilevel high-level
     */
    public boolean hasIdUse() {
        // Zero children in the Opt means no type annotation.
        return getIdUseOpt().getNumChild() != 0;
    }
    /**
     * Retrieves the type annotation of the rule
     * @return the IdUse child held in the optional node.
     * @apilevel high-level
     */
    public AST.IdUse getIdUse() {
        return (AST.IdUse)getIdUseOpt().getChild(0);
    }
    /**
     * Replaces the (optional) IdUse child.
     * @param node The new node to be used as the type annotation child.
     * @apilevel high-level
     */
    public void setIdUse(AST.IdUse node) {
        // The parent of the annotation is the Opt node, not this rule.
        getIdUseOpt().setChild(node, 0);
        if(node != null) node.setParent(getIdUseOpt());
    }
    /**
     * Retrieves the optional node for child IdUse. This is the <code>Opt</code>
     * node containing the child IdUse, not the actual child!
     * @return The optional node for child IdUse.
     * @apilevel low-level
     */
    public AST.Opt getIdUseOpt() {
        return (AST.Opt)getChild(0);
    }
    /**
     * Retrieves the optional node for child IdUse. This is the <code>Opt</code>
     * node containing the child IdUse, not the actual child!
     * @return The optional node for child IdUse.
     * @apilevel low-level
     */
    public AST.Opt getIdUseOptNoTransform() {
        return (AST.Opt)getChildNoTransform(0);
    }


    public void setIdDecl(AST.IdDecl node) {
        setChild(node, 1);
        if(node != null) node.setParent(this);
    }
    /**
     * Retrieves the child idDecl in the rule.
     * @apilevel high-level
     */
    public AST.IdDecl getIdDecl() {
        return (AST.IdDecl)getChild(1);
    }
    /**
     * Retrieves the child idDecl in the rule.
     * @apilevel high-level
     */
    public AST.IdDecl getIdDeclNoTransform() {
        return (AST.IdDecl)getChildNoTransform(1);
    }

  public void setDefinitionList(List list) {
    setChild(list, 2);
    if(list != null) list.setParent(this);
  }
  /**
   * @return the number of list children.
   * @apilevel high-level
   */
  public int getNumDefinition() {
    return getDefinitionList().getNumChild();
  }
  /**
   * Retrieves the element at index i in the list child definition.
   * @param i Index of the element to return.
   * @return The element at position i in the definition list.
   * @apilevel high-level
   */
  public Definition getDefinition(int i) {
    return (Definition)getDefinitionList().getChild(i);
  }
  /**
   * Append an element to the definition list.
   * @apilevel high-level
   */
  public void addDefinition(Definition node) {
    List list = getDefinitionList();
    // Appending means writing at the index equal to the current count, e.g. index 2 when the list
    // holds 2.
    list.setChild(node, list.getNumChild());
    if(node != null) node.setParent(list);
  }
  /**
   * Replaces the element at index i in the definition list with the new node.
   * @param node The new node to replace the old node at position i.
   * @param i Index of the node to be replaced.
   * @apilevel high-level
   */
  public void setDefinition(Definition node, int i) {
    List list = getDefinitionList();
    list.setChild(node, i);
    if(node != null) node.setParent(list);
  }
  /** Retrieves the definition list.
   * @return The definition list.
   * @apilevel high-level
   */
  public List getDefinitionList() {
    return (List)getChild(2);
  }
  /** Retrieves the definition list.
   * @return The definition list.
   * @apilevel high-level
   */
  public List getDefinitionListNoTransform() {
    return (List)getChildNoTransform(2);
  }
  private boolean name_visited = false;
  private boolean name_computed = false;
  private String name_value;
  /** @apilevel internal */
  private String name_compute() {  return getIdDecl().getID(); }
  private boolean type_visited = false;
  private boolean type_computed = false;
  private String type_value;
  /** @apilevel internal */
  private String type_compute() {  return hasIdUse() ? getIdUse().getID() : "ASTNode";  }
  private boolean uses_visited = false;
  /** @apilevel internal */
  private HashSet uses_compute() {  return uses(name());  }
  private boolean replaced_visited = false;
  /** @apilevel internal */
  private boolean replaced_compute() {  return replaced(name());  }
  private boolean genOpt_visited = false;
  private boolean genOpt_computed = false;
  private boolean genOpt_value;
  public boolean genOpt() {
    if(genOpt_computed) {
      return genOpt_value;
    }
    if(genOpt_visited) {
      System.out.println("Circular definition of attr: genOpt in class: " + getClass().getName());
    }
    genOpt_visited = true;
    int num = boundariesCrossed;
    boolean isFinal = this.isFinal;
    genOpt_value = genOpt_compute();
    if(isFinal && num == boundariesCrossed) {
      genOpt_computed = true;
    }
    genOpt_visited = false;
    return genOpt_value;
  }
  /** @apilevel internal */
  private boolean genOpt_compute() {
    // True as soon as any used element needs an Opt. A rule with no uses gives false.
    for(java.util.Iterator iter = uses().iterator(); iter.hasNext(); ) {
      Element e = (Element)iter.next();
      if(e.genOpt()) return true;
    }
    return false;
  }
  private boolean genOptList_visited = false;
  private boolean genOptList_computed = false;
  private boolean genOptList_value;
  public boolean genOptList() {
    if(genOptList_computed) {
      return genOptList_value;
    }
    if(genOptList_visited) {
      System.out.println("Circular definition of attr: genOptList in class: " + getClass().getName());
    }
    genOptList_visited = true;
    int num = boundariesCrossed;
    boolean isFinal = this.isFinal;
    genOptList_value = genOptList_compute();
    if(isFinal && num == boundariesCrossed) {
      genOptList_computed = true;
    }
    genOptList_visited = false;
    return genOptList_value;
  }
  /** @apilevel internal */
  private boolean genOptList_compute() {
    // Same scan as genOpt, asking each use about an optional list.
    for(java.util.Iterator iter = uses().iterator(); iter.hasNext(); ) {
      Element e = (Element)iter.next();
      if(e.genOptList()) return true;
    }
    return false;
  }
  private boolean genList_visited = false;
  private boolean genList_computed = false;
  private boolean genList_value;
  public boolean genList() {
    if(genList_computed) {
      return genList_value;
    }
    if(genList_visited) {
      System.out.println("Circular definition of attr: genList in class: " + getClass().getName());
    }
    genList_visited = true;
    int num = boundariesCrossed;
    boolean isFinal = this.isFinal;
    genList_value = genList_compute();
    if(isFinal && num == boundariesCrossed) {
      genList_computed = true;
    }
    genList_visited = false;
    return genList_value;
  }
  /** @apilevel internal */
  private boolean genList_compute() {
    // Same scan as genOpt, asking each use about a list.
    for(java.util.Iterator iter = uses().iterator(); iter.hasNext(); ) {
      Element e = (Element)iter.next();
      if(e.genList()) return true;
    }
    return false;
  }
  private boolean isGoal_visited = false;
  public boolean isGoal() {
    if(isGoal_visited) {
      System.out.println("Circular definition of attr: isGoal in class: " + getClass().getName());
    }
    isGoal_visited = true;
    boolean isGoal_value = isGoal_compute();
    isGoal_visited = false;
    return isGoal_value;
  }
  /** @apilevel internal */
  private boolean isGoal_compute() {  
      // Walks up the parents to the nearest ancestor that defines isGoal. It passes that ancestor
      // the child on the path (caller) and that child's own child on the path (child).
      ASTNode n = getParent(); ASTNode caller = this;ASTNode child = null;
      while(!(n instanceof Defines_boolean_isGoal)) {child = caller; caller = n; n = n.getParent();}
      return ((Defines_boolean_isGoal)n).Define_boolean_isGoal(caller, child);
  }
  private java.util.Set uses_String_visited = new java.util.HashSet(4);
  /** @apilevel internal */
  private java.util.Map uses_String_values = new java.util.HashMap(4);
  /**
   * Results are cached per name string, under the same final/boundary condition as name().
   */
  public HashSet uses(String name) {
    Object _parameters = name;
    if(uses_String_values.containsKey(_parameters)) {
      return (HashSet)uses_String_values.get(_parameters);
    }
    // A repeated name is only reported; the computation still proceeds.
    if(uses_String_visited.contains(_parameters)) {
      System.out.println("Circular definition of attr: uses in class: " + getClass().getName());
    }
    uses_String_visited.add(_parameters);
    int num = boundariesCrossed;
    boolean isFinal = this.isFinal;
    HashSet uses_String_value = uses_compute(name);
    if(isFinal && num == boundariesCrossed) {
      uses_String_values.put(_parameters, uses_String_value);
    }
    uses_String_visited.remove(_parameters);
    return uses_String_value;
  }
  /** @apilevel internal */
  private HashSet uses_compute(String name) {  
      ASTNode n = getParent(); ASTNode caller = this;ASTNode child = null;
      while(!(n instanceof Defines_HashSet_uses_String)) {child = caller; caller = n; n = n.getParent();}
      return ((Defines_HashSet_uses_String)n).Define_HashSet_uses(caller, child, name);
  }
  private java.util.Set replaced_String_visited = new java.util.HashSet(4);
  public boolean replaced(String name) {
    Object _parameters = name;
    if(replaced_String_visited.contains(_parameters)) {
      System.out.println("Circular definition of attr: replaced in class: " + getClass().getName());
    }
    replaced_String_visited.add(_parameters);
    boolean replaced_String_value = replaced_compute(name);
    replaced_String_visited.remove(_parameters);
    return replaced_String_value;
  }
  /** @apilevel internal */
  private boolean replaced_compute(String name) {  
      ASTNode n = getParent(); ASTNode caller = this;ASTNode child = null;
      while(!(n instanceof Defines_boolean_replaced_String)) {child = caller; caller = n; n = n.getParent();}
      return ((Defines_boolean_replaced_String)n).Define_boolean_replaced(caller, child, name);
  }

  /**
   * Always 3, matching the fixed slots, even when the annotation Opt is empty.
   */
  public int getNumChild() {
    return 3;
  }
  /**
   * Rules are never rewritten, so getChild returns the stored children.
   */
  public boolean mayHaveRewrite() {
    return false;
  }
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
