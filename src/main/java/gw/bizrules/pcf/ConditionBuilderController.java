package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleConditionLine;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;

/**
 * Builds a rule condition: its type and its lines, which it adds, moves and removes in the owner's
 * list of lines, numbering them from 1; checks it and writes it as read-only text.
 */
public class ConditionBuilderController {
  private final List<RuleConditionLine> lines;
  private final List<RuleConditionLineHolder> lineHolders = new ArrayList<>();
  private final boolean alwaysTrueConditionTypeVisible;
  private final Set<ExpressionInputMode> lineExpressionModes;
  private final List<String> symbols;
  private RuleConditionType ruleConditionType;
  private boolean showPrettyPrint;
  private List<RuleConditionLineHolder> checkedLines = List.of();

  /**
   * @param lines the owner's lines, changed in place
   * @param alwaysTrueConditionTypeVisible whether the always-true type is offered
   * @param lineExpressionModes the modes that operands may be switched to
   * @param symbols the names that the expressions may use
   */
  public ConditionBuilderController(RuleConditionType ruleConditionType, List<RuleConditionLine> lines,
      boolean alwaysTrueConditionTypeVisible, Set<ExpressionInputMode> lineExpressionModes, List<String> symbols) {
    this.ruleConditionType = ruleConditionType;
    this.lines = lines;
    this.alwaysTrueConditionTypeVisible = alwaysTrueConditionTypeVisible;
    this.lineExpressionModes = lineExpressionModes;
    this.symbols = symbols;
    lines.stream().sorted(Comparator.comparingInt(RuleConditionLine::getOrderNumber))
        .forEach(line -> lineHolders.add(new RuleConditionLineHolder(line, lineExpressionModes, symbols)));
    renumber();
  }

  /**
   * A controller over copies of the lines, for a nested condition that its popup keeps as it was
   * until it is committed (see commitTo and discard). Its operands may take any expression mode.
   */
  static ConditionBuilderController forCopies(RuleConditionType ruleConditionType, List<RuleConditionLine> lines,
      Collection<String> symbols) {
    List<RuleConditionLine> copies = new ArrayList<>();
    lines.forEach(line -> copies.add(line.copy()));
    return new ConditionBuilderController(ruleConditionType, copies, false, ExpressionInputMode.expressionModes(),
        new ArrayList<>(symbols));
  }

  /** Puts the lines in place of the target's own, which are deleted. */
  void commitTo(List<RuleConditionLine> target) {
    target.forEach(RuleConditionLine::remove);
    target.clear();
    target.addAll(lines);
  }

  /** Deletes the lines. */
  void discard() {
    lines.forEach(RuleConditionLine::remove);
  }

  public RuleConditionType getRuleConditionType() {
    return ruleConditionType;
  }

  public void setRuleConditionType(RuleConditionType ruleConditionType) {
    this.ruleConditionType = ruleConditionType;
  }

  public boolean isAdvancedCondition() {
    return ruleConditionType == RuleConditionType.TC_ADVANCED;
  }

  public boolean isAlwaysTrueConditionTypeVisible() {
    return alwaysTrueConditionTypeVisible;
  }

  public boolean isShowPrettyPrint() {
    return showPrettyPrint;
  }

  public void setShowPrettyPrint(boolean showPrettyPrint) {
    this.showPrettyPrint = showPrettyPrint;
  }

  public List<RuleConditionLineHolder> getConditionLineHolders() {
    return lineHolders;
  }

  /**
   * Adds a line (joined by "and") below the last checked line, or above the first one; with none
   * checked, at the end or at the start. The new line is then the checked one.
   */
  public RuleConditionLineHolder addNewLine(RuleConditionLineHolder[] checked, boolean below) {
    int index = below ? lineHolders.size() : 0;
    if (checked != null && checked.length > 0) {
      List<Integer> checkedIndexes = new ArrayList<>();
      for (RuleConditionLineHolder holder : checked) {
        checkedIndexes.add(lineHolders.indexOf(holder));
      }
      index = below ? Collections.max(checkedIndexes) + 1 : Collections.min(checkedIndexes);
    }
    RuleConditionLine line = new RuleConditionLine();
    line.setBooleanOperator(RuleBooleanOperator.TC_AND);
    lines.add(line);
    RuleConditionLineHolder holder = new RuleConditionLineHolder(line, lineExpressionModes, symbols);
    lineHolders.add(index, holder);
    renumber();
    checkedLines = List.of(holder);
    return holder;
  }

  public void removeLine(RuleConditionLineHolder holder) {
    lineHolders.remove(holder);
    lines.remove(holder.getLine());
    holder.getLine().remove();
    renumber();
  }

  public boolean canMoveUp(RuleConditionLineHolder holder) {
    return lineHolders.indexOf(holder) > 0;
  }

  public boolean canMoveDown(RuleConditionLineHolder holder) {
    int index = lineHolders.indexOf(holder);
    return index >= 0 && index < lineHolders.size() - 1;
  }

  /** Moves each checked line above the unchecked line before it; the moved lines stay checked. */
  public void moveLinesUp(RuleConditionLineHolder[] checked) {
    move(checked, true);
  }

  /** Moves each checked line below the unchecked line after it; the moved lines stay checked. */
  public void moveLinesDown(RuleConditionLineHolder[] checked) {
    move(checked, false);
  }

  private void move(RuleConditionLineHolder[] checked, boolean up) {
    moveChecked(lineHolders, checked, up);
    renumber();
    checkedLines = Arrays.asList(checked);
  }

  /** Moves each checked row past the unchecked row before it (up) or after it (down). */
  static <T> void moveChecked(List<T> rows, T[] checked, boolean up) {
    List<T> moving = Arrays.asList(checked);
    for (int step = 1; step < rows.size(); step++) {
      int index = up ? step : rows.size() - 1 - step;
      int neighbour = up ? index - 1 : index + 1;
      if (moving.contains(rows.get(index)) && !moving.contains(rows.get(neighbour))) {
        Collections.swap(rows, index, neighbour);
      }
    }
  }

  /** Whether the row of the line starts checked: the line just added or moved. */
  public boolean isLineChecked(RuleConditionLineHolder holder) {
    return checkedLines.contains(holder);
  }

  private void renumber() {
    for (int i = 0; i < lineHolders.size(); i++) {
      lineHolders.get(i).getLine().setOrderNumber(i + 1);
    }
  }

  /** The messages about each line and its operands, with the line's number; none when always true. */
  public String[] validate() {
    List<String> errors = new ArrayList<>();
    if (ruleConditionType != RuleConditionType.TC_ALWAYSTRUE) {
      for (RuleConditionLineHolder holder : lineHolders) {
        List<String> lineErrors = new ArrayList<>(Arrays.asList(holder.getLeftOperandHolder().validate()));
        lineErrors.addAll(Arrays.asList(holder.getRightOperandHolder().validate()));
        lineErrors.addAll(Arrays.asList(holder.validate()));
        for (String error : lineErrors) {
          errors.add(DisplayKey.get("BizRules.ConditionBuilder.Validation.Line", holder.getLine().getOrderNumber(), error));
        }
      }
    }
    return errors.toArray(new String[0]);
  }

  /** The messages about the condition as a whole: parentheses of an advanced condition that do not match. */
  public String[] getReadOnlyConditionErrors() {
    List<String> errors = new ArrayList<>();
    if (isAdvancedCondition()) {
      int depth = 0;
      for (RuleConditionLineHolder holder : lineHolders) {
        depth += count(holder.getLine().getLeftParens()) - count(holder.getLine().getRightParens());
        if (depth < 0) {
          errors.add(DisplayKey.get("BizRules.ConditionBuilder.Validation.UnopenedParenthesis", holder.getLine().getOrderNumber()));
          depth = 0;
        }
      }
      if (depth > 0) {
        errors.add(DisplayKey.get("BizRules.ConditionBuilder.Validation.UnclosedParenthesis", depth));
      }
    }
    return errors.toArray(new String[0]);
  }

  /**
   * The condition as read-only text: one line per condition line, indented by the parentheses open
   * before it (advanced conditions only), with "?" for what is missing.
   */
  public String getReadOnlyConditionText() {
    if (ruleConditionType == RuleConditionType.TC_ALWAYSTRUE) {
      return ruleConditionType.getDisplayName();
    }
    boolean advanced = isAdvancedCondition();
    StringBuilder text = new StringBuilder();
    int depth = 0;
    for (RuleConditionLineHolder holder : lineHolders) {
      RuleConditionLine line = holder.getLine();
      if (!line.isFirstLine()) {
        text.append('\n').append("  ".repeat(Math.max(depth, 0))).append(textOf(line.getBooleanOperator())).append(' ');
      }
      if (advanced) {
        text.append("(".repeat(count(line.getLeftParens())));
      }
      text.append(textOf(line.getLeftOperand())).append(' ').append(textOf(line.getOperator()));
      if (!holder.isNoRHSRequiredOperator()) {
        text.append(' ').append(textOf(line.getRightOperand()));
      }
      if (advanced) {
        text.append(")".repeat(count(line.getRightParens())));
        depth += count(line.getLeftParens()) - count(line.getRightParens());
      }
    }
    return text.toString();
  }

  private static int count(Parentheses parentheses) {
    return parentheses == null ? 0 : parentheses.getCount();
  }

  private static String textOf(Object value) {
    if (value == null) {
      return "?";
    }
    return value instanceof ExpressionFragment ? GWExpressionFragmentEnhancement.getDisplayText((ExpressionFragment) value)
        : value.toString();
  }
}
