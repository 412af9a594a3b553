/*
 * Exercises the whole path: the scanner alone on a token string, Main.run on grammar files written
 * to a temporary folder, and Beaver's own generator, run in a separate JVM, on each spec that is
 * written. translate captures standard error so the error tests can compare messages, and it
 * checks that a file exists exactly when the status is 0. The expected specs fix the output
 * layout, including the order of the terminals and the generated productions.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import beaver.Scanner;
import beaver.Symbol;
import parser.GrammarParser.Terminals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program on small grammar files, as the command line does, and Beaver's generator on
 * what it writes.
 */
public class MainTest {
  /**
   * JUnit gives each test a fresh folder and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** What Main wrote to standard error in the last call of translate. */
  private String errors;

  /** Runs Main on the grammar text; returns the written spec, or null when Main fails. */
  private String translate(String grammar) throws Exception {
    // Every call in one test writes to the same Out.beaver in the folder root.
    File in = folder.newFile();
    File out = new File(folder.getRoot(), "Out.beaver");
    Files.write(in.toPath(), grammar.getBytes(StandardCharsets.UTF_8));
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream stderr = System.err;
    // Auto-flush puts every message in err before it is read.
    System.setErr(new PrintStream(err, true));
    int status;
    try {
      status = Main.run(new String[] {in.getPath(), out.getPath()});
    } finally {
      // Restored even when run throws, so later tests write to the real standard error.
      System.setErr(stderr);
    }
    errors = err.toString();
    // A nonzero status must go with no spec file, and status 0 with a written one.
    assertEquals(status != 0, !out.exists());
    return status == 0 ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) : null;
  }

  /** Fails unless Beaver's generator turns the spec into a parser with no error. */
  private void assertBeaverAccepts(String spec) throws Exception {
    // Each spec gets a new folder, so the Out.java checked below is fresh.
    File file = new File(folder.newFolder(), "Out.beaver");
    Files.write(file.toPath(), spec.getBytes(StandardCharsets.UTF_8));
    // The classpath location that holds Beaver's Make class, found through its code source, is
    // used to start the generator.
    String jar = new File(beaver.comp.run.Make.class.getProtectionDomain().getCodeSource()
        .getLocation().toURI()).getPath();
    Process beaver = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", jar,
        "beaver.comp.run.Make", "-t", "-w", file.getPath()).redirectErrorStream(true).start();
    String log = new String(beaver.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(log, 0, beaver.waitFor());
    assertFalse(log, log.contains("Error"));
    assertTrue(log, new File(file.getParent(), "Out.java").exists());
  }

  @Test
  public void scannerGivesTokensWithTheirPlace() throws Exception {
    GrammarScanner scanner = new GrammarScanner(new StringReader(
        "%header {: a;\n b :} ; // note\n/* a\n note */ x_1 . | ? + * = := %embed %goal\n  #"));
    short[] ids = {Terminals.HEADER, Terminals.CODE, Terminals.SEMI, Terminals.IDENT,
        Terminals.DOT, Terminals.BAR, Terminals.QUESTION, Terminals.PLUS, Terminals.STAR,
        Terminals.IS, Terminals.REPLACE, Terminals.EMBED, Terminals.GOAL};
    Symbol[] tokens = new Symbol[ids.length];
    for(int i = 0; i < ids.length; i++) {
      tokens[i] = scanner.nextToken();
      assertEquals(Terminals.NAMES[ids[i]], Terminals.NAMES[tokens[i].getId()]);
    }
    // A code token's value is the text between {: and :}, with its newline kept.
    assertEquals(" a;\n b ", tokens[1].value);
    assertEquals("x_1", tokens[3].value);
    assertEquals(4, Symbol.getLine(tokens[3].getStart()));
    assertEquals(10, Symbol.getColumn(tokens[3].getStart()));
    // The stray # throws with its place, and the next call reaches the end of input.
    try {
      scanner.nextToken();
      fail("a stray character is no token");
    } catch (Scanner.Exception e) {
      assertEquals(5, e.line);
      assertEquals(3, e.column);
    }
    assertEquals(Terminals.EOF, scanner.nextToken().getId());
  }

  /**
   * Covers terminals in order of first use, ASTNode for untyped rules, and "sign = MINUS | ;",
   * whose empty alternative prints nothing before "  ;".
   */
  @Test
  public void translatesClausesRulesAliasesAndCode() throws Exception {
    String spec = translate("%header {: package calc; :};\n%embed {: int count; :};\n"
        + "%goal expr;\n"
        + "Expr expr = expr.a PLUS term.t {: return new Add(a, t); :} | term ;\n"
        + "term = NUM.n sign {: return n; :} | {: count++; return null; :} ;\n"
        + "sign = MINUS | ;\n");
    assertEquals("%header {: package calc; :};\n%embed {: int count; :};\n%goal expr;\n"
        + "%terminals PLUS, NUM, MINUS;\n"
        + "%typeof expr = \"Expr\";\n%typeof term = \"ASTNode\";\n%typeof sign = \"ASTNode\";\n"
        + "expr =\n    expr.a PLUS term.t {: return new Add(a, t); :}\n  | term  ;\n"
        + "term =\n    NUM.n sign {: return n; :}\n  | {: count++; return null; :}  ;\n"
        + "sign =\n    MINUS\n  |   ;\n", spec);
    assertBeaverAccepts(spec);
  }

  /**
   * stmt is used with both + and *, yet each of its productions is written once, because the flags
   * are asked of the rule.
   */
  @Test
  public void generatesOptionalAndListProductionsOnce() throws Exception {
    String spec = translate("%goal block;\nblock = decl? stmt.first+ BEGIN stmt* END ;\n"
        + "decl = VAR ;\nstmt = ID ;\n");
    assertEquals("%goal block;\n%terminals BEGIN, END, VAR, ID;\n"
        + "%typeof block = \"ASTNode\";\n%typeof decl = \"ASTNode\";\n%typeof decl_opt = \"Opt\";\n"
        + "%typeof stmt = \"ASTNode\";\n%typeof stmt_list = \"List\";\n"
        + "%typeof stmt_opt_list = \"List\";\n"
        + "block =\n    decl_opt stmt_list.first BEGIN stmt_opt_list END  ;\n"
        + "decl =\n    VAR  ;\nstmt =\n    ID  ;\n"
        + "decl_opt =\n    {: return new Opt(); :}\n  | decl.n {: return new Opt(n); :}  ;\n"
        + "stmt_list =\n    stmt.n {: return new List().add(n); :}\n"
        + "  | stmt_list.l stmt.n {: return l.add(n); :}  ;\n"
        + "stmt_opt_list =\n    {: return new List(); :}\n  | stmt_list.n {: return n; :}  ;\n",
        spec);
    assertBeaverAccepts(spec);
  }

  /**
   * B drops out of the terminals because the rule "A a = B" is not written, and the := rule's
   * missing type gives ASTNode.
   */
  @Test
  public void replaceRuleTakesThePlaceOfTheRule() throws Exception {
    String spec = translate("%goal a;\nA a = B;\na := C;\n");
    assertEquals("%goal a;\n%terminals C;\n%typeof a = \"ASTNode\";\na =\n    C  ;\n", spec);
    assertBeaverAccepts(spec);
  }

  /**
   * The name is read once on a final node; the copy with a new IdDecl must read b while the
   * original still reads a.
   */
  @Test
  public void copiedRuleDropsTheCachedName() throws Exception {
    AST.Rule rule = new AST.Rule();
    rule.setIdDecl(new AST.IdDecl("a"));
    rule.isFinal = true;
    assertEquals("a", rule.name());
    AST.Rule copy = (AST.Rule)rule.copy();
    copy.setIdDecl(new AST.IdDecl("b"));
    assertEquals("b", copy.name());
    assertEquals("a", rule.name());
  }

  /**
   * Each check that fails adds one line, in this order, and nothing is written.
   */
  @Test
  public void unusedAndUpperCaseRulesStopTheTranslation() throws Exception {
    assertEquals(null, translate("%goal a;\na = Expr;\nb = C;\nExpr = D;\n"));
    assertEquals("Non terminal production b is not used\n"
        + "Non-terminals must start with a lower case letter: Expr\n", errors);
  }

  @Test
  public void scannerAndSyntaxErrorsNameTheirPlaceAndWriteNothing() throws Exception {
    assertEquals(null, translate("%goal a;\na = B # C;\n"));
    assertTrue(errors, errors.contains("2,7"));
    assertEquals(null, translate("%goal a;\na = B\nb = C;\n"));
    assertTrue(errors, errors.contains("3,3"));
  }

  /**
   * One argument gets the usage message; a missing input file fails when it is opened.
   */
  @Test
  public void wrongArgumentsAndUnreadableInputFail() throws Exception {
    assertEquals(1, Main.run(new String[] {"only one"}));
    assertEquals(1, Main.run(new String[] {new File(folder.getRoot(), "none").getPath(), "x"}));
  }
}
