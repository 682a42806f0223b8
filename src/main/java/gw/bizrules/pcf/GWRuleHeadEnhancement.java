package gw.bizrules.pcf;

import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;

import typekey.RuleExecutionStatus;
import typekey.RuleStatus;

/**
 * What a rule head tells of its rule's execution: which version runs, and how that reads.
 */
public class GWRuleHeadEnhancement {
  /**
   * Enabled when the head version runs, previously enabled when an earlier version still runs,
   * disabled when the running version is disabled or the rule is not available to run, not
   * deployed when no version runs, unknown without a head version.
   */
  public static RuleExecutionStatus getExecutionStatus(RuleHead head, BizRulesVersionController versionController) {
    RuleVersion headVersion = head == null ? null : head.getHeadVersion();
    if (headVersion == null) {
      return RuleExecutionStatus.TC_UNKNOWN;
    }
    RuleVersion running = getExecutingVersion(head, versionController);
    if (running == null) {
      return RuleExecutionStatus.TC_NOTDEPLOYED;
    }
    if (!running.isEnabled() || !head.getRule().isAvailableToRun()) {
      return RuleExecutionStatus.TC_DISABLED;
    }
    return running == headVersion ? RuleExecutionStatus.TC_ENABLED : RuleExecutionStatus.TC_PREVENABLED;
  }

  /** For a previously enabled rule, names the earlier version that runs; else null. */
  public static String getPrevExecutionTooltip(RuleHead head, BizRulesVersionController versionController) {
    if (getExecutionStatus(head, versionController) != RuleExecutionStatus.TC_PREVENABLED) {
      return null;
    }
    return DisplayKey.get("BizRules.RuleExecutionInfo.PrevEnabledTooltip", getExecutingVersion(head, versionController).getVersionNumber());
  }

  /** The deployed version where deployment is enabled, else the latest approved version. */
  private static RuleVersion getExecutingVersion(RuleHead head, BizRulesVersionController versionController) {
    if (versionController.isDeploymentEnabled()) {
      return head.getRule().getDeployedVersion();
    }
    RuleVersion approved = null;
    for (RuleVersion version : head.getRule().getVersions()) {
      if (version.getStatus() == RuleStatus.TC_APPROVED) {
        approved = version;
      }
    }
    return approved;
  }
}
