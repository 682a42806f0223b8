// Stands in for the host platform's list filter: whether a row is shown.
package gw.api.filters;

public interface IFilter {
  boolean accepts(Object element);
}
