package gw.bizrules.management;

import entity.RuleVersion;

import java.util.List;

/**
 * Manages the versions of the rules: deploys approved versions when deployment is enabled.
 */
public class BizRulesVersionController {
  private final boolean deploymentEnabled;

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
}
