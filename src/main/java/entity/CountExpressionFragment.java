package entity;

/**
 * How many elements of a collection meet a nested condition.
 */
public class CountExpressionFragment extends FilteredIterableExpressionFragment {
}
