package typekey;

/**
 * How a rule condition is built: always true (no lines), basic lines, or advanced lines with
 * parentheses.
 */
public class RuleConditionType extends TypeKeyBase {
  public static final RuleConditionType TC_ALWAYSTRUE = new RuleConditionType("alwaysTrue", "Always true", "The rule always applies");
  public static final RuleConditionType TC_BASIC = new RuleConditionType("basic", "Basic", "Lines joined by and/or");
  public static final RuleConditionType TC_ADVANCED = new RuleConditionType("advanced", "Advanced", "Lines joined by and/or, grouped by parentheses");

  private RuleConditionType(String code, String name, String description) {
    super(code, name, description);
  }
}
