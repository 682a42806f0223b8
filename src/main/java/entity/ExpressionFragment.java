package entity;

import gw.bizrules.pcf.GWExpressionFragmentEnhancement;
import gw.pl.persistence.core.Bean;

/**
 * A piece of a rule expression, such as an operand of a condition line. Each kind of fragment is a
 * subclass.
 */
public abstract class ExpressionFragment extends Bean {
  /** Whether the other fragment is of the same kind with the same content, as their texts show it. */
  public boolean equalsTo(ExpressionFragment other) {
    return other != null && other.getClass() == getClass()
        && GWExpressionFragmentEnhancement.getDisplayText(this).equals(GWExpressionFragmentEnhancement.getDisplayText(other));
  }

  /** A fragment with the same content, which is changed apart from this one; a kind whose content is fixed is its own copy. */
  public ExpressionFragment copy() {
    return this;
  }
}
