package entity;

/**
 * A text typed as a template: plain text with expressions written as ${...} in it.
 */
public class TemplateExpressionFragment extends CodeExpressionFragment {
  public TemplateExpressionFragment(String template) {
    super(template);
  }
}
