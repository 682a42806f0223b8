/*
 * Supplies the values shown by a rule execution status bar. Typed accessors read the required
 * parameters head, status and versionController from the widget scope at depth 0, and the numbered
 * expression methods build on those accessors. A null status makes every status-based visibility
 * check false and the status label an empty string, and a null head makes the previous-execution
 * tooltip an empty string. The icon colour methods return fixed theme colours and read no state.
 */
package pcfc.expressions;

import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

//!! This file is an expressions class for PCF file RuleExecutionInfoBar
public class RuleExecutionInfoBar_defaultExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static{Bootstrap.init();}

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }


  public static class RuleExecutionInfoBarExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static{Bootstrap.init();}




    /**
     * Public entry point, which binds the scope at depth 0, the depth every accessor below reads
     * from.
     */
    public RuleExecutionInfoBarExpressionsImpl( Object widget ) { super(widget, 0); }

    protected RuleExecutionInfoBarExpressionsImpl( Object widget, int scopeDepth ) { super(widget, scopeDepth); }

    


    /**
     * Returns null unchanged, returns a RuleHead as is, and sends any other value through the Gosu
     * runtime coercer to the RuleHead type.
     */
    public entity.RuleHead gethead() {
      Object requireValue = getRequireValue( "head" , 0 );
      // values of another type are coerced at runtime
      return !(requireValue instanceof entity.RuleHead) && requireValue != null
          ? (entity.RuleHead)TypeAsTransformer.coerceValue( requireValue, TypeSystem.getByFullName( "entity.RuleHead", "_default_" ), RuntimeCoercer.instance() )
          : (entity.RuleHead)requireValue;
    }
    public void sethead(entity.RuleHead value) {
      setRequireValue( "head", 0, value );
    }

    /**
     * Same pattern as gethead: null and RuleExecutionStatus values pass straight through, and
     * others are coerced.
     */
    public typekey.RuleExecutionStatus getstatus() {
      Object requireValue = getRequireValue( "status" , 0 );
      return !(requireValue instanceof typekey.RuleExecutionStatus) && requireValue != null
          ? (typekey.RuleExecutionStatus)TypeAsTransformer.coerceValue( requireValue, TypeSystem.getByFullName( "typekey.RuleExecutionStatus", "_default_" ), RuntimeCoercer.instance() )
          : (typekey.RuleExecutionStatus)requireValue;
    }
    public void setstatus(typekey.RuleExecutionStatus value) {
      setRequireValue( "status", 0, value );
    }

    /**
     * Unlike the other getters, this one sends every value, null included, through coerceValue
     * without an instanceof shortcut.
     */
    public gw.bizrules.management.BizRulesVersionController getversionController() {
      return (gw.bizrules.management.BizRulesVersionController)TypeAsTransformer.coerceValue( getRequireValue( "versionController" , 0 ), TypeSystem.getByFullName( "gw.bizrules.management.BizRulesVersionController", "_default_" ), RuntimeCoercer.instance() );
    }
    public void setversionController(gw.bizrules.management.BizRulesVersionController value) {
      setRequireValue( "versionController", 0, value );
    }


    /**
     * Label text: the status description, or an empty string when no status is set.
     */
    public Object value_1() {    return getstatus() != null ? getstatus().getDescription() : ""; }


    /**
     * Delegates to the rule head enhancement with the version controller, and guards only head,
     * not versionController.
     */
    public Object value_7() {    return gethead() != null ? gw.bizrules.pcf.GWRuleHeadEnhancement.getPrevExecutionTooltip( gethead(), getversionController() ) : ""; }


    public gw.api.web.color.GWColor iconColor_11() {    return gw.api.web.color.GWColor.THEME_ACTION_NEUTRAL; }


    /**
     * True only for a non-null status equal to ENABLED, so a null status hides this element.
     */
    public Boolean visible_0() {    return getstatus() != null && getstatus().equals(typekey.RuleExecutionStatus.TC_ENABLED); }


    public gw.api.web.color.GWColor iconColor_2() {    return gw.api.web.color.GWColor.THEME_ALERT_SUCCESS; }


    public gw.api.web.color.GWColor iconColor_5() {    return gw.api.web.color.GWColor.THEME_ALERT_ERROR; }


    /**
     * Membership test against every typekey in the NOTEXECUTING filter, not a single code, and the
     * null check runs first.
     */
    public Boolean visible_3() {    return getstatus() != null && typekey.RuleExecutionStatus.TF_NOTEXECUTING.getTypeKeys().contains(getstatus()); }


    public gw.api.web.color.GWColor iconColor_8() {    return gw.api.web.color.GWColor.THEME_ALERT_WARNING; }


    public Boolean visible_6() {    return getstatus() != null && getstatus().equals(typekey.RuleExecutionStatus.TC_PREVENABLED); }


    /**
     * Each visibility check tests one case: ENABLED, NOTEXECUTING, PREVENABLED or UNKNOWN.
     */
    public Boolean visible_9() {    return getstatus() != null && getstatus().equals(typekey.RuleExecutionStatus.TC_UNKNOWN); }


    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
