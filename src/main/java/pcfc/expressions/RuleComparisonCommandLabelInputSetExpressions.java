/*
 * Feeds a label row in a rule version comparison. Its label text is the required "actionLabel"
 * string and its column span is the controller's total column count, both read at depth 0.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonCommandLabelInputSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static class RuleComparisonCommandLabelInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public RuleComparisonCommandLabelInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonCommandLabelInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public Integer colspan_0() {
      // Requires a non-null controller because getTotalColumns is called on it without a check, so
      // the label spans every column the controller reports.
      return getcontroller().getTotalColumns();
    }

    public String label_1() {
      return getactionLabel();
    }

    public String getactionLabel() {
      Object requireValue = getRequireValue("actionLabel", 0);
      // Strings and null pass through; any other value is converted by the coercion manager, so a
      // non-string label such as a number is still shown as text.
      return !(requireValue instanceof String) && requireValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(requireValue)
          : (String) requireValue;
    }

    public void setactionLabel(String value) {
      setRequireValue("actionLabel", 0, value);
    }

    public RuleVersionComparisonController getcontroller() {
      Object requireValue = getRequireValue("controller", 0);
      // Controller instances and null are cast as is; other values are coerced to the controller
      // type, looked up by name.
      return !(requireValue instanceof RuleVersionComparisonController) && requireValue != null
          ? (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVersionComparisonController) requireValue;
    }

    public void setcontroller(RuleVersionComparisonController value) {
      setRequireValue("controller", 0, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
