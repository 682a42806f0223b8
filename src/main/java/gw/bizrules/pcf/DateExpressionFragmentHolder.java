/*
 * Edits an expression in "date" mode, which ExpressionFragmentHolder.forMode picks for a
 * DateExpressionFragment; newFragment wraps a date in a new fragment of that kind.
 */
package gw.bizrules.pcf;

import entity.DateExpressionFragment;
import entity.ExpressionFragment;

import java.util.Collection;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds a date entered as it is.
 */
public class DateExpressionFragmentHolder extends ValueExpressionFragmentHolder<DateExpressionFragment, Date> {
  /**
   * A switch to DATE mode gives a null fragment, so a required expression reports as missing until
   * a date is entered.
   */
  DateExpressionFragmentHolder(ExpressionInputMode mode, DateExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  DateExpressionFragment newFragment(Date value) {
    return new DateExpressionFragment(value);
  }
}
