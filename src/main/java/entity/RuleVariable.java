package entity;

import gw.pl.persistence.core.Bean;

/**
 * A named value that a rule version works out from an expression before it runs its condition and
 * actions. A version's variables are numbered in order from 1.
 */
public class RuleVariable extends Bean {
  private final RuleVersion ruleVersion;
  private int orderNumber;
  private String name;
  private String description;
  private ExpressionFragment expression;

  public RuleVariable(RuleVersion ruleVersion) {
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

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ExpressionFragment getExpression() {
    return expression;
  }

  public void setExpression(ExpressionFragment expression) {
    this.expression = expression;
  }
}
