package typekey;

/**
 * Keys of the actions that a rule's command definitions run (declared here for the rules list's
 * command configuration; its values come with the command definitions).
 */
public class RuleActionKey extends TypeKeyBase {
  private RuleActionKey(String code, String name, String description) {
    super(code, name, description);
  }
}
