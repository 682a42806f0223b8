package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pcf.PropertyReferencePopup;

/**
 * Holds a property reference for its popup, which edits the path as text; each new path goes to the
 * owner at once.
 */
public class PropertyReferenceExpressionFragmentHolder extends NestedInputConfig {
  private static final Pattern PATH = Pattern.compile("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*"
      + "(\\.\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*)*");

  PropertyReferenceExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment,
      Consumer<ExpressionFragment> owner, BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  protected void pushPopup(Rule rule) {
    PropertyReferencePopup.push(this);
  }

  public void setFragment(PropertyReferenceExpressionFragment fragment) {
    updateFragment(fragment);
  }

  /** The typed text as a property reference; blank text is a reference without a path yet. */
  public Object inputConversion(String text) {
    return new PropertyReferenceExpressionFragment(StringUtils.trimToNull(text));
  }

  public String outputConversion() {
    return ((PropertyReferenceExpressionFragment) getFragment()).getPath();
  }

  public AutocompleteHandler getAutocompleteHandler() {
    return TextExpressionFragmentHolder.completing(getSymbols());
  }

  /** A path is names joined by dots, the first of them a symbol. */
  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    String path = ((PropertyReferenceExpressionFragment) fragment).getPath();
    if (path != null && !PATH.matcher(path).matches()) {
      return new String[] {DisplayKey.get("BizRules.Expression.Validation.Invalid", path)};
    }
    return validateSymbol(StringUtils.substringBefore(path, "."));
  }
}
