/*
 * Supplies the sequence row of a command comparison. It reads the required "commandDefinitionDiff"
 * pair at depth 0, takes the sequence row from it through the enhancement, and hands that row to
 * an integer row input set on entry and on refresh.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleComparisonRowIntegerInputSet;

public class RuleComparisonCommandSequenceInputSetExpressions implements IGosuClassObject {
  static {
    // Runs Bootstrap.init once, when the class is initialized; the nested class repeats the call
    // because initializing a nested class does not initialize the enclosing one.
    Bootstrap.init();
  }

  public static class RuleComparisonCommandSequenceInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public RuleComparisonCommandSequenceInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonCommandSequenceInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void def_onEnter_0(RuleComparisonRowIntegerInputSet def) {
      RuleMatchableDiffPair diff = getcommandDefinitionDiff();
      // With no pair the input set receives a null row; otherwise the row comes from the
      // enhancement's getSequenceRow.
      RuleComparisonRow row = diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(diff);
      def.onEnter(row);
    }

    public void def_refreshVariables_1(RuleComparisonRowIntegerInputSet def) {
      RuleMatchableDiffPair diff = getcommandDefinitionDiff();
      // Repeats the derivation in def_onEnter_0 on every refresh, so a changed diff pair yields a
      // new sequence row.
      RuleComparisonRow row = diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(diff);
      def.refreshVariables(row);
    }

    public RuleMatchableDiffPair<RuleCommandDefinition> getcommandDefinitionDiff() {
      Object requireValue = getRequireValue("commandDefinitionDiff", 0);
      RuleMatchableDiffPair pair;
      // Pairs and null are cast directly; other values are coerced to RuleMatchableDiffPair of
      // RuleCommandDefinition, with both types looked up by name in the default module.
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

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
