package typekey;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys of the actions that a rule's command definitions run; each key belongs to the rule subtypes
 * (its categories) whose rules may run it.
 */
public class RuleActionKey extends TypeKeyBase {
  private static final List<RuleActionKey> ALL = new ArrayList<>();

  public static final RuleActionKey TC_REJECT = new RuleActionKey("Reject", "Reject", "Rejects the data with a message", Rule.TC_VALIDATIONRULE);
  public static final RuleActionKey TC_WARN = new RuleActionKey("Warn", "Warn", "Warns the user with a message", Rule.TC_VALIDATIONRULE);
  public static final RuleActionKey TC_ADJUSTPRICE = new RuleActionKey("AdjustPrice", "Adjust price", "Multiplies the price by a factor", Rule.TC_PRICINGRULE);

  private final List<Rule> categories;

  private RuleActionKey(String code, String name, String description, Rule... categories) {
    super(code, name, description);
    this.categories = List.of(categories);
    ALL.add(this);
  }

  /** Every key of the typelist, in order. */
  public static List<RuleActionKey> getTypeKeys() {
    return List.copyOf(ALL);
  }

  /** Whether rules of the subtype may run this action. */
  public boolean hasCategory(Rule subtype) {
    return categories.contains(subtype);
  }
}
