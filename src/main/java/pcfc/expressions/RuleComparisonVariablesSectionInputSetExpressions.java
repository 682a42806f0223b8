/*
 * Builds the rule variables section of a comparison: a section label with a localized heading,
 * then an iterator over the controller's variable diffs. Each iterated entry gets a scope object
 * of the nested entry class, which extends the section scope; it reads the controller from the
 * section's depth-0 value and the current diff as the iterated value at depth 1, and passes both
 * to a per-variable input set. The verify methods only constrain, through overloads, which value
 * types the iterator may be given.
 */
package pcfc.expressions;

import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonVariablesSectionInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {

  static {
    Bootstrap.init();
  }
  @Override
public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}
  /**
   * Entry scope for one iterated diff; the one-argument constructor uses depth 1, which must match
   * the depth getIteratedValue reads below.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.RuleComparisonVariablesSectionInputSetExpressions.RuleComparisonVariablesSectionInputSetExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl (Object outer) {
      super (outer, 1);
    }

    protected IteratorEntryExpressionsImpl(Object outer, int scopeDepth) {
      super (outer, scopeDepth);
    }

    
  public void def_onEnter_2(pcf.RuleComparisonVariableInputSet def) {
    // getcontroller is inherited from the section scope, so every entry shares the section's
    // controller.
    def.onEnter(getcontroller(), getvariableDiff()) ;
  }

  public void def_refreshVariables_3(pcf.RuleComparisonVariableInputSet def) {
    def.refreshVariables(getcontroller(), getvariableDiff()) ;
  }


    //## property begin: variableDiff(RuleMatchableDiffPair<RuleVariable>)
    public gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleVariable> getvariableDiff() {
      // Depth 1 is this entry's own iteration level; a pair instance passes through, any other
      // non-null value is coerced to the pair type parameterized with RuleVariable.
      Object iteratedValue = getIteratedValue( 1 );
      if (!(iteratedValue instanceof RuleMatchableDiffPair) && iteratedValue != null) {
        IType pairType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.RuleVariable", "_default_")});
        return (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(iteratedValue, pairType, RuntimeCoercer.instance());
      }
      return (RuleMatchableDiffPair) iteratedValue;
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}

  }

  public static class RuleComparisonVariablesSectionInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public RuleComparisonVariablesSectionInputSetExpressionsImpl (Object outer) {
      super (outer, 0);
    }

    protected RuleComparisonVariablesSectionInputSetExpressionsImpl(Object outer, int scopeDepth) {
      super (outer, scopeDepth);
    }

    
  public void def_onEnter_0(pcf.RuleComparisonSectionLabelInputSet def) {
    // The heading is looked up by display key on each call; the refresh call uses the same key so
    // the label stays the same.
    def.onEnter(getcontroller(),  gw.api.locale.DisplayKey.get("BizRules.Import.Comparison.RuleVariables")) ;
  }

  public void def_refreshVariables_1(pcf.RuleComparisonSectionLabelInputSet def) {
    def.refreshVariables(getcontroller(),  gw.api.locale.DisplayKey.get("BizRules.Import.Comparison.RuleVariables")) ;
  }

  public java.util.List<gw.bizrules.diff.RuleMatchableDiffPair<java.lang.Object>> value_4() {
    RuleVersionComparisonController controller = getcontroller();
    // Source list for the iterator; a null controller gives a null list instead of throwing.
    return controller == null ? null : controller.getVariableDiffs();
  }


    /**
     * Empty overloads whose parameter types list the value types the iterator accepts.
     */
    public void verifyValueTypeIsAllowedType_5(gw.api.database.IQueryBeanResult<gw.pl.persistence.core.Bean> value) {
    }

    public void verifyValueTypeIsAllowedType_5(gw.api.iterator.IteratorBackingData<java.lang.Object, gw.api.filters.IFilter> value) {
    }

    public void verifyValueTypeIsAllowedType_5(java.util.List<java.lang.Object> value) {
    }

    // Only checks at compile time that the value type matches one of the allowed overloads
    public void verifyValueType_6() {
      // A raw List argument can only match the List<Object> overload, so verification fails to
      // compile if value_4's type leaves that list.
      java.util.List valueTypeArg = null;
      verifyValueTypeIsAllowedType_5(valueTypeArg);
    }


    //## property begin: controller(RuleVersionComparisonController)
    public gw.bizrules.pcf.RuleVersionComparisonController getcontroller() {
      // Null or an existing controller passes through a plain cast; other non-null values are
      // coerced.
      Object requireValue = getRequireValue( "controller", 0 );
      return !(requireValue instanceof RuleVersionComparisonController) && requireValue != null
          ? (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"), RuntimeCoercer.instance())
          : (RuleVersionComparisonController) requireValue;
    }

    public void setcontroller( gw.bizrules.pcf.RuleVersionComparisonController __controller ) {
      setRequireValue( "controller", 0, __controller );
    }

    //## property end: controller(RuleVersionComparisonController)
    public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}

  }


}
