/*
 * Turns an expression fragment into display text. Code, property-reference and value fragments
 * return their text directly. Other kinds collect their parts into a list that fills a display key
 * named after the fragment's class. textOf drives the recursion: a nested fragment is rendered by
 * getDisplayText again, and a null part becomes "?". Nested conditions are rendered by a read-only
 * ConditionBuilderController and flattened onto one line.
 */
package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.ExpressionFragment;
import entity.FilteredIterableExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.RuleConditionLine;
import entity.RuleLookupParameterDef;
import entity.SumExpressionFragment;
import entity.ValueExpressionFragment;

import gw.api.locale.DisplayKey;
import gw.i18n.DateTimeFormat;
import gw.util.GWBaseDateEnhancement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

import typekey.RuleConditionType;

/**
 * Shows expression fragments as text.
 */
public class GWExpressionFragmentEnhancement {
  /**
   * A formula shows its code, a property reference its path and a value itself; another kind shows its
   * name with its parts, each "?" while it is missing.
   */
  public static String getDisplayText(ExpressionFragment thiz) {
    if (thiz instanceof CodeExpressionFragment) {
      return ((CodeExpressionFragment) thiz).getCode();
    }
    if (thiz instanceof PropertyReferenceExpressionFragment) {
      return textOf(((PropertyReferenceExpressionFragment) thiz).getPath());
    }
    if (thiz instanceof ValueExpressionFragment) {
      Object value = ((ValueExpressionFragment<?>) thiz).getValue();
      // Dates use the short date format; any other value goes through textOf, so a null value
      // shows "?" and a fragment value is rendered recursively.
      return value instanceof Date ? GWBaseDateEnhancement.formatDate((Date) value, DateTimeFormat.SHORT) : textOf(value);
    }
    List<String> parts = new ArrayList<>();
    if (thiz instanceof ContainsExpressionFragment) {
      parts.add(conditionText(((ContainsExpressionFragment) thiz).getConditionType(), ((ContainsExpressionFragment) thiz).getLines()));
    } else if (thiz instanceof FilteredIterableExpressionFragment) {
      FilteredIterableExpressionFragment filtered = (FilteredIterableExpressionFragment) thiz;
      // This check sits inside the filtered-iterable branch, so a sum's key gets three arguments
      // (transform, iterable, condition), while other filtered kinds get two.
      if (thiz instanceof SumExpressionFragment) {
        parts.add(textOf(((SumExpressionFragment) thiz).getNumericTransform()));
      }
      parts.add(textOf(filtered.getIterable()));
      // With the condition disabled, the condition slot shows the all-elements text instead of
      // condition lines.
      parts.add(filtered.isConditionDisabled() ? DisplayKey.get("BizRules.FilteredIterable.AllElements")
          : conditionText(filtered.getConditionType(), filtered.getLines()));
    } else if (thiz instanceof LookupExpressionFragment) {
      // Each parameter reads "name = symbol", joined by commas; for example, two parameters with
      // the second symbol unset give "a = x, b = ?".
      StringJoiner inputs = new StringJoiner(", ");
      for (RuleLookupParameterDef parameter : ((LookupExpressionFragment) thiz).getParameters()) {
        inputs.add(parameter.getParameterName() + " = " + textOf(parameter.getSymbol()));
      }
      parts.add(textOf(((LookupExpressionFragment) thiz).getTableID()));
      parts.add(inputs.toString());
    }
    // The key suffix is the runtime class's simple name; a kind matched by none of the branches
    // fills its key with no arguments.
    return DisplayKey.get("BizRules.ExpressionFragment." + thiz.getClass().getSimpleName(), parts.toArray());
  }

  private static String textOf(Object part) {
    return part == null ? "?" : part instanceof ExpressionFragment ? getDisplayText((ExpressionFragment) part) : part.toString();
  }

  /** A nested condition as read-only text on one line. */
  private static String conditionText(RuleConditionType type, List<RuleConditionLine> lines) {
    // Line breaks and the whitespace around them collapse to one space, so "a\n  and b" becomes "a
    // and b".
    return new ConditionBuilderController(type, lines, false, Set.of(), List.of()).getReadOnlyConditionText().replaceAll("\\s*\n\\s*", " ");
  }
}
