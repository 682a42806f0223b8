// Stands in for the host platform's common list filters.
package gw.api.util;

import gw.api.filters.IFilter;

public class CoreFilters {
  /** Shows every row. */
  public static class AllFilter implements IFilter {
    public boolean accepts(Object element) {
      return true;
    }
  }
}
