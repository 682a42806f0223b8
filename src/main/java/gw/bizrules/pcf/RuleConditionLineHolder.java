/*
 * Wraps one condition line for editing and keeps a holder for each operand, and each holder writes
 * its value back through the line's setter. The left operand is always required. The right operand
 * is required only while the current operator needs a right-hand side. Setting an operator that
 * needs none clears the right operand and rebuilds its holder. Mode switches replace a holder with
 * the one that switchMode returns. validate checks only the line's own boolean operator and
 * comparison operator.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleConditionLine;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import typekey.RuleOperator;

/**
 * One line of the condition builder: the line with the holders of its two operands.
 */
public class RuleConditionLineHolder {
  private final RuleConditionLine line;
  private final Set<ExpressionInputMode> switchableModes;
  private final Collection<String> symbols;
  private ExpressionFragmentHolder<ExpressionFragment, Object> leftOperandHolder;
  private ExpressionFragmentHolder<ExpressionFragment, Object> rightOperandHolder;

  RuleConditionLineHolder(RuleConditionLine line, Set<ExpressionInputMode> switchableModes, Collection<String> symbols) {
    this.line = line;
    this.switchableModes = switchableModes;
    this.symbols = symbols;
    // The left operand's required check is the constant true.
    leftOperandHolder = ExpressionFragmentHolder.forFragment(line.getLeftOperand(), line::setLeftOperand, () -> true, symbols);
    rightOperandHolder = newRightOperandHolder();
  }

  private ExpressionFragmentHolder<ExpressionFragment, Object> newRightOperandHolder() {
    // The required check reads the line's operator each time it is called, so a later
    // setLineOperator changes the answer without rebuilding this holder.
    return ExpressionFragmentHolder.forFragment(line.getRightOperand(), line::setRightOperand,
        () -> !isNoRHSRequiredOperator(), symbols);
  }

  public RuleConditionLine getLine() {
    return line;
  }

  public ExpressionFragmentHolder<ExpressionFragment, Object> getLeftOperandHolder() {
    return leftOperandHolder;
  }

  public ExpressionFragmentHolder<ExpressionFragment, Object> getRightOperandHolder() {
    return rightOperandHolder;
  }

  public RuleOperator getLineOperator() {
    return line.getOperator();
  }

  /** Sets the operator; one that needs no right-hand side drops the right operand. */
  public void setLineOperator(RuleOperator operator) {
    line.setOperator(operator);
    // The old holder was built around the previous right operand, so it is replaced with one built
    // from the now-null operand. Otherwise it would still show the dropped value.
    if (isNoRHSRequiredOperator()) {
      line.setRightOperand(null);
      rightOperandHolder = newRightOperandHolder();
    }
  }

  public boolean isNoRHSRequiredOperator() {
    // A null operator counts as needing a right-hand side, so the right operand stays required
    // until an operator is chosen.
    return line.getOperator() != null && line.getOperator().isNoRHSRequired();
  }

  /** The modes that the operands of this line may be switched to. */
  public Set<ExpressionInputMode> getSwitchableLineExpressionModes() {
    return switchableModes;
  }

  /** Switches one of this line's operands to another mode. */
  public void updateModeForFragment(ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder, ExpressionInputMode mode) {
    // Holders are matched by reference. A holder that is neither current operand holder is
    // ignored. The holder returned by switchMode is stored so that later reference checks find it.
    if (fragHolder == leftOperandHolder) {
      leftOperandHolder = leftOperandHolder.switchMode(mode);
    } else if (fragHolder == rightOperandHolder) {
      rightOperandHolder = rightOperandHolder.switchMode(mode);
    }
  }

  /** The messages about the line itself (its operands have their own). */
  public String[] validate() {
    List<String> errors = new ArrayList<>();
    // Only lines after the first must have a boolean operator.
    if (!line.isFirstLine() && line.getBooleanOperator() == null) {
      errors.add(DisplayKey.get("BizRules.ConditionBuilder.Validation.BooleanOperatorRequired"));
    }
    if (line.getOperator() == null) {
      errors.add(DisplayKey.get("BizRules.ConditionBuilder.Validation.OperatorRequired"));
    }
    return errors.toArray(new String[0]);
  }

  public boolean getHasErrors() {
    // Runs the full validation again on each call.
    return validate().length > 0;
  }
}
