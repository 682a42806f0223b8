// Stands in for the scripting runtime's block of one argument.
package gw.lang.function;

public abstract class Function1 {
  public abstract Object invoke(Object arg);
}
