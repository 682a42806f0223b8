package gw.bizrules.pcf;

import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;

import java.util.List;

import typekey.RuleStatus;

/**
 * The state of a rule's details: its head, the version selected in its history, and the life
 * cycle actions on them. The actions that say "in new bundle" take effect at once.
 */
public class RuleDetailsStateHolder {
  private final RuleHead head;
  private final BizRulesVersionController versionController;
  private final boolean importInProgress;
  private RuleVersion selectedVersion;

  /** The head version is selected first; importInProgress: the rule is shown while being imported. */
  public RuleDetailsStateHolder(RuleHead head, BizRulesVersionController versionController, boolean importInProgress) {
    this.head = head;
    this.versionController = versionController;
    this.importInProgress = importInProgress;
    selectedVersion = head.getHeadVersion();
  }

  public RuleHead getHead() {
    return head;
  }

  public boolean isImportInProgress() {
    return importInProgress;
  }

  public RuleVersion getSelectedVersion() {
    return selectedVersion;
  }

  public void setSelectedVersion(RuleVersion selectedVersion) {
    this.selectedVersion = selectedVersion;
  }

  /** The versions of the rule, oldest first. */
  public List<RuleVersion> getHistory() {
    return head.getRule().getVersions();
  }

  public boolean isLatestVersionSelected() {
    return selectedVersion != null && selectedVersion == head.getHeadVersion();
  }

  public boolean isNotLatestVersionSelected() {
    return selectedVersion != null && !isLatestVersionSelected();
  }

  /** Makes the latest version the selected one and editable: one no longer a draft gets a new draft. */
  public void makeLatestVersionEditable() {
    selectedVersion = head.getHeadVersion();
    if (!selectedVersion.isEditable()) {
      createDraftBasedOnSelectedVersion();
    }
  }

  /** A new draft copying the selected version becomes the latest version, and is selected. */
  public void createDraftBasedOnSelectedVersion() {
    RuleVersion draft = new RuleVersion(head.getRule());
    BizRulesExportImportController.copyFields(selectedVersion, draft);
    selectedVersion = draft;
  }

  /** A latest draft after earlier versions, which the rule falls back to. */
  public boolean isDeleteDraftVisible() {
    return isLatestVersionSelected() && selectedVersion.isEditable() && getHistory().size() > 1;
  }

  /** Any other latest version not yet approved: a submitted one, or the rule's only draft. */
  public boolean isDeleteWipVisible() {
    return isLatestVersionSelected() && selectedVersion.getStatus() != RuleStatus.TC_APPROVED && !isDeleteDraftVisible();
  }

  public void deleteDraftInNewBundle() {
    deleteHeadVersion();
  }

  /** Deletes the head version, and the rule with it when that was its only version. */
  public void deleteWipInNewBundle() {
    deleteHeadVersion();
    if (selectedVersion == null) {
      head.getRule().remove();
      head.remove();
    }
  }

  private void deleteHeadVersion() {
    head.getHeadVersion().remove();
    selectedVersion = head.getHeadVersion();
  }

  public void changeHeadVersionStatusInNewBundle(RuleStatus status) {
    head.getHeadVersion().setStatus(status);
  }

  public boolean isEnableDisableToggleVisible() {
    return selectedVersion != null && RulePermissionUIHelper.canEditRule(selectedVersion);
  }

  public String getEnableDisableToggleLabel() {
    return DisplayKey.get(selectedVersion.isEnabled() ? "BizRules.StatusTransitionToolbarButtonSet.Disable" : "BizRules.StatusTransitionToolbarButtonSet.Enable");
  }

  public String getEnableDisableToggleConfirmationText() {
    return DisplayKey.get(selectedVersion.isEnabled() ? "BizRules.StatusTransitionToolbarButtonSet.DisableConfirmation"
        : "BizRules.StatusTransitionToolbarButtonSet.EnableConfirmation", selectedVersion);
  }

  public void toggleEnableOrDisableSelectedVersion() {
    selectedVersion.setEnabled(!selectedVersion.isEnabled());
  }

  public boolean isDeploymentEnabled() {
    return versionController.isDeploymentEnabled();
  }

  /** An approved, valid version newer than the deployed one, as the deploy confirmation has it. */
  public boolean isSelectedVersionDeployable() {
    RuleVersion deployed = head.getRule().getDeployedVersion();
    return selectedVersion != null && selectedVersion.getStatus() == RuleStatus.TC_APPROVED && Boolean.TRUE.equals(selectedVersion.isValid())
        && (deployed == null || deployed.getVersionNumber() < selectedVersion.getVersionNumber());
  }

  public String getDeployConfirmationText() {
    return DisplayKey.get("BizRules.StatusTransitionToolbarButtonSet.DeployConfirmation", selectedVersion);
  }

  public void deploySelectedVersion() {
    versionController.deploy(List.of(selectedVersion));
  }
}
