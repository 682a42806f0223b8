/*
 * Supplies expressions for a detail view of one command definition and for each parameter row
 * inside it. The outer scope holds the required "commandDefinition" value and lists its parameter
 * holders, keeping only those whose UI config is visible. The inner scope extends the outer one,
 * so it inherits getcommandDefinition. It reads the holder for the current iteration and hands it
 * to the validating parameter input set on entry and on refresh.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Function1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.ValidatingCommandParameterInputSet;

public class CommandDefinitionDV_defaultExpressions implements IGosuClassObject {

  public CommandDefinitionDV_defaultExpressions () {
  }

  static {Bootstrap.init();}

  public  IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  /**
   * Inherits the outer scope's accessors, so a row can reach the command definition as well as its
   * own holder.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.CommandDefinitionDV_defaultExpressions.CommandDefinitionDVExpressionsImpl implements IGosuClassObject {

    static {Bootstrap.init();}

    public IteratorEntryExpressionsImpl (Object widget) {
      // Created with extra depth 1, where the outer scope uses 0.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl (Object widget, int extraDepth) {
      super(widget, extraDepth);
    }

    public void def_onEnter_0 (ValidatingCommandParameterInputSet def) {
      // On entry and on refresh, the input set receives the holder of the row being iterated.
      def.onEnter( getcommandParameterHolder() );
    }

    public void def_refreshVariables_1 (ValidatingCommandParameterInputSet def) {
      def.refreshVariables( getcommandParameterHolder() );
    }

    public RuleCommandParameterHolder getcommandParameterHolder () {
      // Reads the value of the iterator at depth 1.
      Object value = getIteratedValue(1);
      // values of another type are coerced rather than cast
      return !(value instanceof RuleCommandParameterHolder) && value != null
        ? (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), RuntimeCoercer.instance())
        : (RuleCommandParameterHolder) value;
    }

     @Override
     public IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  }


  public static class CommandDefinitionDVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {Bootstrap.init();}

    public CommandDefinitionDVExpressionsImpl (Object widget) {
      super(widget, 0);
    }

    protected CommandDefinitionDVExpressionsImpl (Object widget, int extraDepth) {
      super(widget, extraDepth);
    }

    /**
     * Resolves the element type of the filtered array by its full name.
     */
    private IType parameterHolderType () {
      return TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_");
    }

    // the parameter holders whose UI config is visible
    public RuleCommandParameterHolder[] value_2 () {
      RuleCommandDefinitionHolder definition = getcommandDefinition();
      RuleCommandParameterHolder[] holders = definition == null ? null : definition.getParameterHolders();
      // The method reference defers the type lookup until the resolver needs it.
      LazyTypeResolver resolver = new LazyTypeResolver(this::parameterHolderType);
      VisibleParameterFilter filter = new VisibleParameterFilter();
      // A missing definition, or a definition with no holders, ends in a NullPointerException
      // rather than an empty result.
      if (holders == null) {
        throw new NullPointerException();
      }
      // where keeps each element whose filter returns true; for three holders that are visible,
      // hidden and without UI config, one is kept.
      return (RuleCommandParameterHolder[]) CoreArrayEnhancement.where(holders, resolver, filter);
    }

    public RuleCommandDefinitionHolder getcommandDefinition () {
      // Reads the required "commandDefinition" slot at depth 0; setcommandDefinition writes the
      // same slot.
      Object value = getRequireValue("commandDefinition", 0);
      // values of another type are coerced rather than cast
      return !(value instanceof RuleCommandDefinitionHolder) && value != null
        ? (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"), RuntimeCoercer.instance())
        : (RuleCommandDefinitionHolder) value;
    }

    public void setcommandDefinition (RuleCommandDefinitionHolder value) {
      setRequireValue("commandDefinition", 0, value);
    }

      /**
       * Predicate for where, applied to one array element at a time.
       */
      public class VisibleParameterFilter extends Function1 {
      public  VisibleParameterFilter() {}
      public final java.lang.Object invoke(java.lang.Object element) {
        RuleCommandParameterHolder holder = (RuleCommandParameterHolder) element;
        CommandDefinitionUIConfig.CommandParameterUIConfig config = holder == null ? null : holder.getUIConfig();
        // A null holder or a missing UI config counts as not visible.
        return config == null ? false : config.isVisible();
      }
      static {
       Bootstrap.init();
      }
    }

     public IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  }


}
