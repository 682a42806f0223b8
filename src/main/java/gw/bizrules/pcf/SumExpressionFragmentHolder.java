/*
 * Holds a sum expression for its popup, with the numeric transform in its own text holder that
 * startEditing fills from the fragment and onCommit copies back. That holder is null until
 * startEditing runs, so the transform getter, its check and the scope check need editing to have
 * begun.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.Rule;
import entity.SumExpressionFragment;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArrayUtils;

import pcf.SumExpressionPopup;

/**
 * Holds a sum expression for its popup, which also edits the numeric transform, a formula of the
 * element, as text.
 */
public class SumExpressionFragmentHolder extends FilteredIterableExpressionFragmentHolder<SumExpressionFragment> {
  private TextExpressionFragmentHolder numericTransformHolder;

  SumExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  protected void pushPopup(Rule rule) {
    SumExpressionPopup.push(this);
  }

  @Override
  void startEditing(SumExpressionFragment fragment) {
    numericTransformHolder = newNumericTransformHolder(fragment.getNumericTransform());
  }

  private TextExpressionFragmentHolder newNumericTransformHolder(ExpressionFragment numericTransform) {
    // The owner does nothing, so transform edits stay here until onCommit; the transform is
    // required and may use the element's symbols.
    return new TextExpressionFragmentHolder(ExpressionInputMode.FORMULA, numericTransform, edited -> { }, () -> true, getElementSymbols());
  }

  public TextExpressionFragmentHolder getNumericTransformHolder() {
    return numericTransformHolder;
  }

  public String[] validateNumericTransform() {
    return numericTransformHolder.validate();
  }

  @Override
  public void onCommit() {
    super.onCommit();
    // Runs after the inherited commit, writing into the filtered fragment as that commit leaves
    // it.
    getFilteredFragment().setNumericTransform(numericTransformHolder.getFragment());
  }

  @Override
  public boolean getHasErrorsInScope() {
    return super.getHasErrorsInScope() || validateNumericTransform().length > 0;
  }

  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    // Checks the given fragment's own transform through a fresh holder, apart from the one being
    // edited; the inherited messages come first.
    return ArrayUtils.addAll(super.validateFragment(fragment),
        newNumericTransformHolder(((SumExpressionFragment) fragment).getNumericTransform()).validate());
  }
}
