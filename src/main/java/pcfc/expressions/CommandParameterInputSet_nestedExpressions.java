/*
 * Supplies the property expressions for an input set in which a command parameter is edited
 * through a nested popup instead of inline text. parameterHolder is a required value and
 * inputConfig a variable, both at depth 0. initialValue_0 derives a NestedInputConfig from
 * parameterHolder. The labels, the visibility flags, the nested text and the popup action then
 * read inputConfig, which in turn receives parameterHolder when the popup is pushed. The two menu
 * hooks hand parameterHolder to a CommandParameterMenuItemSet.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.NestedInputConfig;
import gw.bizrules.pcf.RuleCommandParameterHolder;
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
public class CommandParameterInputSet_nestedExpressions implements IGosuClassObject {
  static {
    // Runs once, when the class is first initialized.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Nested input mode of the CommandParameter input set, backed by a NestedInputConfig.
   */
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * Depth base 0 matches the index used by the inputConfig and parameterHolder accessors.
     */
    public CommandParameterInputSetExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 0);
    }

    protected CommandParameterInputSetExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    /**
     * Opens the popup for the current parameter, so inputConfig must be set before the action
     * fires.
     */
    public void action_4() {
      getinputConfig().pushPopupFromCommandParameter(getparameterHolder());
    }

    public void def_onEnter_7(CommandParameterMenuItemSet def) {
      def.onEnter(getparameterHolder());
    }

    public void def_refreshVariables_8(CommandParameterMenuItemSet def) {
      def.refreshVariables(getparameterHolder());
    }

    /**
     * A null parameterHolder gives null, and casting null is allowed. A fragment holder that is
     * not a NestedInputConfig throws ClassCastException.
     */
    public NestedInputConfig initialValue_0() {
      return (NestedInputConfig) (getparameterHolder() == null ? null : getparameterHolder().getFragHolder());
    }

    /**
     * The three labels draw on different sources: label_2 and label_5 come from inputConfig, while
     * label_6 comes from parameterHolder.
     */
    public Object label_2() {
      return getinputConfig() == null ? null : getinputConfig().getCommandParameterLabel();
    }

    public Object label_5() {
      return getinputConfig() == null ? null : getinputConfig().getPopupLinkLabel();
    }

    public Object label_6() {
      return getparameterHolder() == null ? null : getparameterHolder().getParameterLabel();
    }

    public Object valueRoot_11() {
      return getinputConfig();
    }

    public String value_10() {
      return getinputConfig() == null ? null : getinputConfig().getNestedText();
    }

    /**
     * Falls back to false when inputConfig is unset, so the label is hidden instead of failing.
     */
    public Boolean visible_1() {
      return getinputConfig() == null ? false : getinputConfig().isLabelVisible();
    }

    /**
     * Same false fallback as visible_1, here applied to the nested text.
     */
    public Boolean visible_9() {
      return getinputConfig() == null ? false : getinputConfig().isNestedTextVisible();
    }

    /**
     * Unlike the other getters in these scopes, this one sends the stored value through
     * coerceValue on every read, with no instanceof shortcut.
     */
    public NestedInputConfig getinputConfig() {
      return (NestedInputConfig) TypeAsTransformer.coerceValue(this.getVariableValue("inputConfig", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.NestedInputConfig", "_default_"),
          RuntimeCoercer.instance());
    }

    public void setinputConfig(NestedInputConfig value) {
      this.setVariableValue("inputConfig", 0, value);
    }

    /**
     * Returns the required parameterHolder as is when it is null or already the right type; any
     * other value is coerced by TypeAsTransformer.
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
