/*
 * Connects a command input set in a rule version comparison to three child input sets (label,
 * sequence and parameters) by handing each the controller, the command-definition diff pair, or
 * both. Each child gets an onEnter call and a refreshVariables call that pass the same arguments,
 * so the two must stay in step when either changes. The mode value is the rule action key of the
 * left definition, or of the right one when the left is missing. The required values "controller"
 * and "commandDefinitionDiff" are read at depth 0 and coerced when not already of the expected
 * type.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleComparisonCommandLabelInputSet;
import pcf.RuleComparisonCommandParametersInputSet_default;
import pcf.RuleComparisonCommandSequenceInputSet;

public class RuleComparisonCommandInputSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static class RuleComparisonCommandInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public RuleComparisonCommandInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonCommandInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void def_onEnter_0(RuleComparisonCommandLabelInputSet def) {
      RuleVersionComparisonController controller = getcontroller();
      RuleMatchableDiffPair diff = getcommandDefinitionDiff();
      // The title comes from the diff pair through the enhancement; with no diff the label input
      // set receives a null title.
      String title = diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getTitle(diff);
      def.onEnter(controller, title);
    }

    public void def_onEnter_2(RuleComparisonCommandSequenceInputSet def) {
      def.onEnter(getcommandDefinitionDiff());
    }

    /**
     * The parameters input set takes both the controller and the whole diff pair, not a value
     * derived from them.
     */
    public void def_onEnter_4(RuleComparisonCommandParametersInputSet_default def) {
      def.onEnter(getcontroller(), getcommandDefinitionDiff());
    }

    /**
     * Recomputes the title from the current diff, mirroring def_onEnter_0.
     */
    public void def_refreshVariables_1(RuleComparisonCommandLabelInputSet def) {
      RuleVersionComparisonController controller = getcontroller();
      RuleMatchableDiffPair diff = getcommandDefinitionDiff();
      String title = diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getTitle(diff);
      def.refreshVariables(controller, title);
    }

    public void def_refreshVariables_3(RuleComparisonCommandSequenceInputSet def) {
      def.refreshVariables(getcommandDefinitionDiff());
    }

    public void def_refreshVariables_5(RuleComparisonCommandParametersInputSet_default def) {
      def.refreshVariables(getcontroller(), getcommandDefinitionDiff());
    }

    public Object mode_6() {
      // Prefer the left definition, fall back to the right one
      RuleMatchableDiffPair leftDiff = getcommandDefinitionDiff();
      RuleCommandDefinition left = leftDiff == null ? null : (RuleCommandDefinition) leftDiff.getLeft();
      RuleCommandDefinition definition;
      if (left != null) {
        definition = left;
      } else {
        RuleMatchableDiffPair rightDiff = getcommandDefinitionDiff();
        definition = rightDiff == null ? null : (RuleCommandDefinition) rightDiff.getRight();
      }
      // Example: if the pair's left side is null and its right side holds a definition, that
      // definition's action key is returned; if both sides are null, or there is no pair, the mode
      // is null.
      return definition == null ? null : definition.getRuleActionKey();
    }

    public RuleMatchableDiffPair<RuleCommandDefinition> getcommandDefinitionDiff() {
      Object requireValue = getRequireValue("commandDefinitionDiff", 0);
      RuleMatchableDiffPair pair;
      // Values that are already pairs, or null, are cast directly; others are coerced to
      // RuleMatchableDiffPair parameterized with RuleCommandDefinition, looked up by name in the
      // default module.
      if (!(requireValue instanceof RuleMatchableDiffPair) && requireValue != null) {
        // Coerce to RuleMatchableDiffPair<RuleCommandDefinition>
        IType pairType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_");
        pair = (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(requireValue,
            pairType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      } else {
        pair = (RuleMatchableDiffPair) requireValue;
      }
      return pair;
    }

    public void setcommandDefinitionDiff(RuleMatchableDiffPair<RuleCommandDefinition> value) {
      setRequireValue("commandDefinitionDiff", 0, value);
    }

    public RuleVersionComparisonController getcontroller() {
      Object requireValue = getRequireValue("controller", 0);
      // Same coercion rule: controller instances and null are cast, and any other value is coerced
      // to the controller type.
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
