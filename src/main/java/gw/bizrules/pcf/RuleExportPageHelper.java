/*
 * Builds a RuleExportRequest from checked versions or from a query over all rules, and hands it to
 * the export/import controller. When exporting everything leaves drafts out, the helper is pushed
 * to a confirmation popup instead of exporting at once. The popup reads the excluded drafts
 * through the three array getters. Starting the export is always followed by navigation to the
 * status page.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.List;

import pcf.RuleExportAllConfirmationPopup;

/**
 * Exports rules from the rules list: the checked versions, or all rules, confirming first when
 * drafts are left out. The export runs as a task shown on the export and import status page.
 */
public class RuleExportPageHelper {
  private final BizRulesPageNavigationSupport navigationSupport;
  private final RuleExportRequest request;

  /**
   * Private, so instances come only from the two static entry points.
   */
  private RuleExportPageHelper(BizRulesPageNavigationSupport navigationSupport, RuleExportRequest request) {
    this.navigationSupport = navigationSupport;
    this.request = request;
  }

  public static void exportSelected(BizRulesPageNavigationSupport navigationSupport, EntityTypeReference<Rule> ruleTypeReference,
      List<RuleVersion> versions) {
    // A null or empty selection does nothing: no export is started and no navigation happens.
    if (versions != null && !versions.isEmpty()) {
      new RuleExportPageHelper(navigationSupport, new RuleExportRequest(ruleType(ruleTypeReference), versions)).exportAllRulesToFileNoConfirm();
    }
  }

  public static void exportAll(BizRulesPageNavigationSupport navigationSupport, EntityTypeReference<Rule> ruleTypeReference,
      Query<RuleVersion> query) {
    // All versions the query selects are loaded into a list before the request is built.
    RuleExportPageHelper helper = new RuleExportPageHelper(navigationSupport,
        RuleExportRequest.forAllRules(ruleType(ruleTypeReference), query.select().toList()));
    // The export is not started here when drafts are excluded. The popup receives this helper with
    // its prepared request.
    if (helper.request.hasExclusions()) {
      RuleExportAllConfirmationPopup.push(helper);
    } else {
      helper.exportAllRulesToFileNoConfirm();
    }
  }

  private static typekey.Rule ruleType(EntityTypeReference<Rule> ruleTypeReference) {
    // The cast requires the entity type's subtype typekey to be a typekey.Rule, and throws
    // ClassCastException otherwise.
    return (typekey.Rule) ruleTypeReference.get().getSubtypeTypeKey();
  }

  /** Starts the export and goes to the status page. */
  public void exportAllRulesToFileNoConfirm() {
    // The export is started before navigating, so the status page is opened after the task has
    // been started.
    navigationSupport.getVersionController().getExportImportController().startRulesExport(request);
    navigationSupport.goToExportImportStatusPage();
  }

  public BizRulesPageNavigationSupport getNavigationSupport() {
    return navigationSupport;
  }

  public ExcludedDraftInfo[] getNoDeployedDrafts() {
    // Copies the request's list into an array for the popup.
    return request.getNoDeployedDrafts().toArray(new ExcludedDraftInfo[0]);
  }

  public ExcludedDraftInfo[] getPreviouslyDeployedDrafts() {
    return request.getPreviouslyDeployedDrafts().toArray(new ExcludedDraftInfo[0]);
  }

  public ExcludedDraftInfo[] getDraftsWithDeploymentUncertainty() {
    return request.getDraftsWithDeploymentUncertainty().toArray(new ExcludedDraftInfo[0]);
  }
}
