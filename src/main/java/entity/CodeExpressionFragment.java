package entity;

import java.util.Objects;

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

  @Override
  public boolean equalsTo(ExpressionFragment other) {
    return super.equalsTo(other) && Objects.equals(code, ((CodeExpressionFragment) other).code);
  }
}
