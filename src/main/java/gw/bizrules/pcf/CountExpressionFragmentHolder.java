/*
 * Edits a count expression in "nested" mode through its popup, which works on the copy that
 * FilteredIterableExpressionFragmentHolder keeps; onCommit writes it into the fragment and
 * onCancel deletes the copied lines.
 */
package gw.bizrules.pcf;

import entity.CountExpressionFragment;
import entity.ExpressionFragment;
import entity.Rule;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import pcf.CountExpressionPopup;

/**
 * Holds a count expression for its popup.
 */
public class CountExpressionFragmentHolder extends FilteredIterableExpressionFragmentHolder<CountExpressionFragment> {
  CountExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    // A switch to COUNT mode makes its fragment with CountExpressionFragment::new, so it is not
    // null.
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  protected void pushPopup(Rule rule) {
    CountExpressionPopup.push(this);
  }
}
