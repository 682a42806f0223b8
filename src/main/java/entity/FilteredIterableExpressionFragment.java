package entity;

import gw.bizrules.pcf.ExpressionInputMode;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleConditionType;

/**
 * An expression over the elements of a collection (the iterable) that meet a nested condition, or
 * over all of them when the condition is disabled; edited in its own popup.
 */
public abstract class FilteredIterableExpressionFragment extends ExpressionFragment {
  private ExpressionFragment iterable;
  private boolean conditionDisabled;
  private RuleConditionType conditionType = RuleConditionType.TC_BASIC;
  private final List<RuleConditionLine> lines = new ArrayList<>();

  public ExpressionFragment getIterable() {
    return iterable;
  }

  public void setIterable(ExpressionFragment iterable) {
    this.iterable = iterable;
  }

  public boolean isConditionDisabled() {
    return conditionDisabled;
  }

  public void setConditionDisabled(boolean conditionDisabled) {
    this.conditionDisabled = conditionDisabled;
  }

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
    FilteredIterableExpressionFragment copy = (FilteredIterableExpressionFragment) ExpressionInputMode.of(this).newFragment();
    copy.iterable = iterable;
    copy.conditionDisabled = conditionDisabled;
    copy.conditionType = conditionType;
    lines.forEach(line -> copy.lines.add(line.copy()));
    return copy;
  }
}
