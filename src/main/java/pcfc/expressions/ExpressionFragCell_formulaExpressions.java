/*
 * Backs a formula cell where expression text is typed. The required fragHolder and lineHolder come
 * from the caller's scope. The codeFragHolder variable holds a TextExpressionFragmentHolder, and
 * the value, setter, input and output conversion and autocomplete bindings all route through it.
 * initialValue_0 supplies fragHolder cast to that same type, and the menu-item hooks pass both
 * required holders on to ConditionBuilderExpressionMenuItemSet.
 */
package pcfc.expressions;

public class ExpressionFragCell_formulaExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  public static class ExpressionFragCellExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public ExpressionFragCellExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ExpressionFragCellExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * fragHolder must be a TextExpressionFragmentHolder or null; any other holder makes this
     * unchecked cast throw ClassCastException.
     */
    public gw.bizrules.pcf.TextExpressionFragmentHolder initialValue_0() {
      return (gw.bizrules.pcf.TextExpressionFragmentHolder) getfragHolder();
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    /**
     * Writes an edited value back through codeFragHolder.setFragmentProp. An ExpressionFragment or
     * null is stored directly; any other object is first coerced to ExpressionFragment.
     */
    public void defaultSetter_6 (final java.lang.Object VALUE)  {
      getcodeFragHolder().setFragmentProp(((VALUE instanceof entity.ExpressionFragment) || VALUE == null) ? (entity.ExpressionFragment)VALUE :
                  (entity.ExpressionFragment) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(VALUE,
                      gw.lang.reflect.TypeSystem.getByFullName( "entity.ExpressionFragment", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    /**
     * Hands both required holders to the menu item set's onEnter, so it works on the same fragment
     * and condition line as this cell.
     */
    public void def_onEnter_1 (pcf.ConditionBuilderExpressionMenuItemSet def) {
      def.onEnter(getfragHolder(), getlineHolder());
    }

    /**
     * Passes the same pair of holders to refreshVariables.
     */
    public void def_refreshVariables_2 (pcf.ConditionBuilderExpressionMenuItemSet def) {
      def.refreshVariables(getfragHolder(), getlineHolder());
    }

    /**
     * Parsing of the typed text is left entirely to the holder's inputConversion.
     */
    public java.lang.Object inputConversion_3 (final java.lang.String VALUE)  {
      return getcodeFragHolder().inputConversion(VALUE);
    }

    /**
     * The VALUE argument is not used. The text comes from the holder's own outputConversion, so it
     * reflects the holder's state rather than the value passed in.
     */
    public java.lang.String outputConversion_4 (final entity.ExpressionFragment VALUE)  {
      return getcodeFragHolder().outputConversion();
    }

    /**
     * Null-safe read of the holder's fragment, returning null while codeFragHolder is unset.
     */
    public entity.ExpressionFragment value_5 ()  {
      gw.bizrules.pcf.TextExpressionFragmentHolder holder = getcodeFragHolder();
      return holder == null ? null : holder.getFragmentProp();
    }

    public java.lang.Object valueRoot_7 ()  {
      return getcodeFragHolder();
    }

    /**
     * The autocomplete handler also comes from codeFragHolder, or is null when codeFragHolder is
     * unset.
     */
    public gw.api.contact.AutocompleteHandler autoComplete_8 ()  {
      gw.bizrules.pcf.TextExpressionFragmentHolder holder = getcodeFragHolder();
      return holder == null ? null : holder.getAutocompleteHandler();
    }

    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> getfragHolder() {
      java.lang.Object o = getRequireValue("fragHolder", 0 );
      return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>) (((o instanceof gw.bizrules.pcf.ExpressionFragmentHolder) || o == null) ? o :
                  (gw.bizrules.pcf.ExpressionFragmentHolder) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.ExpressionFragmentHolder", "_default_").getParameterizedType(gw.lang.reflect.TypeSystem.getByFullName( "entity.ExpressionFragment", "_default_"), gw.lang.reflect.TypeSystem.get( java.lang.Object.class )),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    public void setfragHolder(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> value) {
      setRequireValue("fragHolder", 0, value);
    }

    public gw.bizrules.pcf.RuleConditionLineHolder getlineHolder() {
      java.lang.Object o = getRequireValue("lineHolder", 0 );
      return (gw.bizrules.pcf.RuleConditionLineHolder) (((o instanceof gw.bizrules.pcf.RuleConditionLineHolder) || o == null) ? o :
                  (gw.bizrules.pcf.RuleConditionLineHolder) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.RuleConditionLineHolder", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    public void setlineHolder(gw.bizrules.pcf.RuleConditionLineHolder value) {
      setRequireValue("lineHolder", 0, value);
    }

    public gw.bizrules.pcf.TextExpressionFragmentHolder getcodeFragHolder() {
      // Unlike fragHolder and lineHolder, this value is read through getVariableValue rather than
      // getRequireValue. setcodeFragHolder writes it through setVariableValue; both calls use
      // depth 0.
      java.lang.Object o = getVariableValue("codeFragHolder", 0 );
      return (gw.bizrules.pcf.TextExpressionFragmentHolder) (((o instanceof gw.bizrules.pcf.TextExpressionFragmentHolder) || o == null) ? o :
                  (gw.bizrules.pcf.TextExpressionFragmentHolder) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    public void setcodeFragHolder(gw.bizrules.pcf.TextExpressionFragmentHolder value) {
      setVariableValue("codeFragHolder", 0, value);
    }
  }
}
