package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleVariable;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.GWRuleCommandDefinitionEnhancement;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.lang.reflect.ClassLazyTypeResolver;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Compares an existing rule version (left column) with an importing one (right column), after a
 * column of row labels: their variables matched by name, their conditions, and their actions
 * matched by action key.
 */
public class RuleVersionComparisonController {
  private final RuleVersion existing;
  private final RuleVersion importing;

  public RuleVersionComparisonController(RuleVersion existing, RuleVersion importing) {
    this.existing = existing;
    this.importing = importing;
  }

  /** The style of a cell that marks no difference. */
  public String getDefaultTDStyleClass() {
    return RuleComparisonRow.DEFAULT_STYLE_CLASS;
  }

  /** The heading of each column: none over the labels, then one per version. */
  public List<String> getColumnHeadings() {
    return Arrays.asList("", DisplayKey.get("BizRules.Import.Comparison.ExistingVersion"),
        DisplayKey.get("BizRules.Import.Comparison.ImportingVersion"));
  }

  public int getTotalColumns() {
    return getColumnHeadings().size();
  }

  /** The variable pairs; like the action pairs, typed by Object as the comparison sections take them. */
  public List<RuleMatchableDiffPair<Object>> getVariableDiffs() {
    return (List) RuleMatchableDiffPair.diff(existing.getVariables(), importing.getVariables(), RuleVariable::getName,
        (left, right) -> Objects.equals(left.getDescription(), right.getDescription())
            && sameExpression(left.getExpression(), right.getExpression()));
  }

  /** The conditions as read-only text. */
  public RuleComparisonRow<String> getConditionRow() {
    String lhs = conditionText(existing);
    String rhs = conditionText(importing);
    return new RuleComparisonRow<>(ClassLazyTypeResolver.String, DisplayKey.get("BizRules.Import.Comparison.Condition"),
        !lhs.equals(rhs), Arrays.asList(lhs, rhs));
  }

  public List<RuleMatchableDiffPair<Object>> getCommandDefinitionDiffs() {
    return (List) RuleMatchableDiffPair.diff(existing.getCommandDefinitions(), importing.getCommandDefinitions(),
        RuleCommandDefinition::getRuleActionKey, RuleVersionComparisonController::sameAction);
  }

  /** The same place among the version's actions, and the same parameters with the same values. */
  private static boolean sameAction(RuleCommandDefinition left, RuleCommandDefinition right) {
    List<RuleCommandParameter> lefts = left.getParameters();
    List<RuleCommandParameter> rights = right.getParameters();
    boolean same = GWRuleCommandDefinitionEnhancement.getSequenceNumber(left).equals(GWRuleCommandDefinitionEnhancement.getSequenceNumber(right))
        && lefts.size() == rights.size();
    for (int i = 0; same && i < lefts.size(); i++) {
      same = lefts.get(i).getName().equals(rights.get(i).getName()) && sameExpression(lefts.get(i).getValue(), rights.get(i).getValue());
    }
    return same;
  }

  private static boolean sameExpression(ExpressionFragment left, ExpressionFragment right) {
    return left == null ? right == null : left.equalsTo(right);
  }

  private static String conditionText(RuleVersion version) {
    return new ConditionBuilderController(version.getConditionType(), version.getConditionLines(), false, Set.of(), List.of())
        .getReadOnlyConditionText();
  }
}
