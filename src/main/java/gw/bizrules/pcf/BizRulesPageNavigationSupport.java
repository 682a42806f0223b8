package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.bizrules.management.BizRulesVersionController;

import pcf.CloneRulePage;
import pcf.CreateRulePage;
import pcf.RuleComparisonEditPopup;
import pcf.RuleComparisonPopup;
import pcf.RuleExportImportStatusPage;
import pcf.RuleVersionDetailsPopup;
import pcf.RulesPage;

import typekey.RuleImportSide;

/**
 * Opens the rule management pages, and hands them the version controller.
 */
public class BizRulesPageNavigationSupport {
  private final BizRulesVersionController versionController;

  public BizRulesPageNavigationSupport(BizRulesVersionController versionController) {
    this.versionController = versionController;
  }

  public BizRulesVersionController getVersionController() {
    return versionController;
  }

  public void pushRuleVersionDetailsPopup(RuleVersion ruleVersion, boolean startInEditMode) {
    RuleVersionDetailsPopup.push(ruleVersion, startInEditMode);
  }

  public void goToRulesListPage(typekey.Rule ruleType) {
    RulesPage.go(ruleType);
  }

  public void goToCreateRulePage(typekey.Rule ruleType) {
    CreateRulePage.go(ruleType);
  }

  public void goToCloneRulePage(Rule rule) {
    CloneRulePage.go(rule);
  }

  public void goToExportImportStatusPage() {
    RuleExportImportStatusPage.go(this);
  }

  public void pushRuleComparisonPopup(RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper) {
    RuleComparisonPopup.push(entry, pageHelper, this);
  }

  public void pushRuleComparisonEditPopup(RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper, RuleImportSide side) {
    RuleComparisonEditPopup.push(entry, pageHelper, side);
  }

  /** The mode of the cell that shows a rule's validity. */
  public String getValidationInfoMode() {
    return "default";
  }

  /** Whether the application has a page that creates a lookup table; the module has none. */
  public boolean shouldDisplayCreateLookupButton() {
    return false;
  }

  /** Goes to the application's page that creates a lookup table, where it has one. */
  public void gotoCreateLookupPage() {
  }
}
