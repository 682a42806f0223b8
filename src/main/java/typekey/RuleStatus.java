package typekey;

/**
 * Life cycle status of a rule version: a draft is submitted (staged), then approved.
 */
public class RuleStatus extends TypeKeyBase {
  public static final RuleStatus TC_DRAFT = new RuleStatus("draft", "Draft", "Being written");
  public static final RuleStatus TC_STAGED = new RuleStatus("staged", "Staged", "Submitted for approval");
  public static final RuleStatus TC_APPROVED = new RuleStatus("approved", "Approved", "Approved, may be deployed");

  private RuleStatus(String code, String name, String description) {
    super(code, name, description);
  }
}
