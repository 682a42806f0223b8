/*
 * Drives the parameters part of a command comparison by turning the "commandDefinitionDiff" pair
 * into a list of comparison rows. An iterator-entry scope reads the current entry at depth 1 as a
 * RuleComparisonRow<String> and passes it to a string row input set. The outer scope reads
 * "commandDefinitionDiff" and "controller" at depth 0 and coerces values not already of the
 * expected type. A null pair yields a null row list rather than an empty one.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleComparisonRowStringInputSet;

public class RuleComparisonCommandParametersInputSet_defaultExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static class RuleComparisonCommandParametersInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public RuleComparisonCommandParametersInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonCommandParametersInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public List<RuleComparisonRow<Object>> value_2() {
      RuleMatchableDiffPair diff = getcommandDefinitionDiff();
      // The enhancement's row list is typed as rows of Object, while getrow in the entry scope
      // reads each entry back as a row of String.
      return diff == null ? (List) null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(diff);
    }

    public void verifyValueTypeIsAllowedType_3(IQueryBeanResult<Bean> arg) {
    }

    public void verifyValueTypeIsAllowedType_3(IteratorBackingData<Object, IFilter> arg) {
    }

    public void verifyValueTypeIsAllowedType_3(List<Object> arg) {
    }

    /**
     * The local is a raw List, so overload resolution picks the List<Object> variant; the
     * overloads have empty bodies, so the call has no effect at run time.
     */
    public void verifyValueType_4() {
      List valueTypeArg = null;
      verifyValueTypeIsAllowedType_3(valueTypeArg);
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
      // Controller instances and null are cast as is; any other value is coerced to the controller
      // type.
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

  public static class IteratorEntryExpressionsImpl extends RuleComparisonCommandParametersInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 lets getIteratedValue(1) reach the current row, while the inherited getters still
      // read the outer values at depth 0.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * This method and def_refreshVariables_1 both pass a freshly read getrow() value, so a refresh
     * picks up whichever entry is current.
     */
    public void def_onEnter_0(RuleComparisonRowStringInputSet def) {
      def.onEnter(getrow());
    }

    public void def_refreshVariables_1(RuleComparisonRowStringInputSet def) {
      def.refreshVariables(getrow());
    }

    public RuleComparisonRow<String> getrow() {
      Object iteratedValue = getIteratedValue(1);
      RuleComparisonRow row;
      // Row instances and null are cast; other entries are coerced to RuleComparisonRow
      // parameterized with String, a type argument taken from the String class rather than looked
      // up by name.
      if (!(iteratedValue instanceof RuleComparisonRow) && iteratedValue != null) {
        // Coerce to RuleComparisonRow<String>
        IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String.class);
        row = (RuleComparisonRow) TypeAsTransformer.coerceValue(iteratedValue,
            rowType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      } else {
        row = (RuleComparisonRow) iteratedValue;
      }
      return row;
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
