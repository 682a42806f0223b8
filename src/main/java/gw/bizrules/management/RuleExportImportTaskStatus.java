package gw.bizrules.management;

import entity.RuleExportImportTask;
import entity.RuleImportTask;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.ImportingRulesDisposition;

/**
 * Where an export or import task stands: its status, why it failed, and its progress while it runs.
 */
public class RuleExportImportTaskStatus {
  private final StatusType status;
  private final String failureReason;
  private final int progressPercentage;

  private RuleExportImportTaskStatus(StatusType status, String failureReason, int progressPercentage) {
    this.status = status;
    this.failureReason = failureReason;
    this.progressPercentage = progressPercentage;
  }

  /** An import whose batch work is done waits for its outstanding entries to be imported or discarded. */
  public static RuleExportImportTaskStatus of(BizRulesExportImportController controller, RuleExportImportTask task) {
    StatusType status = task.getFailureReason() != null ? StatusType.FAILED
        : task.isTerminationRequested() ? StatusType.CANCELLED
        : task.getBatchProcessCompleted() == null ? StatusType.IN_PROGRESS
        : task instanceof RuleImportTask && ImportingRulesDisposition.create(controller, (RuleImportTask) task).getOutstanding() > 0
            ? StatusType.AWAITING_COMPLETION : StatusType.COMPLETED;
    return new RuleExportImportTaskStatus(status, task.getFailureReason(), status == StatusType.IN_PROGRESS ? task.getProgress() : -1);
  }

  public StatusType getStatus() {
    return status;
  }

  public String getFailureReason() {
    return failureReason;
  }

  /** The percentage done while in progress, else -1. */
  public int getProgressPercentage() {
    return progressPercentage;
  }

  public enum StatusType {
    IN_PROGRESS, AWAITING_COMPLETION, COMPLETED, FAILED, CANCELLED;

    public String getDisplayName() {
      return DisplayKey.get("BizRules.RuleExportImportTaskStatus." + name());
    }
  }
}
