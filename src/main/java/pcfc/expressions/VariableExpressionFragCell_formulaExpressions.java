/*
 * Backs a cell that edits a rule variable's expression as text. The required ruleVarHolder
 * supplies an expression fragment holder, which initialValue_0 casts to
 * TextExpressionFragmentHolder. The menu item set receives that fragment holder together with
 * ruleVarHolder on both entry and refresh. The codeFragHolder variable then drives the cell. It is
 * the value root and supplies the fragment shown. It converts typed text in and the fragment out,
 * provides autocompletion, and receives edited values through defaultSetter_6.
 */
package pcfc.expressions;

public class VariableExpressionFragCell_formulaExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class VariableExpressionFragCellExpressionsImpl extends gw.api.web.ScopeBaseClass
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    /**
     * With no code holder there is no autocomplete handler, and the result is null.
     */
    public gw.api.contact.AutocompleteHandler autoComplete_8() { return getcodeFragHolder() == null ? null : getcodeFragHolder().getAutocompleteHandler(); }
    /**
     * Passes two arguments: the fragment holder (null when ruleVarHolder is null) and
     * ruleVarHolder itself; refresh passes the same pair.
     */
    public void def_onEnter_1(pcf.RuleVariableBuilderExpressionMenuItemSet def) { def.onEnter(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder(), getruleVarHolder()); }
    public void def_refreshVariables_2(pcf.RuleVariableBuilderExpressionMenuItemSet def) { def.refreshVariables(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder(), getruleVarHolder()); }
    public void defaultSetter_6(java.lang.Object VALUE) {
      // An incoming ExpressionFragment or null is passed on as is; any other value is first
      // coerced to ExpressionFragment before setFragmentProp receives it.
      getcodeFragHolder().setFragmentProp(!(VALUE instanceof entity.ExpressionFragment) && VALUE != null
          ? (entity.ExpressionFragment)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(VALUE,
              gw.lang.reflect.TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (entity.ExpressionFragment)VALUE);
    }
    /**
     * The cast requires the rule variable's fragment holder to be a TextExpressionFragmentHolder;
     * a null ruleVarHolder gives null.
     */
    public gw.bizrules.pcf.TextExpressionFragmentHolder initialValue_0() { return (gw.bizrules.pcf.TextExpressionFragmentHolder)(getruleVarHolder() == null ? null : getruleVarHolder().getExpressionFragHolder()); }
    /**
     * The raw typed text goes to the holder for conversion, and the holder decides what object
     * results.
     */
    public java.lang.Object inputConversion_3(java.lang.String VALUE) { return getcodeFragHolder().inputConversion(VALUE); }
    /**
     * The incoming fragment is ignored, so the displayed text comes from the holder alone.
     */
    public java.lang.String outputConversion_4(entity.ExpressionFragment VALUE) { return getcodeFragHolder().outputConversion(); }
    public java.lang.Object valueRoot_7() { return getcodeFragHolder(); }
    public entity.ExpressionFragment value_5() { return getcodeFragHolder() == null ? null : getcodeFragHolder().getFragmentProp(); }
    
    public gw.bizrules.pcf.TextExpressionFragmentHolder getcodeFragHolder() {
      java.lang.Object value = this.getVariableValue("codeFragHolder", 0);
      return !(value instanceof gw.bizrules.pcf.TextExpressionFragmentHolder) && value != null
          ? (gw.bizrules.pcf.TextExpressionFragmentHolder)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
              gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"),
              gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (gw.bizrules.pcf.TextExpressionFragmentHolder)value;
    }
    public void setcodeFragHolder(gw.bizrules.pcf.TextExpressionFragmentHolder value) {
       setVariableValue("codeFragHolder", 0, value);
    }
    
    public gw.bizrules.pcf.RuleVariableHolder getruleVarHolder() {
      java.lang.Object value = this.getRequireValue("ruleVarHolder", 0);
      // Same coerce-if-foreign-type pattern as getcodeFragHolder, but read as a required value.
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
