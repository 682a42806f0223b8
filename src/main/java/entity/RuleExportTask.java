package entity;

import java.util.List;

/**
 * An export of rule versions into a rules file, kept with the task once written.
 */
public class RuleExportTask extends RuleExportImportTask {
  private final List<RuleVersion> versions;

  public RuleExportTask(typekey.Rule ruleType, List<RuleVersion> versions) {
    setRuleType(ruleType);
    this.versions = versions;
  }

  public List<RuleVersion> getVersions() {
    return versions;
  }

  /** Whether the rules file is written. */
  public boolean hasData() {
    return getData() != null;
  }
}
