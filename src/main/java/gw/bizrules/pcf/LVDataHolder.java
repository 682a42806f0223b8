/*
 * Holds one list view's rule versions together with a description and a flag for showing the list
 * when it has no versions. getEntries answers with a RuleVersion query result limited to the held
 * versions, while isEmpty checks the held list itself.
 */
package gw.bizrules.pcf;

import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Query;

import java.util.List;

/**
 * The rule versions of one list view, with the list's description and whether it shows when empty.
 */
public class LVDataHolder {
  private final String description;
  private final List<RuleVersion> versions;
  private final boolean visibleIfEmpty;

  public LVDataHolder(String description, List<RuleVersion> versions, boolean visibleIfEmpty) {
    this.description = description;
    this.versions = versions;
    this.visibleIfEmpty = visibleIfEmpty;
  }

  public String getDescription() {
    return description;
  }

  public IQueryBeanResult<RuleVersion> getEntries() {
    // The result keeps only versions contained in the held list.
    return Query.make(RuleVersion.class).where(versions::contains).select();
  }

  public boolean isVisibleIfEmpty() {
    return visibleIfEmpty;
  }

  public boolean isEmpty() {
    return versions.isEmpty();
  }
}
