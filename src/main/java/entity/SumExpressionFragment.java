package entity;

/**
 * The total of a number (the numeric transform) taken from each element of a collection that meets
 * a nested condition.
 */
public class SumExpressionFragment extends FilteredIterableExpressionFragment {
  private ExpressionFragment numericTransform;

  public ExpressionFragment getNumericTransform() {
    return numericTransform;
  }

  public void setNumericTransform(ExpressionFragment numericTransform) {
    this.numericTransform = numericTransform;
  }

  @Override
  public ExpressionFragment copy() {
    SumExpressionFragment copy = (SumExpressionFragment) super.copy();
    copy.numericTransform = numericTransform;
    return copy;
  }
}
