/*
 * Runs the translation from the command line. It parses the grammar file and stops on any scanner
 * or syntax error. It then runs the grammar's checks and stops on any message. Only after that
 * does it point ASTNode.out at the output file and pretty-print. Every failure returns 1 before
 * the output file is opened, so no file is made for a bad grammar.
 */
package parser;

import AST.ASTNode;
import AST.Grammar;

import beaver.Parser;
import beaver.Scanner;
import beaver.Symbol;

import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;

/**
 * The command line: reads a grammar file, checks it and writes it as a Beaver specification.
 */
public class Main {
  public static void main(String[] args) {
    // run is kept apart from the exit so that tests can call it without ending the JVM.
    System.exit(run(args));
  }

  /**
   * Translates the grammar file args[0] into the specification file args[1], which is written only
   * when the grammar has no error. Messages go to standard error.
   * @return the exit status: 0 when the specification was written, else 1.
   */
  static int run(String[] args) {
    if(args.length != 2) {
      System.err.println("Usage: java -jar <jar> <grammar file> <Beaver spec file>");
      return 1;
    }
    // Beaver reports each error and may recover from it with a partial tree, so note the report.
    final boolean[] reported = {false};
    // The instance initializer swaps in an Events that sets the flag and then keeps the default
    // reporting; the one-element array lets the anonymous class write to a local.
    GrammarParser parser = new GrammarParser() {
      {
        report = new Events() {
          public void scannerError(Scanner.Exception e) {
            reported[0] = true;
            super.scannerError(e);
          }
          public void syntaxError(Symbol token) {
            reported[0] = true;
            super.syntaxError(token);
          }
        };
      }
    };
    Grammar grammar;
    try (Reader in = new FileReader(args[0])) {
      grammar = (Grammar)parser.parse(new GrammarScanner(in));
    } catch (IOException | Parser.Exception e) {
      System.err.println(args[0] + ": " + e.getMessage());
      return 1;
    }
    // A tree that Beaver recovered is dropped once any error was reported.
    if(reported[0]) {
      return 1;
    }
    java.util.List<String> errors = grammar.errorCheck();
    for(String error : errors) {
      System.err.println(error);
    }
    if(!errors.isEmpty()) {
      return 1;
    }
    try (PrintStream out = new PrintStream(args[1])) {
      ASTNode.out = out;
      grammar.pp();
    } catch (IOException e) {
      System.err.println(args[1] + ": " + e.getMessage());
      return 1;
    } finally {
      // Restored in every case, so later printing goes to standard output again.
      ASTNode.out = System.out;
    }
    return 0;
  }
}
