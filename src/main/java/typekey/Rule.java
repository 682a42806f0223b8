package typekey;

import gw.entity.IEntityType;
import gw.pl.persistence.type.EntityTypeReference;

/**
 * Subtypes of the Rule entity.
 */
public class Rule extends TypeKeyBase {
  public static final Rule TC_VALIDATIONRULE = new Rule("ValidationRule", "Validation Rule", "Checks data before it is saved");
  public static final Rule TC_PRICINGRULE = new Rule("PricingRule", "Pricing Rule", "Adjusts a price");

  private Rule(String code, String name, String description) {
    super(code, name, description);
  }

  /** The entity type of the rules of this subtype. */
  public IEntityType getEntityType() {
    return new EntityTypeReference<>(entity.Rule.class, this).get();
  }
}
