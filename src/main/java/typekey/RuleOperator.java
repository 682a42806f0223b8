package typekey;

/**
 * Compares the left operand of a condition line with its right one; some operators test the left
 * operand alone and need no right-hand side.
 */
public class RuleOperator extends TypeKeyBase {
  public static final RuleOperator TC_EQUALS = new RuleOperator("equals", "=", "Equal to", false);
  public static final RuleOperator TC_NOTEQUALS = new RuleOperator("notEquals", "<>", "Not equal to", false);
  public static final RuleOperator TC_LESSTHAN = new RuleOperator("lessThan", "<", "Less than", false);
  public static final RuleOperator TC_LESSTHANOREQUALS = new RuleOperator("lessThanOrEquals", "<=", "Less than or equal to", false);
  public static final RuleOperator TC_GREATERTHAN = new RuleOperator("greaterThan", ">", "Greater than", false);
  public static final RuleOperator TC_GREATERTHANOREQUALS = new RuleOperator("greaterThanOrEquals", ">=", "Greater than or equal to", false);
  public static final RuleOperator TC_ISNULL = new RuleOperator("isNull", "is empty", "Has no value", true);
  public static final RuleOperator TC_ISNOTNULL = new RuleOperator("isNotNull", "is not empty", "Has a value", true);

  private final boolean noRHSRequired;

  private RuleOperator(String code, String name, String description, boolean noRHSRequired) {
    super(code, name, description);
    this.noRHSRequired = noRHSRequired;
  }

  /** Whether the operator tests the left operand alone. */
  public boolean isNoRHSRequired() {
    return noRHSRequired;
  }
}
