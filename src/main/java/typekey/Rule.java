package typekey;

/**
 * Subtypes of the Rule entity.
 */
public class Rule extends TypeKeyBase {
  public static final Rule TC_VALIDATIONRULE = new Rule("ValidationRule", "Validation Rule", "Checks data before it is saved");
  public static final Rule TC_PRICINGRULE = new Rule("PricingRule", "Pricing Rule", "Adjusts a price");

  private Rule(String code, String name, String description) {
    super(code, name, description);
  }
}
