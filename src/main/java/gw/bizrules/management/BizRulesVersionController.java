package gw.bizrules.management;

import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.RuleListPageHelper;

import java.util.List;

/**
 * Manages the versions of the rules: deploys approved versions when deployment is enabled, and
 * exports and imports rules.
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
    }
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
