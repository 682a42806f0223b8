/*
 * Edits an expression in "bool" mode, which ExpressionFragmentHolder.forMode picks for a
 * BooleanExpressionFragment; newFragment wraps a yes/no in a new fragment of that kind.
 */
package gw.bizrules.pcf;

import entity.BooleanExpressionFragment;
import entity.ExpressionFragment;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds a yes/no entered as it is.
 */
public class BooleanExpressionFragmentHolder extends ValueExpressionFragmentHolder<BooleanExpressionFragment, Boolean> {
  /**
   * A switch to BOOLEAN mode gives a null fragment, so validate reports a missing value only when
   * required says so.
   */
  BooleanExpressionFragmentHolder(ExpressionInputMode mode, BooleanExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  BooleanExpressionFragment newFragment(Boolean value) {
    return new BooleanExpressionFragment(value);
  }
}
