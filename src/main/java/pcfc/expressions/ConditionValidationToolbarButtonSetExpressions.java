/*
 * Drives a pair of toolbar buttons that switch a ScopedValidatable's display of validation errors
 * on and off. At most one of the pair is visible at a time, because visible_1 needs the
 * show-errors flag off and visible_5 needs it on. Each then shows when the validatable asks for
 * the button even without errors, or when its scope has errors. The labels fall back to a
 * no-errors key when the scope is clean, and available_0 is true only when the scope has errors.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ScopedValidatable;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ConditionValidationToolbarButtonSetExpressions implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ConditionValidationToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public ConditionValidationToolbarButtonSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ConditionValidationToolbarButtonSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Shows errors; this makes visible_1 false and lets visible_5 become true, and action_6 undoes
     * it.
     */
    public void action_2() {
      getscopedValidatable().setShowValidationErrors(true);
    }

    public void action_6() {
      getscopedValidatable().setShowValidationErrors(false);
    }

    public Boolean available_0() {
      ScopedValidatable validatable = getscopedValidatable();
      return validatable == null ? false : validatable.getHasErrorsInScope();
    }

    public Object label_3() {
      ScopedValidatable validatable = getscopedValidatable();
      // With errors in scope this gives the EnableValidation key. With none, or with no
      // validatable, it gives the NoErrors key.
      return (validatable == null ? false : validatable.getHasErrorsInScope()) ? DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.EnableValidation") : DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.NoErrors");
    }

    public Object label_7() {
      ScopedValidatable validatable = getscopedValidatable();
      return (validatable == null ? false : validatable.getHasErrorsInScope()) ? DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.DisableValidation") : DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.NoErrors");
    }

    /**
     * Example: the flag is off, the button is not requested, and the scope has errors, so the
     * result is true. With no validatable, every check reads false, so the result is false.
     */
    public Boolean visible_1() {
      ScopedValidatable validatable = getscopedValidatable();
      if (validatable == null ? false : validatable.getShowValidationErrors()) {
        return false;
      }
      // The validatable is fetched again for each check, and each fetch goes back through
      // getscopedValidatable and its coercion.
      ScopedValidatable validatableForButton = getscopedValidatable();
      if (validatableForButton == null ? false : validatableForButton.getShowValidationButtonIfNoErrorsInScope()) {
        return true;
      }
      ScopedValidatable validatableForErrors = getscopedValidatable();
      return validatableForErrors == null ? false : validatableForErrors.getHasErrorsInScope();
    }

    /**
     * The mirror of visible_1: it returns false unless errors are currently shown.
     */
    public Boolean visible_5() {
      ScopedValidatable validatable = getscopedValidatable();
      if (!(validatable == null ? false : validatable.getShowValidationErrors())) {
        return false;
      }
      ScopedValidatable validatableForButton = getscopedValidatable();
      if (validatableForButton == null ? false : validatableForButton.getShowValidationButtonIfNoErrorsInScope()) {
        return true;
      }
      ScopedValidatable validatableForErrors = getscopedValidatable();
      return validatableForErrors == null ? false : validatableForErrors.getHasErrorsInScope();
    }

    /**
     * Unlike the other scopes in this package, every value, even one already of the right type, is
     * passed through the runtime coercer.
     */
    public ScopedValidatable getscopedValidatable() {
      return (ScopedValidatable)TypeAsTransformer.coerceValue(this.getRequireValue("scopedValidatable", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.ScopedValidatable", "_default_"),
          RuntimeCoercer.instance());
    }

    public void setscopedValidatable(ScopedValidatable value) {
      this.setRequireValue("scopedValidatable", 0, value);
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

  }

}
