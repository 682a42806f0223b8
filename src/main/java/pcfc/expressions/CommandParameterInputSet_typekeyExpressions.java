/*
 * Supplies the property expressions for a command parameter input set in typekey mode, where the
 * parameter is chosen as a TypeKey from a range held by a TypekeyExpressionFragmentHolder. The
 * required parameterHolder and the fragHolder variable share depth 0. initialValue_0 takes the
 * typekey holder from parameterHolder. The value, setter, value range and range check then read
 * fragHolder, and the menu hooks forward parameterHolder to a CommandParameterMenuItemSet.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.TypekeyExpressionFragmentHolder;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.CommandParameterMenuItemSet;

/**
 * The outer class holds no state and only reports its own runtime type.
 */
public class CommandParameterInputSet_typekeyExpressions implements IGosuClassObject {
  static {
    // Runs once, when the class is first initialized.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Typekey mode variant of the CommandParameter input set
   */
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * Depth base 0 matches the index that getfragHolder and getparameterHolder read.
     */
    public CommandParameterInputSetExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 0);
    }

    protected CommandParameterInputSetExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    public void def_onEnter_1(CommandParameterMenuItemSet def) {
      def.onEnter(getparameterHolder());
    }

    public void def_refreshVariables_2(CommandParameterMenuItemSet def) {
      def.refreshVariables(getparameterHolder());
    }

    /**
     * fragHolder must be set. A null value is passed to setValue as null, and a value that is not
     * a TypeKey is coerced before it is stored.
     */
    public void defaultSetter_5(Object __VALUE) {
      // Coerce the incoming value when it is not already a TypeKey
      getfragHolder().setValue(!(__VALUE instanceof TypeKey) && __VALUE != null
          ? (TypeKey) TypeAsTransformer.coerceValue(__VALUE,
          TypeSystem.getByFullName("gw.entity.TypeKey", "_default_"), RuntimeCoercer.instance())
          : (TypeKey) __VALUE);
    }

    /**
     * Casting through Object first lets the fragment holder be cast to
     * TypekeyExpressionFragmentHolder; at run time a holder of another type throws
     * ClassCastException. A null parameterHolder yields null.
     */
    public TypekeyExpressionFragmentHolder initialValue_0() {
      return getparameterHolder() == null ? null : (TypekeyExpressionFragmentHolder) (Object) getparameterHolder().getFragHolder();
    }

    public Object label_3() {
      return getparameterHolder() == null ? null : getparameterHolder().getParameterLabel();
    }

    /**
     * The range is whatever getTypeKeyRange returns, or null when fragHolder is unset.
     */
    public Object valueRange_7() {
      return getfragHolder() == null ? null : getfragHolder().getTypeKeyRange();
    }

    public Object valueRoot_6() {
      return getfragHolder();
    }

    /**
     * Null-guarded in the same way as valueRange_7.
     */
    public TypeKey value_4() {
      return getfragHolder() == null ? null : getfragHolder().getValue();
    }

    public void verifyValueRangeIsAllowedType_8(TypeKey[] valueRangeArg) {}

    public void verifyValueRangeIsAllowedType_8(List<Object> valueRangeArg) {}

    /**
     * valueRangeArg is a raw List, so the call binds to the List<Object> overload rather than the
     * TypeKey[] one. When fragHolder is unset, null is passed.
     */
    public void verifyValueRange_9() {
      List valueRangeArg = getfragHolder() == null ? null : getfragHolder().getTypeKeyRange();
      verifyValueRangeIsAllowedType_8(valueRangeArg);
    }

    /**
     * A null value or one already of the typekey holder type is cast directly; any other value is
     * coerced by TypeAsTransformer to the type looked up by its full name.
     */
    public TypekeyExpressionFragmentHolder getfragHolder() {
      Object variableValue = this.getVariableValue("fragHolder", 0);
      return !(variableValue instanceof TypekeyExpressionFragmentHolder) && variableValue != null
          ? (TypekeyExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.TypekeyExpressionFragmentHolder", "_default_"),
          RuntimeCoercer.instance()) : (TypekeyExpressionFragmentHolder) variableValue;
    }

    public void setfragHolder(TypekeyExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }

    /**
     * Same read-and-coerce pattern as getfragHolder, but from the required parameterHolder entry.
     */
    public RuleCommandParameterHolder getparameterHolder() {
      Object requireValue = this.getRequireValue("parameterHolder", 0);
      return !(requireValue instanceof RuleCommandParameterHolder) && requireValue != null
          ? (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(requireValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"),
          RuntimeCoercer.instance()) : (RuleCommandParameterHolder) requireValue;
    }

    public void setparameterHolder(RuleCommandParameterHolder value) {
      this.setRequireValue("parameterHolder", 0, value);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
