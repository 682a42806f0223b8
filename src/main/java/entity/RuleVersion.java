package entity;

import gw.pl.persistence.core.Bean;

import typekey.RuleStatus;

/**
 * One numbered version of a rule, with its life cycle status and its validity (null: not known).
 */
public class RuleVersion extends Bean {
  private final Rule rule;
  private final int versionNumber;
  private RuleStatus status = RuleStatus.TC_DRAFT;
  private Boolean valid;

  /** A new draft of the rule, numbered after its last version. */
  public RuleVersion(Rule rule) {
    this.versionNumber = rule.getVersions().size() + 1;
    this.rule = rule;
  }

  public Rule getRule() {
    return rule;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  public RuleStatus getStatus() {
    return status;
  }

  public void setStatus(RuleStatus status) {
    this.status = status;
  }

  public Boolean isValid() {
    return valid;
  }

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public boolean isDeployed() {
    return rule.getDeployedVersion() == this;
  }

  @Override
  public String toString() {
    return rule + " v" + versionNumber;
  }
}
