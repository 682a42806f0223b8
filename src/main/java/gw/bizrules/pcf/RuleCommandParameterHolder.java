package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.Rule;
import entity.RuleCommandParameter;

import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;

import java.util.Collection;
import java.util.List;

/**
 * Holds a parameter of a command definition of a rule, for its input: the holder of its value in
 * one of the modes that its UI config allows.
 */
public class RuleCommandParameterHolder {
  private final RuleCommandParameter parameter;
  private final CommandParameterUIConfig uiConfig;
  private ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder;

  /** A value not entered yet, or entered in a mode that is not allowed, is entered anew in the first allowed mode. */
  public RuleCommandParameterHolder(RuleCommandParameter parameter, CommandParameterUIConfig uiConfig, Collection<String> symbols) {
    this.parameter = parameter;
    this.uiConfig = uiConfig;
    fragHolder = ExpressionFragmentHolder.forFragment(parameter.getValue(), parameter::setValue, uiConfig::isRequired, symbols);
    ExpressionInputMode mode = ExpressionInputMode.of(parameter.getValue());
    switchMode(parameter.getValue() != null && isLegalMode(mode) ? mode : uiConfig.getLegalModes().get(0));
  }

  /** The rule whose command definition has the parameter. */
  public Rule getRule() {
    return parameter.getCommandDefinition().getRuleVersion().getRule();
  }

  public CommandParameterUIConfig getUIConfig() {
    return uiConfig;
  }

  public String getParameterLabel() {
    return uiConfig.getLabel();
  }

  public ExpressionFragmentHolder<ExpressionFragment, Object> getFragHolder() {
    return fragHolder;
  }

  /** The input set variant that edits the value. */
  public String getPCFMode() {
    return fragHolder.getPCFMode();
  }

  public List<ExpressionInputMode> getLegalAvailableModes() {
    return uiConfig.getLegalModes();
  }

  public boolean isLegalMode(ExpressionInputMode mode) {
    return uiConfig.getLegalModes().contains(mode);
  }

  /** Switches the value to another of the allowed modes. */
  public void setMode(ExpressionInputMode mode) {
    if (!isLegalMode(mode)) {
      throw new IllegalArgumentException(mode + " is not a mode of " + parameter.getName());
    }
    switchMode(mode);
  }

  /** Switches the value's holder to the mode; a typekey's holder offers the typekeys of the config. */
  private void switchMode(ExpressionInputMode mode) {
    fragHolder = fragHolder.switchMode(mode);
    Object holder = fragHolder;
    if (holder instanceof TypekeyExpressionFragmentHolder) {
      ((TypekeyExpressionFragmentHolder) holder).setTypeKeyRange(uiConfig.getTypeKeyRange());
    }
  }

  public String getMenuItemDisplayForMode(ExpressionInputMode mode) {
    return fragHolder.getMenuItemDisplayForMode(mode);
  }

  public String getIconForCurrentlySelectedMenuItem(ExpressionInputMode mode) {
    return fragHolder.getIconForCurrentlySelectedMenuItem(mode);
  }

  public String[] validate() {
    return fragHolder.validate();
  }
}
