package entity;

import gw.pl.persistence.core.Bean;

import java.util.Date;

/**
 * A rule export or import run by the host's batch processing: who started it and when, the rule
 * type, the rules file's bytes, the progress, and how the batch work ended.
 */
public abstract class RuleExportImportTask extends Bean {
  private final User startedBy = User.util.getCurrentUser();
  private final Date startTime = new Date();
  private typekey.Rule ruleType;
  private byte[] data;
  private int progress;
  private Boolean batchProcessCompleted;
  private boolean terminationRequested;
  private String failureReason;

  public User getStartedBy() {
    return startedBy;
  }

  public Date getStartTime() {
    return startTime;
  }

  public typekey.Rule getRuleType() {
    return ruleType;
  }

  public void setRuleType(typekey.Rule ruleType) {
    this.ruleType = ruleType;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  /** Percentage of the batch work done. */
  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  /** True once the batch work has finished; null until then, and when it failed or was cancelled. */
  public Boolean getBatchProcessCompleted() {
    return batchProcessCompleted;
  }

  public void setBatchProcessCompleted(Boolean batchProcessCompleted) {
    this.batchProcessCompleted = batchProcessCompleted;
  }

  public boolean isTerminationRequested() {
    return terminationRequested;
  }

  public void setTerminationRequested(boolean terminationRequested) {
    this.terminationRequested = terminationRequested;
  }

  public String getFailureReason() {
    return failureReason;
  }

  public void setFailureReason(String failureReason) {
    this.failureReason = failureReason;
  }
}
