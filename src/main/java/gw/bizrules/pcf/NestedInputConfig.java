package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.Rule;
import entity.RuleConditionLine;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

import typekey.RuleConditionType;

/**
 * Holds an expression entered in a nested mode (e.g. contains), which its own popup edits; each
 * nested kind has its holder, which is also the scope that the popup validates.
 */
public abstract class NestedInputConfig extends ExpressionFragmentHolder<ExpressionFragment, Object> implements ScopedValidatable {
  /** The name by which a nested condition or numeric transform refers to the element it applies to. */
  static final String ELEMENT_SYMBOL = "element";

  private boolean showValidationErrors;

  NestedInputConfig(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  /** The holder of the nested mode's kind. */
  static NestedInputConfig forMode(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    switch (mode) {
      case COUNT:
        return new CountExpressionFragmentHolder(mode, fragment, owner, required, symbols);
      case SUM:
        return new SumExpressionFragmentHolder(mode, fragment, owner, required, symbols);
      case LOOKUP:
        return new LookupExpressionFragmentHolder(mode, fragment, owner, required, symbols);
      case PROPERTY_REFERENCE:
        return new PropertyReferenceExpressionFragmentHolder(mode, fragment, owner, required, symbols);
      default:
        return new ContainsExpressionFragmentHolder(mode, fragment, owner, required, symbols);
    }
  }

  /** Opens the popup of the fragment's kind. */
  public void pushPopup() {
    pushPopup(null);
  }

  /** Opens the popup of the fragment's kind for a command parameter's value, in the parameter's rule. */
  public void pushPopupFromCommandParameter(RuleCommandParameterHolder parameterHolder) {
    pushPopup(parameterHolder.getRule());
  }

  /** Opens the popup of the fragment's kind; the rule (null: not known) is the one a lookup's popup navigates for. */
  protected abstract void pushPopup(Rule rule);

  public String getNestedText() {
    return GWExpressionFragmentEnhancement.getDisplayText(getFragment());
  }

  public String getLabelandNestedText() {
    return DisplayKey.get("BizRules.NestedInput.LabelAndText", getPopupTitle(), getNestedText());
  }

  /** The name of the fragment's kind, shown for a command parameter until the nested expression is complete. */
  public String getCommandParameterLabel() {
    return getPopupTitle();
  }

  public boolean isLabelVisible() {
    return !isNestedTextVisible();
  }

  /** Whether the nested expression is complete, so that its text is shown. */
  public boolean isNestedTextVisible() {
    return !getHasErrors();
  }

  public String getPopupLinkLabel() {
    return DisplayKey.get("BizRules.NestedInput.Edit");
  }

  /** The name of the fragment's kind. */
  public String getPopupTitle() {
    return getMenuItemDisplayForMode(ExpressionInputMode.of(getFragment()));
  }

  public String getPopupDescriptionText() {
    return DisplayKey.get("BizRules.NestedInput.Description." + ExpressionInputMode.of(getFragment()).name());
  }

  public boolean getShowValidationErrors() {
    return showValidationErrors;
  }

  public void setShowValidationErrors(boolean showValidationErrors) {
    this.showValidationErrors = showValidationErrors;
  }

  public boolean getShowValidationButtonIfNoErrorsInScope() {
    return false;
  }

  /** Whether the fragment has errors; kinds whose popup edits a working copy check that instead. */
  public boolean getHasErrorsInScope() {
    return getHasErrors();
  }

  /** The symbols, and the element of a collection (once, where it stands for an outer collection's element). */
  Collection<String> getElementSymbols() {
    List<String> symbols = new ArrayList<>(getSymbols());
    symbols.remove(ELEMENT_SYMBOL);
    symbols.add(ELEMENT_SYMBOL);
    return symbols;
  }

  /** The messages about a nested condition, whose lines may use the element. */
  String[] validateCondition(RuleConditionType type, List<RuleConditionLine> lines) {
    return new ConditionBuilderController(type, lines, false, Set.of(), new ArrayList<>(getElementSymbols())).validate();
  }

  /** The messages about a name that must be one of the symbols. */
  String[] validateSymbol(String symbol) {
    if (StringUtils.isBlank(symbol)) {
      return new String[] {DisplayKey.get("BizRules.Expression.Validation.Required")};
    }
    return getSymbols().contains(symbol) ? new String[0]
        : new String[] {DisplayKey.get("BizRules.Expression.Validation.UnknownSymbol", symbol)};
  }
}
