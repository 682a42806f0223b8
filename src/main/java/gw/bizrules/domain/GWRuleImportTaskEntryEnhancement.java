package gw.bizrules.domain;

import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import typekey.RuleStatus;

/**
 * What an import entry's existing version is.
 */
public class GWRuleImportTaskEntryEnhancement {
  /** Whether the existing rule's latest version is a draft, which the importing version would replace. */
  public static boolean isExistingVersionDraft(RuleImportTaskEntry entry) {
    RuleVersion existing = entry.getExistingVersion();
    return existing != null && existing.getStatus() == RuleStatus.TC_DRAFT;
  }
}
