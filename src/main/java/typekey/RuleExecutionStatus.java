package typekey;

import gw.entity.TypeFilter;

/**
 * How a rule runs, told from its head: its head version runs, an earlier version still runs, or
 * none runs.
 */
public class RuleExecutionStatus extends TypeKeyBase {
  public static final RuleExecutionStatus TC_ENABLED = new RuleExecutionStatus("enabled", "Enabled", "The head version runs");
  public static final RuleExecutionStatus TC_DISABLED = new RuleExecutionStatus("disabled", "Disabled", "The running version is disabled or the rule is not available to run");
  public static final RuleExecutionStatus TC_NOTDEPLOYED = new RuleExecutionStatus("notdeployed", "Not deployed", "No version of the rule is ready to run");
  public static final RuleExecutionStatus TC_PREVENABLED = new RuleExecutionStatus("prevenabled", "Previously enabled", "An earlier version runs, not the head version");
  public static final RuleExecutionStatus TC_UNKNOWN = new RuleExecutionStatus("unknown", "Unknown", "The rule has no version to tell from");

  /** The statuses in which the rule does not run at all. */
  public static final TypeFilter<RuleExecutionStatus> TF_NOTEXECUTING = new TypeFilter<>(TC_DISABLED, TC_NOTDEPLOYED);

  private RuleExecutionStatus(String code, String name, String description) {
    super(code, name, description);
  }
}
