package typekey;

/**
 * Joins a condition line to the lines before it.
 */
public class RuleBooleanOperator extends TypeKeyBase {
  public static final RuleBooleanOperator TC_AND = new RuleBooleanOperator("and", "and", "Both must hold");
  public static final RuleBooleanOperator TC_OR = new RuleBooleanOperator("or", "or", "Either may hold");

  private RuleBooleanOperator(String code, String name, String description) {
    super(code, name, description);
  }
}
