package gw.bizrules.pcf;

import gw.lang.reflect.LazyTypeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * One row of a version comparison: its label and one value per compared version, styled to stand
 * out when the values differ.
 *
 * @param <T> the type of the values
 */
public class RuleComparisonRow<T> {
  static final String DEFAULT_STYLE_CLASS = "ruleComparison";
  static final String DIFF_STYLE_CLASS = "ruleComparisonDiff";

  private final String label;
  private final boolean diff;
  private final List<T> values;

  /**
   * @param type the type of the values, which the row's input set shows
   * @param diff whether the values differ
   */
  public RuleComparisonRow(LazyTypeResolver type, String label, boolean diff, List<T> values) {
    this.label = label;
    this.diff = diff;
    this.values = values;
  }

  public String getLabel() {
    return label;
  }

  public String getCssClass() {
    return diff ? DIFF_STYLE_CLASS : DEFAULT_STYLE_CLASS;
  }

  /** One supplier per value, in the order of the versions. */
  public List<Supplier<T>> getValues() {
    List<Supplier<T>> suppliers = new ArrayList<>();
    for (T value : values) {
      suppliers.add(() -> value);
    }
    return suppliers;
  }
}
