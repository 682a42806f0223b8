package gw.bizrules.pcf;

import typekey.RuleImportStatus;

/**
 * Groups the statuses of import entries.
 */
public class GWRuleImportStatusEnhancement {
  /** Whether the entry is done with: imported, discarded or needing no action. */
  public static boolean isFinal(RuleImportStatus status) {
    return status == RuleImportStatus.TC_IMPORTED || status == RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT
        || status == RuleImportStatus.TC_DISCARDED || status == RuleImportStatus.TC_NOACTION;
  }

  /** Whether the existing or the importing version must be chosen before the entry is imported. */
  public static boolean isConflict(RuleImportStatus status) {
    return status == RuleImportStatus.TC_CONFLICT || status == RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT;
  }
}
