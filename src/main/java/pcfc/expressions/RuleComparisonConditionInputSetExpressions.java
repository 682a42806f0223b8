/*
 * Feeds the rule-condition part of a version comparison: a section label input set and a condition
 * row input set both draw their data from one RuleVersionComparisonController stored in this scope
 * under "controller" at depth 0. The label set gets the controller plus a localized label from a
 * display key, and the row set gets the controller's condition row. onEnter and refreshVariables
 * pass the same arguments, so entering and refreshing bind a set to the same data.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleComparisonRowConditionInputSet;
import pcf.RuleComparisonSectionLabelInputSet;

public class RuleComparisonConditionInputSetExpressions implements IGosuClassObject {
    static {
        Bootstrap.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    /**
     * The public constructor fixes the scope depth at 0; the protected one lets a subclass bind at
     * a deeper level.
     */
    public static class RuleComparisonConditionInputSetExpressionsImpl extends ScopeBaseClass
            implements IGosuClassObject {
        static {
            Bootstrap.init();
        }

        public RuleComparisonConditionInputSetExpressionsImpl(Object widget) {
            super(widget, 0);
        }

        protected RuleComparisonConditionInputSetExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public void def_onEnter_0(RuleComparisonSectionLabelInputSet def) {
            def.onEnter(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleCondition"));
        }

        public void def_onEnter_2(RuleComparisonRowConditionInputSet def) {
            RuleVersionComparisonController controller = getcontroller();
            // With no controller stored, the row set is entered with null instead of throwing.
            def.onEnter(controller == null ? null : controller.getConditionRow());
        }

        public void def_refreshVariables_1(RuleComparisonSectionLabelInputSet def) {
            def.refreshVariables(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleCondition"));
        }

        public void def_refreshVariables_3(RuleComparisonRowConditionInputSet def) {
            RuleVersionComparisonController controller = getcontroller();
            // Same argument as def_onEnter_2, so a refresh rebinds the row set to the controller's
            // current condition row.
            def.refreshVariables(controller == null ? null : controller.getConditionRow());
        }

        public RuleVersionComparisonController getcontroller() {
            Object requireValue = getRequireValue("controller", 0);
            // Only a value that is neither null nor already a controller goes through the runtime
            // coercer, to the controller type looked up by name; null or a real controller is just
            // cast.
            return !(requireValue instanceof RuleVersionComparisonController) && requireValue != null
                    ? (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
                    TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"),
                    RuntimeCoercer.instance()) : (RuleVersionComparisonController) requireValue;
        }

        public void setcontroller(RuleVersionComparisonController controller) {
            setRequireValue("controller", 0, controller);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
