// Stands in for the scripting runtime's entry point: the raw arguments of a program run.
package gw.lang;

public class Gosu {
  private static String[] rawArgs = new String[0];

  public static void setRawArgs(String[] args) {
    rawArgs = args;
  }
}
