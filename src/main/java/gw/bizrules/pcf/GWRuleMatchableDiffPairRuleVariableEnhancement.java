/*
 * Builds the rows of a side-by-side comparison of two rule variables held in a diff pair. getRows
 * calls the three row builders in a fixed order: name, then description, then expression. Each
 * builder reads the pair's left and right sides as RuleVariable, puts left before right in the
 * row's value list, and sets the row's differs flag from the pair's diff type. Only rows for pairs
 * typed MOD compare their values; for NONE the flag is false, and for any other type it is true.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleVariable;

import gw.api.locale.DisplayKey;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.pl.util.diff.lcs.DiffType;

import java.util.ArrayList;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class GWRuleMatchableDiffPairRuleVariableEnhancement {
  static {
    Bootstrap.init();
  }

  public static List<RuleComparisonRow<String>> getRows(RuleMatchableDiffPair thiz) {
    // A null pair fails here. The row builders called on their own accept null and return a row
    // with both values null and the differs flag set, because a null diff type matches neither
    // NONE nor MOD.
    if (thiz == null) {
      throw new NullPointerException();
    }
    ArrayList<RuleComparisonRow<String>> list = new ArrayList<RuleComparisonRow<String>>();
    list.add(getNameRow(thiz));
    list.add(getDescriptionRow(thiz));
    list.add(getExpressionRow(thiz));
    return list;
  }

  /**
   * For a MOD pair named "total" on both sides, the flag is false. With "total" against "sum", or
   * against a missing side, it is true. Names count as equal when they are the same reference or
   * when equals holds.
   */
  public static RuleComparisonRow<String> getNameRow(RuleMatchableDiffPair thiz) {
    final String lhs = thiz == null ? null : (thiz.getLeft() == null ? null : ((RuleVariable) thiz.getLeft()).getName());
    final String rhs = thiz == null ? null : (thiz.getRight() == null ? null : ((RuleVariable) thiz.getRight()).getName());
    // unchanged pairs never differ, added or removed ones always do
    final boolean diff = (thiz == null ? null : thiz.getDiffType())==DiffType.NONE ? false : (thiz==null? null:thiz.getDiffType())==DiffType.MOD ? (lhs != rhs && (lhs == null || rhs == null || ! lhs.equals(rhs))) : true;
    ArrayList<String> values = new ArrayList<String>();
    values.add(lhs);
    values.add(rhs);
    return new RuleComparisonRow<String>(ClassLazyTypeResolver.String, DisplayKey.get("BizRules.RuleVariableLV.Name"), diff, values);
  }

  public static RuleComparisonRow<String> getDescriptionRow(RuleMatchableDiffPair thiz) {
    final String lhs = thiz == null ? null : (thiz.getLeft() == null ? null : ((RuleVariable) thiz.getLeft()).getDescription());
    final String rhs = thiz == null ? null : (thiz.getRight() == null ? null : ((RuleVariable) thiz.getRight()).getDescription());
    final boolean diff = (thiz == null ? null : thiz.getDiffType())==DiffType.NONE ? false : (thiz==null? null:thiz.getDiffType())==DiffType.MOD ? (lhs != rhs && (lhs == null || rhs == null || ! lhs.equals(rhs))) : true;
    ArrayList<String> values = new ArrayList<String>();
    values.add(lhs);
    values.add(rhs);
    return new RuleComparisonRow<String>(ClassLazyTypeResolver.String, DisplayKey.get("BizRules.RuleVariableLV.Description"), diff, values);
  }

  public static RuleComparisonRow<String> getExpressionRow(RuleMatchableDiffPair thiz) {
    final ExpressionFragment lhs = thiz == null ? null : (thiz.getLeft() == null ? null : ((RuleVariable) thiz.getLeft()).getExpression());
    final ExpressionFragment rhs = thiz == null ? null : (thiz.getRight() == null ? null : ((RuleVariable) thiz.getRight()).getExpression());
    // For a modified pair a left side with no expression differs unless the right has none either.
    final boolean diff = (thiz == null ? null : thiz.getDiffType())==DiffType.NONE ? false : (thiz == null ? null : thiz.getDiffType())==DiffType.MOD?(lhs == null ? rhs != null : !(lhs.equalsTo(rhs))):true ;
    ArrayList<String> values = new ArrayList<String>();
    // The row shows display texts, but the differs flag above compares the fragments themselves
    // with equalsTo, not these texts.
    values.add(lhs == null ? null : GWExpressionFragmentEnhancement.getDisplayText(lhs));
    values.add(rhs == null ? null : GWExpressionFragmentEnhancement.getDisplayText(rhs));
    return new RuleComparisonRow<String>(ClassLazyTypeResolver.String, DisplayKey.get("BizRules.RuleVariableLV.Expression"), diff, values);
  }
}
