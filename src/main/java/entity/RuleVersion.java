package entity;

import gw.api.database.Query;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import typekey.RuleConditionType;
import typekey.RuleStatus;

/**
 * One numbered version of a rule, with its life cycle status, its validity (null: not known),
 * whether it is enabled, and its condition (a type and lines). Its creation and status changes are
 * recorded for the audit.
 */
public class RuleVersion extends Bean {
  private final Rule rule;
  private final int versionNumber;
  private RuleStatus status = RuleStatus.TC_DRAFT;
  private Boolean valid;
  private boolean enabled = true;
  private RuleConditionType conditionType = RuleConditionType.TC_BASIC;
  private final List<RuleConditionLine> conditionLines = new ArrayList<>();

  /** A new draft of the rule, numbered after its last version. */
  public RuleVersion(Rule rule) {
    this.versionNumber = rule.getVersions().size() + 1;
    this.rule = rule;
    RuleManagementAuditController.record(this, ActivityType.CREATED);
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
    if (status != this.status) {
      RuleManagementAuditController.record(this, ActivityType.valueOf(status.getCode().toUpperCase()));
    }
    this.status = status;
  }

  public Boolean isValid() {
    return valid;
  }

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public RuleConditionType getConditionType() {
    return conditionType;
  }

  public void setConditionType(RuleConditionType conditionType) {
    this.conditionType = conditionType;
  }

  /** The lines of the condition, which the condition builder changes in place. */
  public List<RuleConditionLine> getConditionLines() {
    return conditionLines;
  }

  /** Only a draft is edited; a submitted or approved version is edited as a new draft. */
  public boolean isEditable() {
    return status == RuleStatus.TC_DRAFT;
  }

  public boolean isDeployed() {
    return rule.getDeployedVersion() == this;
  }

  /** The variables of this version, in order. */
  public List<RuleVariable> getVariables() {
    List<RuleVariable> variables = Query.make(RuleVariable.class).where(v -> v.getRuleVersion() == this).select().toList();
    variables.sort(Comparator.comparingInt(RuleVariable::getOrderNumber));
    return variables;
  }

  /** The command definitions (actions) of this version, in the order they run. */
  public List<RuleCommandDefinition> getCommandDefinitions() {
    List<RuleCommandDefinition> definitions = Query.make(RuleCommandDefinition.class).where(d -> d.getRuleVersion() == this).select().toList();
    definitions.sort(Comparator.comparingInt(RuleCommandDefinition::getOrderNumber));
    return definitions;
  }

  @Override
  public String toString() {
    return rule + " v" + versionNumber;
  }
}
