/*
 * Counts the entries of one import task by status. Each getter runs the controller's entry query
 * for the task under a filter, so every count is a fresh query over the entries as they stand. The
 * static factories return the same filters for reuse by the entry list.
 */
package gw.bizrules.pcf;

import entity.RuleImportTask;
import entity.RuleImportTaskEntry;

import gw.api.filters.IFilter;
import gw.api.util.CoreFilters;
import gw.bizrules.management.BizRulesExportImportController;

import java.util.List;

import typekey.RuleImportStatus;

/**
 * Counts the entries of an import by status, as they stand, and filters the entry list.
 */
public class ImportingRulesDisposition {
  private final BizRulesExportImportController controller;
  private final RuleImportTask importTask;

  private ImportingRulesDisposition(BizRulesExportImportController controller, RuleImportTask importTask) {
    this.controller = controller;
    this.importTask = importTask;
  }

  public static ImportingRulesDisposition create(BizRulesExportImportController controller, RuleImportTask importTask) {
    return new ImportingRulesDisposition(controller, importTask);
  }

  public int getTotal() {
    return count(new CoreFilters.AllFilter());
  }

  /** Entries not yet imported, discarded or found to need no action. */
  public int getOutstanding() {
    return count(createOutstandingFilter());
  }

  public int getRulesWithStatus(RuleImportStatus status) {
    return count(createFilterByStatus(status));
  }

  /**
   * Counts entries still waiting for a choice between the existing and the importing version,
   * which are those in conflict or edited-resolved conflict.
   */
  public int getAllConflict() {
    return count(entry -> GWRuleImportStatusEnhancement.isConflict(((RuleImportTaskEntry) entry).getStatus()));
  }

  public int getAllImported() {
    return count(createAllImportedFilter());
  }

  public int getAllNoAction() {
    return count(createAllNoActionFilter());
  }

  public static IFilter createOutstandingFilter() {
    // Outstanding is the complement of isFinal, so any status not listed there counts as
    // outstanding.
    return entry -> !GWRuleImportStatusEnhancement.isFinal(((RuleImportTaskEntry) entry).getStatus());
  }

  public static IFilter createAllImportedFilter() {
    return statusIn(RuleImportStatus.TC_IMPORTED, RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT);
  }

  public static IFilter createFilterByStatus(RuleImportStatus status) {
    return statusIn(status);
  }

  /**
   * This overlaps createAllImportedFilter on TC_IMPORTEDEDITEDCONFLICT, so one entry can be
   * counted by both.
   */
  public static IFilter createAllEditedFilter() {
    return statusIn(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT, RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT);
  }

  public static IFilter createAllNoActionFilter() {
    return statusIn(RuleImportStatus.TC_NOACTION);
  }

  private static IFilter statusIn(RuleImportStatus... statuses) {
    // Each filter casts its argument to RuleImportTaskEntry and accepts an entry whose status is
    // among the given ones.
    return entry -> List.of(statuses).contains(((RuleImportTaskEntry) entry).getStatus());
  }

  private int count(IFilter filter) {
    // The filter's accepts method serves as the query's where condition, and getCount gives the
    // number of entries it accepts.
    return controller.createImportTaskEntriesQuery(importTask).where(filter::accepts).select().getCount();
  }
}
