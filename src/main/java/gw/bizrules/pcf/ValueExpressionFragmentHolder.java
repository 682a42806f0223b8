package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.ValueExpressionFragment;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds a value entered as it is (a yes/no, a date, a typekey) for its input; clearing the value
 * leaves no fragment.
 *
 * @param <F> the kind of fragment held
 * @param <V> the type of the value
 */
public abstract class ValueExpressionFragmentHolder<F extends ValueExpressionFragment<V>, V> extends ExpressionFragmentHolder<F, V> {
  ValueExpressionFragmentHolder(ExpressionInputMode mode, F fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  public V getValue() {
    return getFragment() == null ? null : getFragment().getValue();
  }

  public void setValue(V value) {
    updateFragment(value == null ? null : newFragment(value));
  }

  /** A fragment of the held kind with the value. */
  abstract F newFragment(V value);
}
