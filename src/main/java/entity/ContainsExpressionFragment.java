package entity;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleConditionType;

/**
 * Whether a collection holds an element that meets a nested condition; edited in its own popup.
 */
public class ContainsExpressionFragment extends ExpressionFragment {
  private RuleConditionType conditionType = RuleConditionType.TC_BASIC;
  private final List<RuleConditionLine> lines = new ArrayList<>();

  public RuleConditionType getConditionType() {
    return conditionType;
  }

  public void setConditionType(RuleConditionType conditionType) {
    this.conditionType = conditionType;
  }

  /** The lines of the nested condition. */
  public List<RuleConditionLine> getLines() {
    return lines;
  }

  @Override
  public ExpressionFragment copy() {
    ContainsExpressionFragment copy = new ContainsExpressionFragment();
    copy.conditionType = conditionType;
    lines.forEach(line -> copy.lines.add(line.copy()));
    return copy;
  }
}
