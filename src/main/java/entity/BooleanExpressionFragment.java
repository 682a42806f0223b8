package entity;

/**
 * A yes/no entered as it is.
 */
public class BooleanExpressionFragment extends ValueExpressionFragment<Boolean> {
  public BooleanExpressionFragment(Boolean value) {
    super(value);
  }
}
