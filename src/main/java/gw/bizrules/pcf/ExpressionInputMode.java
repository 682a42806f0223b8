package gw.bizrules.pcf;

import entity.BooleanExpressionFragment;
import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.SumExpressionFragment;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * How an expression is entered: the kind of fragment that it makes and the cell mode that edits it
 * ("formula" as text, "nested" through a popup, a value as it is in its own input: "bool", "date",
 * "typekey", "template").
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
  PROPERTY_REFERENCE("nested", PropertyReferenceExpressionFragment.class, PropertyReferenceExpressionFragment::new),
  /** A yes/no as it is; none chosen yet. */
  BOOLEAN("bool", BooleanExpressionFragment.class, () -> null),
  /** A date as it is; none entered yet. */
  DATE("date", DateExpressionFragment.class, () -> null),
  /** A typekey chosen from its typelist; none chosen yet. */
  TYPEKEY("typekey", TypekeyExpressionFragment.class, () -> null),
  /** Text with expressions in it, typed as a template; none typed yet. */
  TEMPLATE("template", TemplateExpressionFragment.class, () -> null);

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
      if (fragment != null && mode.kind == fragment.getClass()) {
        return mode;
      }
    }
    return FORMULA;
  }

  /** The modes of an expression that gives a value of any type: typed as a formula or nested. */
  public static Set<ExpressionInputMode> expressionModes() {
    Set<ExpressionInputMode> modes = EnumSet.noneOf(ExpressionInputMode.class);
    for (ExpressionInputMode mode : values()) {
      if (mode.pcfMode.equals("formula") || mode.pcfMode.equals("nested")) {
        modes.add(mode);
      }
    }
    return modes;
  }

  public String getPCFMode() {
    return pcfMode;
  }

  /** A new fragment of this mode with nothing entered yet. */
  public ExpressionFragment newFragment() {
    return newFragment.get();
  }
}
