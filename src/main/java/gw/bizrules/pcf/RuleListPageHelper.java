package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import pcf.api.Location;
import typekey.RuleActionKey;

/**
 * Helps the rules list page: the version controller of the page and the status text of a version.
 */
public class RuleListPageHelper<T extends Rule> {
  private static BizRulesVersionController versionController;

  public RuleListPageHelper(BizRulesVersionController controller) {
    versionController = controller;
  }

  public static BizRulesVersionController getVersionController() {
    return versionController;
  }

  /** The status of the version, marked when the version is the deployed one. */
  public static String getStatusText(RuleVersion version) {
    if (version == null) {
      return null;
    }
    String status = version.getStatus().getDisplayName();
    return version.isDeployed() ? DisplayKey.get("BizRules.RulesPage.Status.Deployed", status) : status;
  }

  /**
   * Enables or disables the checked versions, as the details toolbar does for one version.
   */
  public void toggleEnableDisableSelectedRules(BizRulesPageNavigationSupport navigationSupport,
      Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig, Location location, List<RuleVersion> versions, boolean enable) {
    for (RuleVersion version : versions) {
      version.setEnabled(enable);
    }
  }

  public String getConfirmationMessageToEnableDisableMultipleRules(boolean enable) {
    return DisplayKey.get(enable ? "BizRules.RulesPage.EnableSelected.Confirmation" : "BizRules.RulesPage.DisableSelected.Confirmation");
  }

  /**
   * Reads the rule versions of the rows checked in the list's iterator.
   */
  public static class IteratorCheckedValuesRuleVersionAccessor {
    private final Supplier<Object[]> checkedValues;

    public IteratorCheckedValuesRuleVersionAccessor(Supplier<Object[]> checkedValues) {
      this.checkedValues = checkedValues;
    }

    public List<RuleVersion> getRuleVersions() {
      List<RuleVersion> versions = new ArrayList<>();
      for (Object value : checkedValues.get()) {
        versions.add((RuleVersion) value);
      }
      return versions;
    }

    /** The rule of the one checked row, or null unless exactly one row is checked. */
    public Rule getSingleRule() {
      List<RuleVersion> versions = getRuleVersions();
      return versions.size() == 1 ? versions.get(0).getRule() : null;
    }
  }
}
