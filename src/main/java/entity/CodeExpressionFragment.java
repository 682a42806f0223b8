package entity;

/**
 * An expression typed as text (a formula).
 */
public class CodeExpressionFragment extends ExpressionFragment {
  private String code;

  public CodeExpressionFragment(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
