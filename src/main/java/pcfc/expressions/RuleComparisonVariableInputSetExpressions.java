/*
 * Feeds the child input sets of one rule variable comparison: a command label, a string row for
 * the name, a text area row for the description and a second string row for the expression. Each
 * child has an onEnter and a refreshVariables method that compute the same argument, so entering
 * and refreshing a child see the same input. The rows are taken from the variableDiff pair through
 * the name, description and expression accessors, and the controller and variableDiff are scope
 * values kept at depth 0.
 */
package pcfc.expressions;

import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleVariableEnhancement;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonVariableInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {

  static {
    Bootstrap.init();
  }
  @Override
public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}
  public static class RuleComparisonVariableInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public RuleComparisonVariableInputSetExpressionsImpl (Object outer) {
      super (outer, 0);
    }

    protected RuleComparisonVariableInputSetExpressionsImpl(Object outer, int scopeDepth) {
      super (outer, scopeDepth);
    }

    
  public void def_onEnter_0(pcf.RuleComparisonCommandLabelInputSet def) {
    // The label input set gets the controller and an empty string; the refresh call must pass the
    // same pair to stay consistent.
    def.onEnter(getcontroller(), "") ;
  }

  public void def_refreshVariables_1(pcf.RuleComparisonCommandLabelInputSet def) {
    def.refreshVariables(getcontroller(), "") ;
  }

  public void def_onEnter_2(pcf.RuleComparisonRowStringInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    // A null variableDiff gives a null row, which is passed on to the child rather than skipped.
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getNameRow(variableDiff);
    def.onEnter(row) ;
  }

  public void def_refreshVariables_3(pcf.RuleComparisonRowStringInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getNameRow(variableDiff);
    def.refreshVariables(row) ;
  }

  /**
   * The description row goes to a text area input set instead of a string input set.
   */
  public void def_onEnter_4(pcf.RuleComparisonRowTextAreaInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getDescriptionRow(variableDiff);
    def.onEnter(row) ;
  }

  public void def_refreshVariables_5(pcf.RuleComparisonRowTextAreaInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getDescriptionRow(variableDiff);
    def.refreshVariables(row) ;
  }

  /**
   * Expression row for a second RuleComparisonRowStringInputSet, separate from the name row one.
   */
  public void def_onEnter_6(pcf.RuleComparisonRowStringInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getExpressionRow(variableDiff);
    def.onEnter(row) ;
  }

  public void def_refreshVariables_7(pcf.RuleComparisonRowStringInputSet def) {
    RuleMatchableDiffPair variableDiff = getvariableDiff();
    RuleComparisonRow row = variableDiff == null ? null : GWRuleMatchableDiffPairRuleVariableEnhancement.getExpressionRow(variableDiff);
    def.refreshVariables(row) ;
  }


    //## property begin: controller(RuleVersionComparisonController)
    public gw.bizrules.pcf.RuleVersionComparisonController getcontroller() {
      // Null or an existing controller passes through a plain cast; other non-null values are
      // converted by the runtime coercer.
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
    //## property begin: variableDiff(RuleMatchableDiffPair<RuleVariable>)
    public gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleVariable> getvariableDiff() {
      Object requireValue = getRequireValue( "variableDiff", 0 );
      // The instanceof test checks only the raw pair type, so an existing pair is returned
      // unchecked, whatever its element type. Only other non-null values are coerced to the pair
      // type parameterized with RuleVariable.
      if (!(requireValue instanceof RuleMatchableDiffPair) && requireValue != null) {
        IType pairType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.RuleVariable", "_default_")});
        return (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(requireValue, pairType, RuntimeCoercer.instance());
      }
      return (RuleMatchableDiffPair) requireValue;
    }

    /**
     * Stores the pair under the name and depth getvariableDiff reads, so both must match.
     */
    public void setvariableDiff( gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleVariable> __variableDiff ) {
      setRequireValue( "variableDiff", 0, __variableDiff );
    }

    //## property end: variableDiff(RuleMatchableDiffPair<RuleVariable>)
    public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}

  }


}
