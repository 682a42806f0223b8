// Stands in for the host platform's location interface.
package pcf.api;

public interface Location {
  void cancel();

  void commit();

  void startEditing();

  boolean isInEditMode();
}
