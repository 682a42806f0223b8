package entity;

/**
 * A property reached from a symbol by a dotted path, such as "driver.Vehicle.Year".
 */
public class PropertyReferenceExpressionFragment extends ExpressionFragment {
  private final String path;

  public PropertyReferenceExpressionFragment(String path) {
    this.path = path;
  }

  public PropertyReferenceExpressionFragment() {
    this(null);
  }

  public String getPath() {
    return path;
  }
}
