package gw.bizrules.diff;

import gw.pl.util.diff.lcs.DiffType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * An item of a rule version (left) and the item that matches it in another version (right); a side
 * is null when the item is in one version only.
 *
 * @param <T> the type of the items
 */
public class RuleMatchableDiffPair<T> {
  private final T left;
  private final T right;
  private final DiffType diffType;

  public RuleMatchableDiffPair(T left, T right, DiffType diffType) {
    this.left = left;
    this.right = right;
    this.diffType = diffType;
  }

  /**
   * Pairs the items of two lists in the order of the longest common run of their keys: items of
   * the same key match, unchanged when their content is the same and modified otherwise; any other
   * item is deleted (left only) or added (right only).
   */
  public static <T> List<RuleMatchableDiffPair<T>> diff(List<T> left, List<T> right, Function<T, ?> key,
      BiPredicate<T, T> sameContent) {
    int[][] common = new int[left.size() + 1][right.size() + 1];
    for (int i = left.size() - 1; i >= 0; i--) {
      for (int j = right.size() - 1; j >= 0; j--) {
        common[i][j] = matches(left.get(i), right.get(j), key) ? common[i + 1][j + 1] + 1
            : Math.max(common[i + 1][j], common[i][j + 1]);
      }
    }
    List<RuleMatchableDiffPair<T>> pairs = new ArrayList<>();
    int i = 0;
    int j = 0;
    while (i < left.size() || j < right.size()) {
      if (i < left.size() && j < right.size() && matches(left.get(i), right.get(j), key)) {
        DiffType type = sameContent.test(left.get(i), right.get(j)) ? DiffType.NONE : DiffType.MOD;
        pairs.add(new RuleMatchableDiffPair<>(left.get(i++), right.get(j++), type));
      } else if (j == right.size() || i < left.size() && common[i + 1][j] >= common[i][j + 1]) {
        pairs.add(new RuleMatchableDiffPair<>(left.get(i++), null, DiffType.DELETE));
      } else {
        pairs.add(new RuleMatchableDiffPair<>(null, right.get(j++), DiffType.ADD));
      }
    }
    return pairs;
  }

  private static <T> boolean matches(T left, T right, Function<T, ?> key) {
    return Objects.equals(key.apply(left), key.apply(right));
  }

  public T getLeft() {
    return left;
  }

  public T getRight() {
    return right;
  }

  public DiffType getDiffType() {
    return diffType;
  }
}
