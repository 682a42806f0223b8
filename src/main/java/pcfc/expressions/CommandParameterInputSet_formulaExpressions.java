/*
 * Supplies the property expressions for an input set that edits a command parameter as a text
 * formula, with one public method per widget property such as autocomplete, label, value, setter
 * and the text conversions. State lives in two scope entries at depth 0: parameterHolder, read as
 * a required value, and fragHolder, read as an ordinary variable. initialValue_0 derives a text
 * fragment holder from parameterHolder, and the value, setter, conversion and autocomplete methods
 * all act on fragHolder. The onEnter and refreshVariables hooks pass parameterHolder on to a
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
 * The outer class holds no state; it only carries the nested scope class and reports its own
 * runtime type.
 */
public class CommandParameterInputSet_formulaExpressions implements IGosuClassObject {
  static {
    // Runs once, when the class is first initialized, before any expression method can run.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Formula command parameter variant of the input set, backed by a TextExpressionFragmentHolder.
   */
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * Depth base 0 places this scope's variables at index 0, the index that every getter and
     * setter below reads and writes.
     */
    public CommandParameterInputSetExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 0);
    }

    /**
     * Lets a subclass pass a different depth base for its own scope level.
     */
    protected CommandParameterInputSetExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    /**
     * Yields null rather than failing when fragHolder is unset, so the widget then has no
     * autocomplete handler.
     */
    public AutocompleteHandler autoComplete_9() {
      return getfragHolder() == null ? null : getfragHolder().getAutocompleteHandler();
    }

    /**
     * Both menu hooks forward the current parameterHolder, which may be null if it has not been
     * supplied.
     */
    public void def_onEnter_1(CommandParameterMenuItemSet def) {
      def.onEnter(getparameterHolder());
    }

    public void def_refreshVariables_2(CommandParameterMenuItemSet def) {
      def.refreshVariables(getparameterHolder());
    }

    /**
     * Requires fragHolder to be set before it is called; a null value is passed to setFragment as
     * null without coercion.
     */
    public void defaultSetter_7(Object __VALUE) {
      // Coerce the incoming value when it is not already an ExpressionFragment
      getfragHolder().setFragment(!(__VALUE instanceof ExpressionFragment) && __VALUE != null
          ? (ExpressionFragment) TypeAsTransformer.coerceValue(__VALUE,
          TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance())
          : (ExpressionFragment) __VALUE);
    }

    /**
     * Returns null without attempting the cast when parameterHolder is unset.
     */
    public TextExpressionFragmentHolder initialValue_0() {
      // The cast narrows the fragment holder to the text type. A holder of any
      // other type throws ClassCastException here.
      return getparameterHolder() == null ? null : (TextExpressionFragmentHolder) getparameterHolder().getFragHolder();
    }

    /**
     * Converts the typed text through fragHolder, so fragHolder must be set before input is
     * parsed.
     */
    public Object inputConversion_4(String value) {
      return getfragHolder().inputConversion(value);
    }

    public Object label_3() {
      return getparameterHolder() == null ? null : getparameterHolder().getParameterLabel();
    }

    /**
     * The displayed text comes from fragHolder's outputConversion rather than from the value
     * argument.
     */
    public String outputConversion_5(ExpressionFragment value) {
      return getfragHolder().outputConversion();
    }

    /**
     * The value root is the holder itself, and value_6 and defaultSetter_7 read and write its
     * fragment.
     */
    public Object valueRoot_8() {
      return getfragHolder();
    }

    /**
     * Example: with fragHolder unset this returns null; otherwise it returns the holder's current
     * fragment.
     */
    public ExpressionFragment value_6() {
      return getfragHolder() == null ? null : getfragHolder().getFragment();
    }

    /**
     * Reads the fragHolder variable at depth 0. A null value or one already of the text holder
     * type is cast directly; any other value is first converted by TypeAsTransformer into the type
     * looked up by its full name.
     */
    public TextExpressionFragmentHolder getfragHolder() {
      Object variableValue = this.getVariableValue("fragHolder", 0);
      return !(variableValue instanceof TextExpressionFragmentHolder) && variableValue != null
          ? (TextExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"),
          RuntimeCoercer.instance()) : (TextExpressionFragmentHolder) variableValue;
    }

    /**
     * Stores the holder at depth 0, where getfragHolder reads it back.
     */
    public void setfragHolder(TextExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }

    /**
     * Same pattern as getfragHolder, but parameterHolder is a required value rather than a
     * variable, so it is read through getRequireValue.
     */
    public RuleCommandParameterHolder getparameterHolder() {
      Object requireValue = this.getRequireValue("parameterHolder", 0);
      return !(requireValue instanceof RuleCommandParameterHolder) && requireValue != null
          ? (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(requireValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"),
          RuntimeCoercer.instance()) : (RuleCommandParameterHolder) requireValue;
    }

    /**
     * Writes the required parameterHolder at depth 0, the slot every method in this scope reads it
     * from.
     */
    public void setparameterHolder(RuleCommandParameterHolder value) {
      this.setRequireValue("parameterHolder", 0, value);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
