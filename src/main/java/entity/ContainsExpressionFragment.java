package entity;

/**
 * Whether a collection holds an element that meets a nested condition; edited in its own popup.
 */
public class ContainsExpressionFragment extends ExpressionFragment {
}
