package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.FilteredIterableExpressionFragment;

import gw.api.locale.DisplayKey;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArrayUtils;

import pcf.api.Location;

/**
 * Holds an expression over the elements of a collection for its popup, which edits a working copy:
 * the iterable as text, whether the nested condition filters the elements, and copies of the
 * condition's lines in an embedded condition builder. A commit writes them into the fragment, a
 * cancel drops them.
 *
 * @param <F> the kind of fragment held
 */
public abstract class FilteredIterableExpressionFragmentHolder<F extends FilteredIterableExpressionFragment> extends NestedInputConfig {
  private Location nestedLocation;
  private ConditionBuilderController nestedController;
  private TextExpressionFragmentHolder iterableHolder;
  private boolean conditionDisabled;

  FilteredIterableExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment,
      Consumer<ExpressionFragment> owner, BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  F getFilteredFragment() {
    return (F) getFragment();
  }

  /** The controller of the nested condition in the popup at the location; a popup opened anew starts from the fragment. */
  public ConditionBuilderController getInitializedNestedController(Location location) {
    if (location != nestedLocation) {
      nestedLocation = location;
      F fragment = getFilteredFragment();
      iterableHolder = newIterableHolder(fragment.getIterable());
      conditionDisabled = fragment.isConditionDisabled();
      nestedController = ConditionBuilderController.forCopies(fragment.getConditionType(), fragment.getLines(), getElementSymbols());
      startEditing(fragment);
    }
    return nestedController;
  }

  /** Starts the working copy of what a kind adds. */
  void startEditing(F fragment) {
  }

  private TextExpressionFragmentHolder newIterableHolder(ExpressionFragment iterable) {
    return new TextExpressionFragmentHolder(ExpressionInputMode.FORMULA, iterable, edited -> { }, () -> true, getSymbols());
  }

  public TextExpressionFragmentHolder getIterableHolder() {
    return iterableHolder;
  }

  public String[] validateIterable() {
    return iterableHolder.validate();
  }

  /** Tells the name by which the nested condition refers to an element of the iterable. */
  public String getIterableElementTypeDescription() {
    return DisplayKey.get("BizRules.FilteredIterable.ElementType", ELEMENT_SYMBOL,
        iterableHolder.getFragment() == null ? "?" : iterableHolder.outputConversion());
  }

  public boolean isConditionDisabled() {
    return conditionDisabled;
  }

  public void setConditionDisabled(boolean conditionDisabled) {
    this.conditionDisabled = conditionDisabled;
  }

  public String getConditionLabel(boolean disabled) {
    return DisplayKey.get(disabled ? "BizRules.FilteredIterable.AllElements" : "BizRules.FilteredIterable.ElementsMeetingCondition");
  }

  public void onCommit() {
    F fragment = getFilteredFragment();
    fragment.setIterable(iterableHolder.getFragment());
    fragment.setConditionDisabled(conditionDisabled);
    fragment.setConditionType(nestedController.getRuleConditionType());
    nestedController.commitTo(fragment.getLines());
  }

  public void onCancel() {
    nestedController.discard();
  }

  /** The iterable's errors, and the nested condition's unless it is disabled. */
  @Override
  public boolean getHasErrorsInScope() {
    return validateIterable().length > 0 || !conditionDisabled && nestedController.validate().length > 0;
  }

  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    F filtered = (F) fragment;
    String[] errors = newIterableHolder(filtered.getIterable()).validate();
    return filtered.isConditionDisabled() ? errors
        : ArrayUtils.addAll(errors, validateCondition(filtered.getConditionType(), filtered.getLines()));
  }
}
