package gw.bizrules.management;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;

import java.util.List;

/**
 * Manages the versions of the rules: deploys approved versions when deployment is enabled, finds
 * the head of a rule, and exports and imports rules.
 */
public class BizRulesVersionController {
  private final boolean deploymentEnabled;
  private final BizRulesExportImportController exportImportController = new BizRulesExportImportController();

  public BizRulesVersionController(boolean deploymentEnabled) {
    this.deploymentEnabled = deploymentEnabled;
  }

  public boolean isDeploymentEnabled() {
    return deploymentEnabled;
  }

  /** Makes each version the deployed version of its rule. */
  public void deploy(List<RuleVersion> versions) {
    if (!deploymentEnabled) {
      throw new IllegalStateException("Rule deployment is not enabled");
    }
    for (RuleVersion version : versions) {
      version.getRule().setDeployedVersion(version);
      RuleManagementAuditController.record(version, ActivityType.DEPLOYED);
    }
  }

  /** The head of the version's rule, made on first ask; null without a version. */
  public RuleHead getRuleHead(RuleVersion version) {
    if (version == null) {
      return null;
    }
    Rule rule = version.getRule();
    List<RuleHead> heads = Query.make(RuleHead.class).where(head -> head.getRule() == rule).select().toList();
    return heads.isEmpty() ? new RuleHead(rule) : heads.get(0);
  }

  public BizRulesExportImportController getExportImportController() {
    return exportImportController;
  }

  /** The version's number and status, after its rule's name if asked. */
  public String getLabelForExistingVersion(RuleVersion version, boolean withRuleName) {
    String label = DisplayKey.get("BizRules.VersionLabel", version.getVersionNumber(), RuleListPageHelper.getStatusText(version));
    return withRuleName ? version.getRule().getName() + " " + label : label;
  }
}
