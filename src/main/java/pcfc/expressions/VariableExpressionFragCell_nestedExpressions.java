/*
 * Backs a cell for a rule variable whose expression is edited in a popup. The required
 * ruleVarHolder supplies an expression fragment holder, which initialValue_0 casts to
 * NestedInputConfig. The menu item set gets that holder and ruleVarHolder on entry and refresh.
 * Through the inputConfig variable, the cell shows the label-and-nested text and the popup link
 * label, and its action pushes the popup.
 */
package pcfc.expressions;

public class VariableExpressionFragCell_nestedExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class VariableExpressionFragCellExpressionsImpl extends gw.api.web.ScopeBaseClass
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    public void action_5() { getinputConfig().pushPopup(); }
    public void def_onEnter_1(pcf.RuleVariableBuilderExpressionMenuItemSet def) { def.onEnter(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder(), getruleVarHolder()); }
    public void def_refreshVariables_2(pcf.RuleVariableBuilderExpressionMenuItemSet def) { def.refreshVariables(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder(), getruleVarHolder()); }
    /**
     * A null ruleVarHolder yields null; otherwise the fragment holder must be a NestedInputConfig
     * for the cast to succeed.
     */
    public gw.bizrules.pcf.NestedInputConfig initialValue_0() { return (gw.bizrules.pcf.NestedInputConfig)(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder()); }
    /**
     * label_6 and value_3 both return null when inputConfig is null.
     */
    public java.lang.Object label_6() { return getinputConfig() == null ? null : getinputConfig().getPopupLinkLabel(); }
    public java.lang.String value_3() { return getinputConfig() == null ? null : getinputConfig().getLabelandNestedText(); }
    
    public gw.bizrules.pcf.NestedInputConfig getinputConfig() {
      // Coerces the stored value without first checking its type, unlike getruleVarHolder below.
      return (gw.bizrules.pcf.NestedInputConfig)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(this.getVariableValue("inputConfig", 0),
          gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.NestedInputConfig", "_default_"),
          gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    public void setinputConfig(gw.bizrules.pcf.NestedInputConfig value) {
       setVariableValue("inputConfig", 0, value);
    }
    
    public gw.bizrules.pcf.RuleVariableHolder getruleVarHolder() {
      java.lang.Object value = this.getRequireValue("ruleVarHolder", 0);
      return !(value instanceof gw.bizrules.pcf.RuleVariableHolder) && value != null
          ? (gw.bizrules.pcf.RuleVariableHolder)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
              gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.RuleVariableHolder", "_default_"),
              gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (gw.bizrules.pcf.RuleVariableHolder)value;
    }
    public void setruleVarHolder(gw.bizrules.pcf.RuleVariableHolder value) {
       setRequireValue("ruleVarHolder", 0, value);
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    public VariableExpressionFragCellExpressionsImpl (Object scope) {super(scope, 0);}
    protected VariableExpressionFragCellExpressionsImpl (Object scope, int ordinal) {super(scope, ordinal);}
  }
  
  static {
    manifold.internal.runtime.Bootstrap.init();}
}
