package entity;

/**
 * A value entered as it is (not worked out), such as a yes/no, a date or a typekey.
 *
 * @param <V> the type of the value
 */
public abstract class ValueExpressionFragment<V> extends ExpressionFragment {
  private final V value;

  protected ValueExpressionFragment(V value) {
    this.value = value;
  }

  public V getValue() {
    return value;
  }
}
