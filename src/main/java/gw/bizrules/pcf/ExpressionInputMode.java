package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.ExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.SumExpressionFragment;

import java.util.function.Supplier;

/**
 * How an expression is entered: the kind of fragment that it makes and the cell mode that edits it
 * ("formula" as text, "nested" through a popup).
 */
public enum ExpressionInputMode {
  /** Typed as text. An empty formula has no fragment yet. */
  FORMULA("formula", CodeExpressionFragment.class, () -> null),
  /** Whether a collection holds an element that meets a nested condition. */
  CONTAINS("nested", ContainsExpressionFragment.class, ContainsExpressionFragment::new),
  /** How many elements of a collection meet a nested condition. */
  COUNT("nested", CountExpressionFragment.class, CountExpressionFragment::new),
  /** The total of a number taken from each element of a collection that meets a nested condition. */
  SUM("nested", SumExpressionFragment.class, SumExpressionFragment::new),
  /** The value that a lookup table gives for symbols. */
  LOOKUP("nested", LookupExpressionFragment.class, LookupExpressionFragment::new),
  /** A property reached from a symbol by a path. */
  PROPERTY_REFERENCE("nested", PropertyReferenceExpressionFragment.class, PropertyReferenceExpressionFragment::new);

  private final String pcfMode;
  private final Class<? extends ExpressionFragment> kind;
  private final Supplier<ExpressionFragment> newFragment;

  ExpressionInputMode(String pcfMode, Class<? extends ExpressionFragment> kind, Supplier<ExpressionFragment> newFragment) {
    this.pcfMode = pcfMode;
    this.kind = kind;
    this.newFragment = newFragment;
  }

  /** The mode of a fragment's kind; a missing fragment is an empty formula. */
  public static ExpressionInputMode of(ExpressionFragment fragment) {
    for (ExpressionInputMode mode : values()) {
      if (mode.kind.isInstance(fragment)) {
        return mode;
      }
    }
    return FORMULA;
  }

  public String getPCFMode() {
    return pcfMode;
  }

  /** A new fragment of this mode with nothing entered yet. */
  public ExpressionFragment newFragment() {
    return newFragment.get();
  }
}
