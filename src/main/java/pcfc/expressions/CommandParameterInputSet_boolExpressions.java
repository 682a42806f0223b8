/*
 * Supplies the expressions for one boolean command parameter input. The required "parameterHolder"
 * value provides the label and is passed to the parameter menu item set on entry and on refresh.
 * The page variable "fragHolder" is initialised from the parameter holder's fragment holder. The
 * input reads its Boolean from fragHolder and writes it back there through the setter, coercing
 * any value that is not a Boolean.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BooleanExpressionFragmentHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_boolExpressions implements IGosuClassObject {

  public CommandParameterInputSet_boolExpressions () {
  }

  static {Bootstrap.init();}

  public  IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {Bootstrap.init();}

    public CommandParameterInputSetExpressionsImpl (Object widget) {
      super(widget, 0);
    }

    protected CommandParameterInputSetExpressionsImpl (Object widget, int extraDepth) {
      super(widget, extraDepth);
    }

    public void def_onEnter_1 (CommandParameterMenuItemSet def) {
      // The menu item set is given the same parameter holder on entry and, in the next method, on
      // refresh.
      def.onEnter( getparameterHolder() );
    }

    public void def_refreshVariables_2 (CommandParameterMenuItemSet def) {
      def.refreshVariables( getparameterHolder() );
    }

    public void defaultSetter_5(Object __VALUE) {
      // A Boolean or null is passed as is; other values are converted by RuntimeCoercer before
      // setValue.
      getfragHolder().setValue(!(__VALUE instanceof Boolean) && __VALUE != null
        ? (Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
        : (Boolean) __VALUE);
    }

    public BooleanExpressionFragmentHolder initialValue_0 () {
      // The cast through Object narrows whatever getFragHolder returns; a holder of another type
      // fails here with a ClassCastException.
      return (BooleanExpressionFragmentHolder) (Object) (getparameterHolder() == null ? null : getparameterHolder()
        .getFragHolder());
    }

    public Object label_3 () {
      // The label is null when no parameter holder is set.
      return ((getparameterHolder() == null ? null : getparameterHolder().getParameterLabel()));
    }

    public Object valueRoot_6 () {
      // The bound value is read from and written to fragHolder, not the parameter holder.
      return getfragHolder();
    }

    public Boolean value_4 () {
      BooleanExpressionFragmentHolder holder = getfragHolder();
      // A missing fragHolder gives null instead of false.
      return holder == null ? null : holder.getValue();
    }

    public BooleanExpressionFragmentHolder getfragHolder () {
      // fragHolder lives in the variable slot at depth 0, separate from the required values.
      Object value = getVariableValue("fragHolder", 0);
      // values of another type are coerced rather than cast
      return !(value instanceof BooleanExpressionFragmentHolder) && value != null
        ? (BooleanExpressionFragmentHolder) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.pcf.BooleanExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance())
        : (BooleanExpressionFragmentHolder) value;
    }

    public void setfragHolder (BooleanExpressionFragmentHolder value) {
      setVariableValue("fragHolder", 0, value);
    }

    public RuleCommandParameterHolder getparameterHolder () {
      Object value = getRequireValue("parameterHolder", 0);
      // A non-null value of another type is coerced to the parameter holder type; otherwise it is
      // cast.
      return !(value instanceof RuleCommandParameterHolder) && value != null
        ? (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), RuntimeCoercer.instance())
        : (RuleCommandParameterHolder) value;
    }

    public void setparameterHolder (RuleCommandParameterHolder value) {
      // Writes the required slot that getparameterHolder reads.
      setRequireValue("parameterHolder", 0, value);
    }

     public IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  }


}
