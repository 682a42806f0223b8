package gw.bizrules.pcf;

/**
 * What a popup validates as a whole (its scope): whether it has errors, and whether they are shown.
 */
public interface ScopedValidatable {
  boolean getShowValidationErrors();

  void setShowValidationErrors(boolean showValidationErrors);

  /** Whether the button that shows or hides the errors is offered even when there are none. */
  boolean getShowValidationButtonIfNoErrorsInScope();

  boolean getHasErrorsInScope();
}
