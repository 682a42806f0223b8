package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;

import gw.api.locale.DisplayKey;

/**
 * Shows expression fragments as text.
 */
public class GWExpressionFragmentEnhancement {
  /** A formula shows its code; another kind shows its name until it has a text of its own. */
  public static String getDisplayText(ExpressionFragment thiz) {
    return thiz instanceof CodeExpressionFragment ? ((CodeExpressionFragment) thiz).getCode()
        : DisplayKey.get("BizRules.ExpressionFragment." + thiz.getClass().getSimpleName());
  }
}
