package gw.bizrules.pcf;

import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import typekey.RuleActionKey;

/**
 * One command definition (action) of a rule version in its list: its action key, with the holders of
 * the parameters that the key's UI config gives.
 */
public class RuleCommandDefinitionHolder {
  private final RuleCommandDefinition commandDefinition;
  private final Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig;
  private final Collection<String> symbols;
  private RuleCommandParameterHolder[] parameterHolders;

  RuleCommandDefinitionHolder(RuleCommandDefinition commandDefinition, Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig,
      Collection<String> symbols) {
    this.commandDefinition = commandDefinition;
    this.uiConfig = uiConfig;
    this.symbols = symbols;
    parameterHolders = newParameterHolders();
  }

  public RuleCommandDefinition getCommandDefinition() {
    return commandDefinition;
  }

  /** The name of the action, or null while none is chosen. */
  public String getLabel() {
    return getRuleActionKey() == null ? null : getRuleActionKey().getDisplayName();
  }

  public String getDescription() {
    return getRuleActionKey() == null ? null : getRuleActionKey().getDescription();
  }

  public RuleActionKey getRuleActionKey() {
    return commandDefinition.getRuleActionKey();
  }

  /** Chooses the action; another action drops the parameters and takes its own, with no values yet. */
  public void setRuleActionKey(RuleActionKey key) {
    if (key != getRuleActionKey()) {
      commandDefinition.getParameters().forEach(RuleCommandParameter::remove);
      commandDefinition.setRuleActionKey(key);
      parameterHolders = newParameterHolders();
    }
  }

  /** The action keys of the rule's subtype. */
  public List<RuleActionKey> getAllRuleActionKeys() {
    List<RuleActionKey> keys = new ArrayList<>(RuleActionKey.getTypeKeys());
    keys.removeIf(key -> !key.hasCategory(commandDefinition.getRuleVersion().getRule().getSubtype()));
    return keys;
  }

  /** The detail variant that shows the action. */
  public String getUIMode() {
    return "default";
  }

  public RuleCommandParameterHolder[] getParameterHolders() {
    return parameterHolders;
  }

  /** The messages about the definition itself (its parameters have their own). */
  public String[] validate() {
    return getRuleActionKey() == null ? new String[] {DisplayKey.get("BizRules.CommandDefinition.Validation.ActionRequired")}
        : new String[0];
  }

  /** A holder for each parameter of the action's UI config, in its order; a parameter not stored yet is made. */
  private RuleCommandParameterHolder[] newParameterHolders() {
    CommandDefinitionUIConfig config = getRuleActionKey() == null ? null : uiConfig.get(getRuleActionKey());
    List<RuleCommandParameterHolder> holders = new ArrayList<>();
    List<RuleCommandParameter> parameters = commandDefinition.getParameters();
    for (CommandParameterUIConfig parameterConfig : config == null ? List.<CommandParameterUIConfig>of() : config.getParameterConfigs()) {
      RuleCommandParameter parameter = parameters.stream().filter(p -> p.getName().equals(parameterConfig.getName())).findFirst()
          .orElseGet(() -> new RuleCommandParameter(commandDefinition, parameterConfig.getName()));
      holders.add(new RuleCommandParameterHolder(parameter, parameterConfig, symbols));
    }
    return holders.toArray(new RuleCommandParameterHolder[0]);
  }
}
