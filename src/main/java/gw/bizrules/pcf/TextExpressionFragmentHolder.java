package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;
import entity.TemplateExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds an expression typed as text (a formula or a template): converts the text into a fragment and
 * back, checks it and completes the names typed in it.
 */
public class TextExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {
  TextExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  public ExpressionFragment getFragmentProp() {
    return getFragment();
  }

  public void setFragmentProp(ExpressionFragment fragment) {
    updateFragment(fragment);
  }

  public void setFragment(ExpressionFragment fragment) {
    updateFragment(fragment);
  }

  /** The typed text as a formula (a template in template mode), or null for blank text; the held one stays when the text is the same. */
  public Object inputConversion(String text) {
    if (StringUtils.isBlank(text)) {
      return null;
    }
    ExpressionFragment fragment = getFragment();
    return fragment instanceof CodeExpressionFragment && ((CodeExpressionFragment) fragment).getCode().equals(text.trim())
        ? fragment : getPCFMode().equals("template") ? new TemplateExpressionFragment(text.trim()) : new CodeExpressionFragment(text.trim());
  }

  public String outputConversion() {
    return getFragment() == null ? null : GWExpressionFragmentEnhancement.getDisplayText(getFragment());
  }

  /** A formula must close its parentheses, brackets and quotes, in order; a template its last "${". */
  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    String code = ((CodeExpressionFragment) fragment).getCode();
    if (fragment instanceof TemplateExpressionFragment) {
      return code.lastIndexOf("${") > code.lastIndexOf('}') ? invalid(code) : new String[0];
    }
    Deque<Character> open = new ArrayDeque<>();
    boolean escaped = false;
    for (char c : code.toCharArray()) {
      if (!open.isEmpty() && (open.peek() == '"' || open.peek() == '\'')) {
        if (c == open.peek() && !escaped) {
          open.pop();
        }
        escaped = c == '\\' && !escaped;
      } else if (c == '"' || c == '\'' || c == '(' || c == '[') {
        open.push(c);
      } else if ((c == ')' || c == ']') && (open.isEmpty() || open.pop() != (c == ')' ? '(' : '['))) {
        return invalid(code);
      }
    }
    return open.isEmpty() ? new String[0] : invalid(code);
  }

  private static String[] invalid(String code) {
    return new String[] {DisplayKey.get("BizRules.Expression.Validation.Invalid", code)};
  }

  /** Completes the name typed at the end of the text with each symbol that starts with it. */
  public AutocompleteHandler getAutocompleteHandler() {
    return completing(getSymbols());
  }

  static AutocompleteHandler completing(Collection<String> symbols) {
    return typed -> {
      String text = StringUtils.defaultString(typed);
      int start = text.length();
      while (start > 0 && (Character.isJavaIdentifierPart(text.charAt(start - 1)) || text.charAt(start - 1) == '.')) {
        start--;
      }
      List<String> suggestions = new ArrayList<>();
      for (String symbol : symbols) {
        if (symbol.startsWith(text.substring(start))) {
          suggestions.add(text.substring(0, start) + symbol);
        }
      }
      return suggestions;
    };
  }
}
