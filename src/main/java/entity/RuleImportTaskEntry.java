package entity;

import gw.pl.persistence.core.Bean;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

/**
 * One rule version of an import: the importing version read from the file (kept out of the rule
 * lists), the existing rule's latest version it is compared with, the side chosen for a conflict,
 * and the rule's head version that the import made.
 */
public class RuleImportTaskEntry extends Bean {
  private final RuleImportTask importTask;
  private final RuleVersion importedVersion;
  private RuleVersion existingVersion;
  private RuleVersion newHeadVersion;
  private RuleImportStatus status;
  private RuleImportSide chosenSide;

  public RuleImportTaskEntry(RuleImportTask importTask, RuleVersion importedVersion) {
    this.importTask = importTask;
    this.importedVersion = importedVersion;
  }

  public RuleImportTask getImportTask() {
    return importTask;
  }

  public String getRuleName() {
    return importedVersion.getRule().getName();
  }

  public RuleVersion getImportedVersion() {
    return importedVersion;
  }

  public RuleVersion getExistingVersion() {
    return existingVersion;
  }

  public void setExistingVersion(RuleVersion existingVersion) {
    this.existingVersion = existingVersion;
  }

  public RuleVersion getNewHeadVersion() {
    return newHeadVersion;
  }

  public void setNewHeadVersion(RuleVersion newHeadVersion) {
    this.newHeadVersion = newHeadVersion;
  }

  public RuleImportStatus getStatus() {
    return status;
  }

  public void setStatus(RuleImportStatus status) {
    this.status = status;
  }

  public RuleImportSide getChosenSide() {
    return chosenSide;
  }

  public void setChosenSide(RuleImportSide chosenSide) {
    this.chosenSide = chosenSide;
  }
}
