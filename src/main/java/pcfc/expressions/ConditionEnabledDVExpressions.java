/*
 * Binds a true/false "condition disabled" value to a fragment holder, taken from the scope's
 * required "fragHolder" value. value_0 reads the holder's isConditionDisabled, and defaultSetter_1
 * coerces the incoming value to Boolean and writes it back. The two label methods ask the holder
 * for the text shown for each state.
 */
package pcfc.expressions;

import entity.FilteredIterableExpressionFragment;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ConditionEnabledDVExpressions implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ConditionEnabledDVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public ConditionEnabledDVExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ConditionEnabledDVExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * A Boolean or null is used directly, while any other object goes through the runtime coercer
     * to Boolean.
     */
    public void defaultSetter_1(Object __VALUE) {
      FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> holder = getfragHolder();
      Boolean value = !(__VALUE instanceof Boolean) && __VALUE != null
          ? (Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
          : (Boolean) __VALUE;
      // A null value is stored as false, that is, not disabled.
      holder.setConditionDisabled(value == null ? false : value.booleanValue());
    }

    public Object falseLabel_3() {
      return getfragHolder().getConditionLabel(false);
    }

    public Object trueLabel_4() {
      return getfragHolder().getConditionLabel(true);
    }

    public Object valueRoot_2() {
      return getfragHolder();
    }

    /**
     * With no holder the value reads as false.
     */
    public Boolean value_0() {
      FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> holder = getfragHolder();
      return holder == null ? false : holder.isConditionDisabled();
    }

    /**
     * The cast to the generic holder type cannot be checked at runtime, hence the suppressed
     * warning.
     */
    @SuppressWarnings("unchecked")
    public FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> getfragHolder() {
      Object requireValue = this.getRequireValue("fragHolder", 0);
      // A value that is not already a holder is coerced to the holder type parameterized with
      // FilteredIterableExpressionFragment, which this code builds from the two names. Holders and
      // null are returned as they are.
      if (!(requireValue instanceof FilteredIterableExpressionFragmentHolder) && requireValue != null) {
        IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder", "_default_");
        IType[] typeArguments = new IType[1];
        typeArguments[0] = TypeSystem.getByFullName("entity.FilteredIterableExpressionFragment", "_default_");
        return (FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment>) TypeAsTransformer.coerceValue(requireValue,
            holderType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
      }
      return (FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment>)requireValue;
    }

    public void setfragHolder(FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> value) {
      this.setRequireValue("fragHolder", 0, value);
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

  }

}
