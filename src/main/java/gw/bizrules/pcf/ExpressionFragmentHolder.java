package gw.bizrules.pcf;

import entity.BooleanExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.api.locale.DisplayKey;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds the fragment of one expression (a condition operand, a variable's expression...) for the
 * cell that edits it in its input mode. Each new fragment goes to the owner of the expression.
 *
 * @param <F> the kind of fragment held
 * @param <V> the type of the value that the expression gives
 */
public abstract class ExpressionFragmentHolder<F extends ExpressionFragment, V> {
  private final ExpressionInputMode mode;
  private final Consumer<ExpressionFragment> owner;
  private final BooleanSupplier required;
  private final Collection<String> symbols;
  private F fragment;

  ExpressionFragmentHolder(ExpressionInputMode mode, F fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    this.mode = mode;
    this.fragment = fragment;
    this.owner = owner;
    this.required = required;
    this.symbols = symbols;
  }

  /**
   * The holder of an owner's fragment, in the fragment's mode. Required tells whether an expression
   * must be entered; symbols are the names that the expression may use.
   */
  public static ExpressionFragmentHolder<ExpressionFragment, Object> forFragment(ExpressionFragment fragment,
      Consumer<ExpressionFragment> owner, BooleanSupplier required, Collection<String> symbols) {
    return forMode(ExpressionInputMode.of(fragment), fragment, owner, required, symbols);
  }

  private static ExpressionFragmentHolder<ExpressionFragment, Object> forMode(ExpressionInputMode mode,
      ExpressionFragment fragment, Consumer<ExpressionFragment> owner, BooleanSupplier required, Collection<String> symbols) {
    switch (mode.getPCFMode()) {
      case "nested":
        return NestedInputConfig.forMode(mode, fragment, owner, required, symbols);
      case "bool":
        return (ExpressionFragmentHolder) new BooleanExpressionFragmentHolder(mode, (BooleanExpressionFragment) fragment, owner, required, symbols);
      case "date":
        return (ExpressionFragmentHolder) new DateExpressionFragmentHolder(mode, (DateExpressionFragment) fragment, owner, required, symbols);
      case "typekey":
        return (ExpressionFragmentHolder) new TypekeyExpressionFragmentHolder(mode, (TypekeyExpressionFragment) fragment, owner, required, symbols);
      default:
        return new TextExpressionFragmentHolder(mode, fragment, owner, required, symbols);
    }
  }

  /** The holder for the same owner in another mode; the owner takes a new fragment of that mode. */
  public ExpressionFragmentHolder<ExpressionFragment, Object> switchMode(ExpressionInputMode newMode) {
    if (newMode == mode) {
      return (ExpressionFragmentHolder<ExpressionFragment, Object>) this;
    }
    ExpressionFragment newFragment = newMode.newFragment();
    owner.accept(newFragment);
    return forMode(newMode, newFragment, owner, required, symbols);
  }

  public F getFragment() {
    return fragment;
  }

  /** Holds a new fragment and hands it to the owner. */
  protected void updateFragment(F newFragment) {
    fragment = newFragment;
    owner.accept(newFragment);
  }

  protected Collection<String> getSymbols() {
    return symbols;
  }

  /** The cell mode that edits this expression. */
  public String getPCFMode() {
    return mode.getPCFMode();
  }

  /** The cell mode of an operand, which is "empty" when the operator needs no right-hand side. */
  public String getPCFMode(boolean noRHSRequired) {
    return noRHSRequired ? "empty" : getPCFMode();
  }

  /** The messages about this expression: a missing required one, else those about the fragment. */
  public String[] validate() {
    if (fragment == null) {
      return required.getAsBoolean() ? new String[] {DisplayKey.get("BizRules.Expression.Validation.Required")} : new String[0];
    }
    return validateFragment(fragment);
  }

  /** The messages about an entered fragment; none unless its kind checks it. */
  protected String[] validateFragment(F enteredFragment) {
    return new String[0];
  }

  public boolean getHasErrors() {
    return validate().length > 0;
  }

  public String getMenuItemDisplayForMode(ExpressionInputMode menuMode) {
    return DisplayKey.get("BizRules.ExpressionInputMode." + menuMode.name());
  }

  /** The menu item of the current mode is marked. */
  public String getIconForCurrentlySelectedMenuItem(ExpressionInputMode menuMode) {
    return menuMode == mode ? "checkmark" : null;
  }
}
