/*
 * Backs an expression cell whose details open in a popup. The required fragHolder and lineHolder
 * come from the caller. The inputConfig variable holds a NestedInputConfig, and the cell text,
 * link label and popup action all read from that config. initialValue_0 offers fragHolder cast to
 * NestedInputConfig, and the menu-item hooks pass both holders on to
 * ConditionBuilderExpressionMenuItemSet.
 */
package pcfc.expressions;

public class ExpressionFragCell_nestedExpressions implements gw.lang.reflect.gs.IGosuClassObject {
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
     * fragHolder must be a NestedInputConfig or null, or this unchecked cast throws
     * ClassCastException.
     */
    public gw.bizrules.pcf.NestedInputConfig initialValue_0() {
      return (gw.bizrules.pcf.NestedInputConfig) getfragHolder();
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    /**
     * Gives the menu item set's onEnter the same fragment and line holders this cell uses;
     * refreshVariables below receives the same pair.
     */
    public void def_onEnter_1 (pcf.ConditionBuilderExpressionMenuItemSet def) {
      def.onEnter(getfragHolder(), getlineHolder());
    }

    public void def_refreshVariables_2 (pcf.ConditionBuilderExpressionMenuItemSet def) {
      def.refreshVariables(getfragHolder(), getlineHolder());
    }

    /**
     * Returns the combined label and nested text from the config, or null while inputConfig is
     * unset.
     */
    public java.lang.String value_3 ()  {
      gw.bizrules.pcf.NestedInputConfig config = getinputConfig();
      return config == null ? null : config.getLabelandNestedText();
    }

    /**
     * Returns the link label from the config, typed as Object, or null when no config is set.
     */
    public java.lang.Object label_6 ()  {
      gw.bizrules.pcf.NestedInputConfig config = getinputConfig();
      return config == null ? null : config.getPopupLinkLabel();
    }
    
    /**
     * Leaves opening the popup to the config's pushPopup. Unlike value_3 and label_6, there is no
     * null check here, so inputConfig has to be set before this runs.
     */
    public void action_5 ()  {
      getinputConfig().pushPopup();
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

    public gw.bizrules.pcf.NestedInputConfig getinputConfig() {
      // No instanceof shortcut here: the stored variable always passes through coerceValue to
      // NestedInputConfig.
      return (gw.bizrules.pcf.NestedInputConfig)
                  gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(getVariableValue("inputConfig", 0 ),
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.NestedInputConfig", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance());
    }

    public void setinputConfig(gw.bizrules.pcf.NestedInputConfig value) {
      setVariableValue("inputConfig", 0, value);
    }
  }
}
