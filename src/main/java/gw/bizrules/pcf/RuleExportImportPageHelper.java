package gw.bizrules.pcf;

import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesExportImportController;

import java.util.List;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

/**
 * Helps the import details popup: imports or discards entries, resolves conflicts, and labels and
 * opens an entry's existing, importing and edited versions.
 */
public class RuleExportImportPageHelper {
  private final BizRulesExportImportController controller;

  public RuleExportImportPageHelper(BizRulesExportImportController controller) {
    this.controller = controller;
  }

  /** Compares the outstanding entries with no side chosen again, as the existing rules now stand. */
  public void onImportDetailsPopupRefresh(RuleImportTask importTask) {
    for (RuleImportTaskEntry entry : outstanding(importTask)) {
      if (entry.getChosenSide() == null) {
        controller.detectConflict(entry);
      }
    }
  }

  /** Imports the entries; a conflict with no side chosen stays outstanding. */
  public void importRules(List<RuleImportTaskEntry> entries) {
    entries.forEach(controller::importEntry);
  }

  public void discardRules(List<RuleImportTaskEntry> entries) {
    for (RuleImportTaskEntry entry : entries) {
      if (!GWRuleImportStatusEnhancement.isFinal(entry.getStatus())) {
        entry.setStatus(RuleImportStatus.TC_DISCARDED);
      }
    }
  }

  public void importAllRemainingRules(RuleImportTask importTask) {
    if (!isAllConflictsResolved(importTask)) {
      throw new IllegalStateException(DisplayKey.get("BizRules.RuleImportDetailsPopup.UnresolvedConflicts"));
    }
    importRules(outstanding(importTask));
  }

  public void discardAllRemainingRules(RuleImportTask importTask) {
    discardRules(outstanding(importTask));
  }

  public boolean isAllConflictsResolved(RuleImportTask importTask) {
    return outstanding(importTask).stream()
        .noneMatch(entry -> GWRuleImportStatusEnhancement.isConflict(entry.getStatus()) && entry.getChosenSide() == null);
  }

  /** Choosing a side undoes an earlier edited resolution: the entry is a plain conflict again. */
  public void resolveConflict(RuleImportTaskEntry entry, RuleImportSide side) {
    if (entry.getStatus() == RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT) {
      entry.setStatus(RuleImportStatus.TC_CONFLICT);
    }
    entry.setChosenSide(side);
  }

  /** Editing a side's version resolves the conflict by that side, to be imported as edited. */
  public void resolveConflictByEditing(RuleImportTaskEntry entry, RuleImportSide side) {
    resolveConflict(entry, side);
    entry.setStatus(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT);
  }

  /** What importing the entry does, or null once it is done with. */
  public String getAvailableActionText(RuleImportTaskEntry entry) {
    RuleImportSide side = entry.getChosenSide();
    return GWRuleImportStatusEnhancement.isFinal(entry.getStatus()) ? null
        : DisplayKey.get("BizRules.RuleImportDetailsPopup.AvailableAction." + entry.getStatus().getCode() + (side == null ? "" : "." + side.getCode()));
  }

  public String getLabelForExistingVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry) {
    return label(navigationSupport, entry, entry.getExistingVersion());
  }

  public String getLabelForImportingVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry) {
    return label(navigationSupport, entry, importingVersion(entry, false));
  }

  public String getLabelForEditedVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry) {
    return label(navigationSupport, entry, editedVersion(entry));
  }

  public void actionExistingVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry) {
    navigationSupport.pushRuleVersionDetailsPopup(entry.getExistingVersion(), false);
  }

  public void actionImportingVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry, boolean pending) {
    navigationSupport.pushRuleVersionDetailsPopup(importingVersion(entry, pending), false);
  }

  /** The edited version may still be edited while the entry is pending. */
  public void actionEditedVersionLink(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry, boolean pending) {
    navigationSupport.pushRuleVersionDetailsPopup(editedVersion(entry), pending);
  }

  /** The importing version, or once imported, the version that the import made. */
  private static RuleVersion importingVersion(RuleImportTaskEntry entry, boolean pending) {
    return pending || entry.getNewHeadVersion() == null ? entry.getImportedVersion() : entry.getNewHeadVersion();
  }

  /** The version of the side chosen for an edited conflict. */
  private static RuleVersion editedVersion(RuleImportTaskEntry entry) {
    return entry.getChosenSide() == RuleImportSide.TC_EXISTING ? entry.getExistingVersion() : entry.getImportedVersion();
  }

  /** The importing version has no number yet. */
  private static String label(BizRulesPageNavigationSupport navigationSupport, RuleImportTaskEntry entry, RuleVersion version) {
    return version == entry.getImportedVersion()
        ? DisplayKey.get("BizRules.RuleImportDetailsPopup.ImportingVersion", version.getStatus().getDisplayName())
        : navigationSupport.getVersionController().getLabelForExistingVersion(version, false);
  }

  private List<RuleImportTaskEntry> outstanding(RuleImportTask importTask) {
    return controller.createImportTaskEntriesQuery(importTask).where(ImportingRulesDisposition.createOutstandingFilter()::accepts).select().toList();
  }
}
