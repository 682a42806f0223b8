/*
 * Supplies the property expressions for a command parameter input set in template mode, where the
 * parameter is edited as text backed by a TextExpressionFragmentHolder. Two depth-0 scope entries
 * hold the state: the required parameterHolder and the variable fragHolder. initialValue_0 takes
 * the fragment holder from parameterHolder. The value, setter, input and output conversions and
 * autocomplete then all work on fragHolder, and the menu hooks pass parameterHolder to a
 * CommandParameterMenuItemSet.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.CommandParameterMenuItemSet;

/**
 * The outer class holds no state and only reports its own runtime type.
 */
public class CommandParameterInputSet_templateExpressions implements IGosuClassObject {
  static {
    // Runs once, when the class is first initialized, before any scope method runs.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Template mode variant of the CommandParameter input set
   */
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * Depth base 0 matches the index that the accessors below use.
     */
    public CommandParameterInputSetExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 0);
    }

    protected CommandParameterInputSetExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    /**
     * Returns null when fragHolder is unset; otherwise returns the holder's own autocomplete
     * handler.
     */
    public AutocompleteHandler autoComplete_9() {
      return getfragHolder() == null ? null : getfragHolder().getAutocompleteHandler();
    }

    public void def_onEnter_1(CommandParameterMenuItemSet def) {
      def.onEnter(getparameterHolder());
    }

    public void def_refreshVariables_2(CommandParameterMenuItemSet def) {
      def.refreshVariables(getparameterHolder());
    }

    /**
     * fragHolder must already be set. A null value reaches setFragment unchanged, while a
     * non-fragment value is coerced first.
     */
    public void defaultSetter_7(Object __VALUE) {
      // Coerce the incoming value when it is not already an ExpressionFragment
      getfragHolder().setFragment(!(__VALUE instanceof ExpressionFragment) && __VALUE != null
          ? (ExpressionFragment) TypeAsTransformer.coerceValue(__VALUE,
          TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance())
          : (ExpressionFragment) __VALUE);
    }

    /**
     * The cast assumes the parameter's fragment holder is a text holder; any other holder type
     * throws ClassCastException. A null parameterHolder short-circuits to null before the cast.
     */
    public TextExpressionFragmentHolder initialValue_0() {
      return getparameterHolder() == null ? null : (TextExpressionFragmentHolder) getparameterHolder().getFragHolder();
    }

    /**
     * Parsing goes through fragHolder, so it must be set before any input is converted.
     */
    public Object inputConversion_4(String value) {
      return getfragHolder().inputConversion(value);
    }

    public Object label_3() {
      return getparameterHolder() == null ? null : getparameterHolder().getParameterLabel();
    }

    /**
     * The text shown comes from fragHolder's outputConversion, not from the value argument.
     */
    public String outputConversion_5(ExpressionFragment value) {
      return getfragHolder().outputConversion();
    }

    public Object valueRoot_8() {
      return getfragHolder();
    }

    /**
     * Null-guarded, so an unset fragHolder yields null rather than an exception.
     */
    public ExpressionFragment value_6() {
      return getfragHolder() == null ? null : getfragHolder().getFragment();
    }

    /**
     * A null value or one that is already a TextExpressionFragmentHolder is cast directly;
     * anything else is coerced through TypeAsTransformer to the type looked up by its full name.
     */
    public TextExpressionFragmentHolder getfragHolder() {
      Object variableValue = this.getVariableValue("fragHolder", 0);
      return !(variableValue instanceof TextExpressionFragmentHolder) && variableValue != null
          ? (TextExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"),
          RuntimeCoercer.instance()) : (TextExpressionFragmentHolder) variableValue;
    }

    public void setfragHolder(TextExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }

    /**
     * Reads the required parameterHolder at depth 0, coercing it only when it is non-null and of
     * another type.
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
