// Stands in for the scripting runtime's run-time coercer, handed to TypeAsTransformer.
package gw.lang.parser.coercers;

public class RuntimeCoercer {
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }
}
