/*
 * Supplies the two values that a section label row of a rule version comparison needs: the label
 * text and how many columns it spans. Both come from required arguments read at scope depth 0. The
 * section label is turned into a string when it is not one, and the column span is taken from the
 * controller's total column count.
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

public class RuleComparisonSectionLabelInputSetExpressions implements IGosuClassObject {
  static {
    // Runs once when the class loads; the nested class repeats the call because it is loaded
    // separately.
    Bootstrap.init();
  }

  public    IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleComparisonSectionLabelInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Depth 0 is where both "controller" and "sectionLabel" are read and written.
     */
    public    RuleComparisonSectionLabelInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonSectionLabelInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    RuleVersionComparisonController getcontroller() {
      Object requireValue = this.getRequireValue("controller", 0);
      // Values of another type are coerced to RuleVersionComparisonController
      if (!(requireValue instanceof RuleVersionComparisonController) && requireValue != null) {
        // The controller type is resolved by full name and is the target of a runtime coercion.
        // Null skips this branch and is cast to null.
        return (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
            TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"),
            RuntimeCoercer.instance());
      }
      return (RuleVersionComparisonController) requireValue;
    }

    /**
     * Uses the same name and depth that getcontroller reads.
     */
    public    void setcontroller( RuleVersionComparisonController value ) {
      this.setRequireValue("controller", 0, value);
    }

    public    String getsectionLabel() {
      Object requireValue = this.getRequireValue("sectionLabel", 0);
      // Non-string values are converted to their string form
      if (!(requireValue instanceof String) && requireValue != null) {
        // The platform's coercion manager produces the string form; a String or null is returned
        // unchanged by the cast below.
        return CommonServices.getCoercionManager().makeStringFrom(requireValue);
      }
      return (String) requireValue;
    }

    public    void setsectionLabel( String value ) {
      this.setRequireValue("sectionLabel", 0, value);
    }

    public    Integer colspan_0() {
      // The span equals the controller's total column count, so the label stretches across the
      // whole comparison width.
      return this.getcontroller().getTotalColumns();
    }

    public    String label_1() {
      // The label text is the section label argument after getsectionLabel has converted it to a
      // string.
      return this.getsectionLabel();
    }

    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
