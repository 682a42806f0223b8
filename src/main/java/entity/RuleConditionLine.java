package entity;

import gw.pl.persistence.core.Bean;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleOperator;

/**
 * One line of a rule condition: left operand, operator and right operand, joined to the lines before
 * it by a boolean operator, with the parentheses it opens and closes. Lines are numbered from 1.
 */
public class RuleConditionLine extends Bean {
  private int orderNumber;
  private RuleBooleanOperator booleanOperator;
  private Parentheses leftParens;
  private ExpressionFragment leftOperand;
  private RuleOperator operator;
  private ExpressionFragment rightOperand;
  private Parentheses rightParens;

  public int getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(int orderNumber) {
    this.orderNumber = orderNumber;
  }

  public boolean isFirstLine() {
    return orderNumber == 1;
  }

  public RuleBooleanOperator getBooleanOperator() {
    return booleanOperator;
  }

  public void setBooleanOperator(RuleBooleanOperator booleanOperator) {
    this.booleanOperator = booleanOperator;
  }

  public Parentheses getLeftParens() {
    return leftParens;
  }

  public void setLeftParens(Parentheses leftParens) {
    this.leftParens = leftParens;
  }

  public ExpressionFragment getLeftOperand() {
    return leftOperand;
  }

  public void setLeftOperand(ExpressionFragment leftOperand) {
    this.leftOperand = leftOperand;
  }

  public RuleOperator getOperator() {
    return operator;
  }

  public void setOperator(RuleOperator operator) {
    this.operator = operator;
  }

  public ExpressionFragment getRightOperand() {
    return rightOperand;
  }

  public void setRightOperand(ExpressionFragment rightOperand) {
    this.rightOperand = rightOperand;
  }

  public Parentheses getRightParens() {
    return rightParens;
  }

  public void setRightParens(Parentheses rightParens) {
    this.rightParens = rightParens;
  }

  /** A new line with the same content, whose operands are changed apart from this line's. */
  public RuleConditionLine copy() {
    RuleConditionLine copy = new RuleConditionLine();
    copy.orderNumber = orderNumber;
    copy.booleanOperator = booleanOperator;
    copy.leftParens = leftParens;
    copy.leftOperand = leftOperand == null ? null : leftOperand.copy();
    copy.operator = operator;
    copy.rightOperand = rightOperand == null ? null : rightOperand.copy();
    copy.rightParens = rightParens;
    return copy;
  }
}
