package gw.bizrules.pcf;

import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;

import gw.api.locale.DisplayKey;
import gw.bizrules.GWRuleCommandDefinitionEnhancement;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.pl.util.diff.lcs.DiffType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Builds the title, sequence and parameter comparison rows for a diff pair whose sides are
 * RuleCommandDefinition entities (actions).
 */
public class GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement {
  /** The action's name, from the left side or else the right one. */
  public static String getTitle(RuleMatchableDiffPair<RuleCommandDefinition> thiz) {
    RuleCommandDefinition definition = thiz.getLeft() != null ? thiz.getLeft() : thiz.getRight();
    return definition.getRuleActionKey() == null ? null : definition.getRuleActionKey().getDisplayName();
  }

  /** Where the action runs among its version's actions, on each side. */
  public static RuleComparisonRow<Integer> getSequenceRow(RuleMatchableDiffPair<RuleCommandDefinition> thiz) {
    Integer lhs = thiz.getLeft() == null ? null : GWRuleCommandDefinitionEnhancement.getSequenceNumber(thiz.getLeft());
    Integer rhs = thiz.getRight() == null ? null : GWRuleCommandDefinitionEnhancement.getSequenceNumber(thiz.getRight());
    return new RuleComparisonRow<>(ClassLazyTypeResolver.Integer, DisplayKey.get("BizRules.Import.Comparison.Sequence"),
        differ(thiz, lhs, rhs), Arrays.asList(lhs, rhs));
  }

  /** One row per parameter of either side, labelled with its name, its values as text. */
  public static List<RuleComparisonRow<String>> getRows(RuleMatchableDiffPair<RuleCommandDefinition> thiz) {
    Map<String, String> left = getParameterTexts(thiz.getLeft());
    Map<String, String> right = getParameterTexts(thiz.getRight());
    Set<String> names = new LinkedHashSet<>(left.keySet());
    names.addAll(right.keySet());
    List<RuleComparisonRow<String>> rows = new ArrayList<>();
    for (String name : names) {
      rows.add(new RuleComparisonRow<>(ClassLazyTypeResolver.String, name, differ(thiz, left.get(name), right.get(name)),
          Arrays.asList(left.get(name), right.get(name))));
    }
    return rows;
  }

  /** The action's parameter values as text by parameter name, in order; none without an action. */
  private static Map<String, String> getParameterTexts(RuleCommandDefinition definition) {
    Map<String, String> texts = new LinkedHashMap<>();
    for (RuleCommandParameter parameter : definition == null ? List.<RuleCommandParameter>of() : definition.getParameters()) {
      texts.put(parameter.getName(), parameter.getValue() == null ? null : GWExpressionFragmentEnhancement.getDisplayText(parameter.getValue()));
    }
    return texts;
  }

  /** Unchanged pairs never differ, added or removed ones always do, modified ones where the values do. */
  private static boolean differ(RuleMatchableDiffPair<RuleCommandDefinition> thiz, Object lhs, Object rhs) {
    return thiz.getDiffType() == DiffType.MOD ? !Objects.equals(lhs, rhs) : thiz.getDiffType() != DiffType.NONE;
  }
}
