package entity;

import gw.api.database.Query;
import gw.pl.persistence.core.Bean;

import java.util.List;

import typekey.RuleActionKey;

/**
 * One action of a rule version: the action's key and the values of its parameters. A version's
 * actions run in the order of their order numbers.
 */
public class RuleCommandDefinition extends Bean {
  private final RuleVersion ruleVersion;
  private int orderNumber;
  private RuleActionKey ruleActionKey;

  public RuleCommandDefinition(RuleVersion ruleVersion) {
    this.ruleVersion = ruleVersion;
  }

  public RuleVersion getRuleVersion() {
    return ruleVersion;
  }

  public int getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(int orderNumber) {
    this.orderNumber = orderNumber;
  }

  public RuleActionKey getRuleActionKey() {
    return ruleActionKey;
  }

  public void setRuleActionKey(RuleActionKey ruleActionKey) {
    this.ruleActionKey = ruleActionKey;
  }

  /** The parameters of the action, in the order they were made. */
  public List<RuleCommandParameter> getParameters() {
    return Query.make(RuleCommandParameter.class).where(p -> p.getCommandDefinition() == this).select().toList();
  }

  /** Deletes the action with its parameters. */
  @Override
  public void remove() {
    getParameters().forEach(RuleCommandParameter::remove);
    super.remove();
  }
}
