/*
 * Backs an expression-fragment cell that shows no text. Its display value is the StringUtils.EMPTY
 * constant, and its value root is the StringUtils type looked up by name. The fragment holder and
 * the condition-line holder are kept in scope under "fragHolder" and "lineHolder", for callers to
 * set and read.
 */
package pcfc.expressions;

public class ExpressionFragCell_emptyExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope for the cell. The public constructor fixes depth 0, and the protected one allows a
   * caller-chosen depth.
   */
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

    public java.lang.String value_0 ()  {
      return org.apache.commons.lang3.StringUtils.EMPTY;
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    /**
     * Returns a type object rather than an instance, resolved through TypeSystem by full name in
     * the "_default_" module.
     */
    public java.lang.Object valueRoot_1 ()  {
      return gw.lang.reflect.TypeSystem.getByFullName( "org.apache.commons.lang3.StringUtils", "_default_");
    }

    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> getfragHolder() {
      // A stored ExpressionFragmentHolder or null is returned directly; anything else is coerced
      // to ExpressionFragmentHolder parameterized with ExpressionFragment and Object. The
      // instanceof check cannot see type arguments, so a holder with any parameters takes the
      // direct path.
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
      // Same pass-through-or-coerce pattern, applied to the RuleConditionLineHolder stored under
      // "lineHolder".
      java.lang.Object o = getRequireValue("lineHolder", 0 );
      return (gw.bizrules.pcf.RuleConditionLineHolder) (((o instanceof gw.bizrules.pcf.RuleConditionLineHolder) || o == null) ? o :
                  (gw.bizrules.pcf.RuleConditionLineHolder) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.RuleConditionLineHolder", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    public void setlineHolder(gw.bizrules.pcf.RuleConditionLineHolder value) {
      setRequireValue("lineHolder", 0, value);
    }
  }
}
