package gw.bizrules.pcf;

import entity.RuleVariable;
import entity.RuleVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the variables of a rule version: adds and removes them.
 */
public class RuleVariableController {
  private final RuleVersion ruleVersion;
  private final List<String> symbols;
  private final List<RuleVariableHolder> holders = new ArrayList<>();
  private List<RuleVariableHolder> checkedLines = List.of();

  /**
   * @param symbols the names that the expressions may use
   */
  public RuleVariableController(RuleVersion ruleVersion, List<String> symbols) {
    this.ruleVersion = ruleVersion;
    this.symbols = symbols;
    ruleVersion.getVariables().forEach(variable -> holders.add(new RuleVariableHolder(variable, symbols, true)));
  }

  public List<RuleVariableHolder> getRuleVariableHolders() {
    return holders;
  }

  /** Adds a variable after the last one; it is then the checked one, and its messages wait for its first edit. */
  public RuleVariableHolder addRuleVariable() {
    RuleVariable variable = new RuleVariable(ruleVersion);
    variable.setOrderNumber(holders.stream().mapToInt(holder -> holder.getVariable().getOrderNumber()).max().orElse(0) + 1);
    RuleVariableHolder holder = new RuleVariableHolder(variable, symbols, false);
    holders.add(holder);
    checkedLines = List.of(holder);
    return holder;
  }

  /** Deletes the variable. */
  public void removeRuleVariable(RuleVariableHolder holder) {
    holders.remove(holder);
    holder.getVariable().remove();
  }

  /** Whether the row of the variable starts checked: the one just added. */
  public boolean isLineChecked(RuleVariableHolder holder) {
    return checkedLines.contains(holder);
  }
}
