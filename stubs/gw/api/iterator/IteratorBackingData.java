// Stands in for the host platform's iterator data: rows an iterator may list besides a query or a list.
package gw.api.iterator;

public interface IteratorBackingData<T, F> {
}
