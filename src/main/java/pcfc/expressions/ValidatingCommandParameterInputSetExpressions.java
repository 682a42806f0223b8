/*
 * Supplies the callbacks for a command-parameter input set. Each nested variant (bool, date,
 * formula, nested, template, typekey) receives the same parameter holder on entry and on refresh.
 * A validation-errors input set instead receives the holder's validate() result together with
 * false. The holder is read from the scope under "parameterHolder" and coerced to
 * RuleCommandParameterHolder when it is stored as another type. initialValue_0 derives the
 * fragment holder from it and mode_13 derives the mode, each yielding null when the holder is
 * null. Static blocks run Bootstrap.init before either class is used.
 */
package pcfc.expressions;

public class ValidatingCommandParameterInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  /**
   * Holds no fields of its own: both holders live in the inherited scope storage, read and written
   * by name with index 0, so every callback sees the latest value set there.
   */
  public static class ValidatingCommandParameterInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    /**
     * Each onEnter/refreshVariables pair forwards the holder freshly read from the scope, so a
     * refresh uses whatever holder the scope holds at that moment, not the one seen on entry.
     */
    public void def_onEnter_1(pcf.CommandParameterInputSet_bool def) { def.onEnter(getparameterHolder()); }
    public void def_onEnter_11(pcf.CommandParameterInputSet_typekey def) { def.onEnter(getparameterHolder()); }
    /**
     * Unlike the other variants, the errors input set gets the result of validate() plus a literal
     * false, and validate() runs anew on every entry and refresh, so the errors follow the
     * holder's current state.
     */
    public void def_onEnter_14(pcf.ValidationErrorsInputSet def) { def.onEnter(getparameterHolder().validate(), false); }
    public void def_onEnter_3(pcf.CommandParameterInputSet_date def) { def.onEnter(getparameterHolder()); }
    public void def_onEnter_5(pcf.CommandParameterInputSet_formula def) { def.onEnter(getparameterHolder()); }
    public void def_onEnter_7(pcf.CommandParameterInputSet_nested def) { def.onEnter(getparameterHolder()); }
    public void def_onEnter_9(pcf.CommandParameterInputSet_template def) { def.onEnter(getparameterHolder()); }
    public void def_refreshVariables_10(pcf.CommandParameterInputSet_template def) { def.refreshVariables(getparameterHolder()); }
    public void def_refreshVariables_12(pcf.CommandParameterInputSet_typekey def) { def.refreshVariables(getparameterHolder()); }
    public void def_refreshVariables_15(pcf.ValidationErrorsInputSet def) { def.refreshVariables(getparameterHolder().validate(), false); }
    public void def_refreshVariables_2(pcf.CommandParameterInputSet_bool def) { def.refreshVariables(getparameterHolder()); }
    public void def_refreshVariables_4(pcf.CommandParameterInputSet_date def) { def.refreshVariables(getparameterHolder()); }
    public void def_refreshVariables_6(pcf.CommandParameterInputSet_formula def) { def.refreshVariables(getparameterHolder()); }
    public void def_refreshVariables_8(pcf.CommandParameterInputSet_nested def) { def.refreshVariables(getparameterHolder()); }
    /**
     * When the scope holds no parameter holder this yields null instead of asking for a fragment
     * holder; each of the two getparameterHolder calls repeats the scope lookup and any coercion.
     */
    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> initialValue_0() {
      return getparameterHolder() == null ? null : getparameterHolder().getFragHolder();
    }
    /**
     * Same null guard as initialValue_0, with the mode returned as a plain Object.
     */
    public java.lang.Object mode_13() {
      return getparameterHolder() == null ? null : getparameterHolder().getPCFMode();
    }
    
    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>getfragHolder() {
      java.lang.Object value = this.getVariableValue("fragHolder", 0);
      // A stored null or an existing ExpressionFragmentHolder goes straight to the cast; only
      // other values are converted first.
      if (!(value instanceof gw.bizrules.pcf.ExpressionFragmentHolder) && value != null) {
        // coerce to ExpressionFragmentHolder<ExpressionFragment, Object>
        gw.lang.reflect.IType holderType = gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionFragmentHolder", "_default_");
        gw.lang.reflect.IType[] typeArgs = new gw.lang.reflect.IType[2];
        // Type arguments are resolved in declaration order: the fragment entity type first, Object
        // second.
        typeArgs[0] = gw.lang.reflect.TypeSystem.getByFullName("entity.ExpressionFragment", "_default_");
        typeArgs[1] = gw.lang.reflect.TypeSystem.get(java.lang.Object.class);
        value = gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
            holderType.getParameterizedType(typeArgs), gw.lang.parser.coercers.RuntimeCoercer.instance());
      }
      return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>)value;
    }
    public void setfragHolder(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> value) {
       setVariableValue("fragHolder", 0, value);
    }
    
    public gw.bizrules.pcf.RuleCommandParameterHolder getparameterHolder() {
      java.lang.Object value = this.getRequireValue("parameterHolder", 0);
      // Same check-then-coerce pattern as getfragHolder, but the target type is not generic, so no
      // type arguments are built.
      return !(value instanceof gw.bizrules.pcf.RuleCommandParameterHolder) && value != null
          ? (gw.bizrules.pcf.RuleCommandParameterHolder)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
              gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"),
              gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (gw.bizrules.pcf.RuleCommandParameterHolder)value;
    }
    public void setparameterHolder(gw.bizrules.pcf.RuleCommandParameterHolder value) {
       setRequireValue("parameterHolder", 0, value);
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    /**
     * The public constructor always uses ordinal 0; the protected one lets a subclass pick its
     * own.
     */
    public ValidatingCommandParameterInputSetExpressionsImpl (Object scope) {super(scope, 0);}
    protected ValidatingCommandParameterInputSetExpressionsImpl (Object scope, int ordinal) {super(scope, ordinal);}
  }
  
  static {
    manifold.internal.runtime.Bootstrap.init();}
}
