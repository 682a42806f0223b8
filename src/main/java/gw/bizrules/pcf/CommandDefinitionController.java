package gw.bizrules.pcf;

import entity.RuleCommandDefinition;
import entity.RuleVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import typekey.RuleActionKey;

/**
 * Edits the command definitions (actions) of a rule version: adds, removes and moves them, numbering
 * them from 1 in the order they run.
 */
public class CommandDefinitionController {
  private final RuleVersion ruleVersion;
  private final Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig;
  private final List<String> symbols;
  private final List<RuleCommandDefinitionHolder> holders = new ArrayList<>();
  private List<RuleCommandDefinitionHolder> checkedLines = List.of();

  /**
   * @param uiConfig the UI config of each action key
   * @param symbols the names that the parameters' expressions may use
   */
  public CommandDefinitionController(RuleVersion ruleVersion, Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig,
      List<String> symbols) {
    this.ruleVersion = ruleVersion;
    this.uiConfig = uiConfig;
    this.symbols = symbols;
    ruleVersion.getCommandDefinitions().forEach(definition -> holders.add(new RuleCommandDefinitionHolder(definition, uiConfig, symbols)));
  }

  public List<RuleCommandDefinitionHolder> getCommandDefinitionHolders() {
    return holders;
  }

  /** Adds a definition at the end, with the action chosen when the rule's subtype has only one; it is then the checked one. */
  public RuleCommandDefinitionHolder addCommandDefinition() {
    RuleCommandDefinitionHolder holder = new RuleCommandDefinitionHolder(new RuleCommandDefinition(ruleVersion), uiConfig, symbols);
    List<RuleActionKey> keys = holder.getAllRuleActionKeys();
    if (keys.size() == 1) {
      holder.setRuleActionKey(keys.get(0));
    }
    holders.add(holder);
    renumber();
    checkedLines = List.of(holder);
    return holder;
  }

  /** Deletes the definition with its parameters. */
  public void removeCommandDefinition(RuleCommandDefinitionHolder holder) {
    holders.remove(holder);
    holder.getCommandDefinition().remove();
    renumber();
  }

  public boolean canMoveUp(RuleCommandDefinitionHolder holder) {
    return holders.indexOf(holder) > 0;
  }

  public boolean canMoveDown(RuleCommandDefinitionHolder holder) {
    int index = holders.indexOf(holder);
    return index >= 0 && index < holders.size() - 1;
  }

  /** Moves each checked definition above the unchecked one before it; the moved ones stay checked. */
  public void moveLinesUp(RuleCommandDefinitionHolder[] checked) {
    move(checked, true);
  }

  /** Moves each checked definition below the unchecked one after it; the moved ones stay checked. */
  public void moveLinesDown(RuleCommandDefinitionHolder[] checked) {
    move(checked, false);
  }

  private void move(RuleCommandDefinitionHolder[] checked, boolean up) {
    ConditionBuilderController.moveChecked(holders, checked, up);
    renumber();
    checkedLines = Arrays.asList(checked);
  }

  /** Whether the row of the definition starts checked: the one just added or moved. */
  public boolean isLineChecked(RuleCommandDefinitionHolder holder) {
    return checkedLines.contains(holder);
  }

  private void renumber() {
    for (int i = 0; i < holders.size(); i++) {
      holders.get(i).getCommandDefinition().setOrderNumber(i + 1);
    }
  }
}
