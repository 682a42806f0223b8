// Stands in for the scripting runtime's entry point, which is handed the raw arguments of a program run.
package gw.lang;

public class Gosu {
  public static void setRawArgs(String[] args) {
  }
}
