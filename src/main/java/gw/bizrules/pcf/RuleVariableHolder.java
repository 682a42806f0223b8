package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.LookupExpressionFragment;
import entity.RuleVariable;

import gw.api.locale.DisplayKey;
import gw.plugin.Plugins;
import gw.plugin.lookup.LookupMetadata;

import java.util.Collection;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pcf.api.Location;

/**
 * One rule variable in its list: the variable with the holder of its expression, and its checks.
 */
public class RuleVariableHolder {
  private final RuleVariable variable;
  private final Collection<String> symbols;
  private ExpressionFragmentHolder<ExpressionFragment, Object> expressionFragHolder;
  private boolean edited;

  /**
   * @param symbols the names that the expression may use, which the variable's name must not take
   * @param edited whether the variable's messages show while editing before its first edit
   */
  RuleVariableHolder(RuleVariable variable, Collection<String> symbols, boolean edited) {
    this.variable = variable;
    this.symbols = symbols;
    this.edited = edited;
    expressionFragHolder = ExpressionFragmentHolder.forFragment(variable.getExpression(), variable::setExpression, () -> true, symbols);
  }

  public RuleVariable getVariable() {
    return variable;
  }

  public ExpressionFragmentHolder<ExpressionFragment, Object> getExpressionFragHolder() {
    return expressionFragHolder;
  }

  /** The type of the value, where the expression's kind tells it (null: known once the rule is compiled). */
  public String getType() {
    ExpressionFragment expression = variable.getExpression();
    switch (ExpressionInputMode.of(expression)) {
      case CONTAINS:
        return "Boolean";
      case COUNT:
        return "Integer";
      case SUM:
        return "BigDecimal";
      case LOOKUP:
        for (LookupMetadata table : Plugins.getAll(LookupMetadata.class)) {
          if (table.getTableID().equals(((LookupExpressionFragment) expression).getTableID())) {
            return table.getOutput().getDataType().getRelativeName();
          }
        }
        return null;
      default:
        return null;
    }
  }

  /** A name is required, is an identifier, and is neither another variable's of the version (in any case) nor a symbol. */
  public String[] getRuleVariableNameValidations() {
    String name = variable.getName();
    if (StringUtils.isBlank(name)) {
      return new String[] {DisplayKey.get("BizRules.RuleVariable.Validation.NameRequired")};
    }
    if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
      return new String[] {DisplayKey.get("BizRules.RuleVariable.Validation.InvalidName", name)};
    }
    boolean taken = symbols.contains(name) || variable.getRuleVersion().getVariables().stream()
        .anyMatch(other -> other != variable && name.equalsIgnoreCase(other.getName()));
    return taken ? new String[] {DisplayKey.get("BizRules.RuleVariable.Validation.NameInUse", name)} : new String[0];
  }

  public String[] getRuleVariableExpressionValidations() {
    return expressionFragHolder.validate();
  }

  public boolean isNameValid() {
    return getRuleVariableNameValidations().length == 0;
  }

  public boolean isExpressionValid() {
    return getRuleVariableExpressionValidations().length == 0;
  }

  /** Whether the name has errors (the expression's holder has its own). */
  public boolean getHasErrors() {
    return !isNameValid();
  }

  /** Called after each edit: the messages, worked out anew on each read, show from now on while editing. */
  public void validate() {
    edited = true;
  }

  /** The messages show outside edit mode, and while editing once the variable has been edited. */
  public boolean displayValidations(Location location) {
    return edited || location == null || !location.isInEditMode();
  }

  /** The modes that the expression may be switched to. */
  public Set<ExpressionInputMode> getSwitchableLineExpressionModes() {
    return ExpressionInputMode.expressionModes();
  }

  public void updateModeForFragment(ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder, ExpressionInputMode mode) {
    if (fragHolder == expressionFragHolder) {
      expressionFragHolder = expressionFragHolder.switchMode(mode);
    }
  }
}
