package gw.bizrules.pcf;

import entity.RuleVersion;

import gw.bizrules.management.BizRulesExportImportController;

import pcf.RulesWithSameNamePopup;

/**
 * Tells whether a version's rule name is shared by several rules of its subtype, and shows them.
 */
public class RuleVersionController {
  private final BizRulesPageNavigationSupport navigationSupport;

  public RuleVersionController(BizRulesPageNavigationSupport navigationSupport) {
    this.navigationSupport = navigationSupport;
  }

  /** Whether at most one stored rule of the version's subtype has its rule's name. */
  public boolean isRuleNameUnique(RuleVersion version) {
    return BizRulesExportImportController.getRulesNamedAs(version.getRule()).size() <= 1;
  }

  public void pushRulesWithSameNamePopup(RuleVersion version) {
    RulesWithSameNamePopup.push(navigationSupport, BizRulesExportImportController.getRulesNamedAs(version.getRule()));
  }
}
