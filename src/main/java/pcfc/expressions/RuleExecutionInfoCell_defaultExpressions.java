/*
 * Supplies the values shown by a rule execution table cell. The cell receives version and
 * versionController as required parameters and keeps head and status as scope variables.
 * initialValue_0 derives head from the controller and version, and initialValue_1 then derives
 * status from that head. The status visibility checks use null-safe equality, so an unset status
 * shows none of ENABLED, PREVENABLED or UNKNOWN. The status tooltip is null rather than empty when
 * no status is set.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

//!! This file is an expressions class for PCF file RuleExecutionInfoCell
public class RuleExecutionInfoCell_defaultExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static{Bootstrap.init();}

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }


  public static class RuleExecutionInfoCellExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static{Bootstrap.init();}




    public RuleExecutionInfoCellExpressionsImpl( Object widget ) { super(widget, 0); }

    protected RuleExecutionInfoCellExpressionsImpl( Object widget, int scopeDepth ) { super(widget, scopeDepth); }


    /**
     * Reads head as a scope variable rather than a required parameter. A null value is returned as
     * null, and a value of another type is coerced to RuleHead.
     */
    public entity.RuleHead gethead() {
      Object variableValue = getVariableValue( "head" , 0 );
      // values of another type are coerced at runtime
      return !(variableValue instanceof entity.RuleHead) && variableValue != null
          ? (entity.RuleHead)TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName( "entity.RuleHead", "_default_" ), RuntimeCoercer.instance() )
          : (entity.RuleHead)variableValue;
    }
    public void sethead(entity.RuleHead value) {
      setVariableValue( "head", 0, value );
    }

    /**
     * Status is a variable like head, and uses the same null pass-through and coercion.
     */
    public typekey.RuleExecutionStatus getstatus() {
      Object variableValue = getVariableValue( "status" , 0 );
      return !(variableValue instanceof typekey.RuleExecutionStatus) && variableValue != null
          ? (typekey.RuleExecutionStatus)TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName( "typekey.RuleExecutionStatus", "_default_" ), RuntimeCoercer.instance() )
          : (typekey.RuleExecutionStatus)variableValue;
    }
    public void setstatus(typekey.RuleExecutionStatus value) {
      setVariableValue( "status", 0, value );
    }

    /**
     * Version is a required parameter, and it is the input from which head is derived.
     */
    public entity.RuleVersion getversion() {
      Object requireValue = getRequireValue( "version" , 0 );
      return !(requireValue instanceof entity.RuleVersion) && requireValue != null
          ? (entity.RuleVersion)TypeAsTransformer.coerceValue( requireValue, TypeSystem.getByFullName( "entity.RuleVersion", "_default_" ), RuntimeCoercer.instance() )
          : (entity.RuleVersion)requireValue;
    }
    public void setversion(entity.RuleVersion value) {
      setRequireValue( "version", 0, value );
    }

    /**
     * Coerces every value, with no instanceof shortcut.
     */
    public gw.bizrules.management.BizRulesVersionController getversionController() {
      return (gw.bizrules.management.BizRulesVersionController)TypeAsTransformer.coerceValue( getRequireValue( "versionController" , 0 ), TypeSystem.getByFullName( "gw.bizrules.management.BizRulesVersionController", "_default_" ), RuntimeCoercer.instance() );
    }
    public void setversionController(gw.bizrules.management.BizRulesVersionController value) {
      setRequireValue( "versionController", 0, value );
    }


    /**
     * Initial head: the controller looks up the rule head for the required version, so
     * versionController must be set before this runs.
     */
    public entity.RuleHead initialValue_0() {    return getversionController().getRuleHead( getversion() ); }


    /**
     * Reads head through gethead, so the status it computes depends on head already holding the
     * value from initialValue_0.
     */
    public typekey.RuleExecutionStatus initialValue_1() {    return gw.bizrules.pcf.GWRuleHeadEnhancement.getExecutionStatus( gethead(), getversionController() ); }


    /**
     * Returns null when no status is set, where the bar's label uses an empty string.
     */
    public String tooltip_3() {
      typekey.RuleExecutionStatus status = getstatus();
      return status == null ? null : status.getDescription();
    }


    /**
     * Passes head straight to the enhancement without the null guard the bar version has.
     */
    public String tooltip_9() {    return gw.bizrules.pcf.GWRuleHeadEnhancement.getPrevExecutionTooltip( gethead(), getversionController() ); }


    public gw.api.web.color.GWColor iconColor_10() {    return gw.api.web.color.GWColor.THEME_ALERT_WARNING; }


    /**
     * Objects.equals is null-safe, so a null status yields false here rather than an exception.
     */
    public Boolean visible_11() {    return java.util.Objects.equals(getstatus(), typekey.RuleExecutionStatus.TC_UNKNOWN); }


    public gw.api.web.color.GWColor iconColor_13() {    return gw.api.web.color.GWColor.THEME_ACTION_NEUTRAL; }


    /**
     * Walks head to its head version to that version's rule and stops at the first null. It is
     * true only when all three exist, for example a head whose head version has no rule gives
     * false.
     */
    public Boolean visible_14() {
      RuleHead head = gethead();
      RuleVersion version = head == null ? null : head.getHeadVersion();
      Rule rule = version == null ? null : version.getRule();
      return rule != null;
    }


    public Boolean visible_2() {    return java.util.Objects.equals(getstatus(), typekey.RuleExecutionStatus.TC_ENABLED); }


    public gw.api.web.color.GWColor iconColor_4() {    return gw.api.web.color.GWColor.THEME_ALERT_SUCCESS; }


    public gw.api.web.color.GWColor iconColor_7() {    return gw.api.web.color.GWColor.THEME_ALERT_ERROR; }


    /**
     * Unlike the other checks, this one has no null test of its own, so the result for a null
     * status rests on the collection's contains.
     */
    public Boolean visible_5() {    return typekey.RuleExecutionStatus.TF_NOTEXECUTING.getTypeKeys().contains(getstatus()); }


    public Boolean visible_8() {    return java.util.Objects.equals(getstatus(), typekey.RuleExecutionStatus.TC_PREVENABLED); }


    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
