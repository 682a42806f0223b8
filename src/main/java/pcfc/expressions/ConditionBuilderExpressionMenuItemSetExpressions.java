/*
 * Supplies the values a condition builder's expression-mode menu needs. The outer scope reads two
 * required values, fragHolder and lineHolder, and decides whether the menu shows at all. The
 * depth-1 iterator scope handles one ExpressionInputMode at a time from value_5, reaching the
 * outer values through inherited getters. Each item is shown, labelled and given an icon from the
 * two holders, and choosing it asks the line holder to switch that fragment's mode.
 */
package pcfc.expressions;

import entity.ContainsExpressionFragment;
import entity.ExpressionFragment;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Location;

public class ConditionBuilderExpressionMenuItemSetExpressions implements IGosuClassObject {
  static {
    // Runs once when the class loads, before any instance or expression method can be used.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope for one menu item: it extends the outer scope, so its methods can combine the iterated
   * mode with the fragHolder and lineHolder read at depth 0.
   */
  public static class IteratorEntryExpressionsImpl extends ConditionBuilderExpressionMenuItemSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * The public constructor fixes the depth at 1, which is the level getmode reads with
     * getIteratedValue(1); the protected constructor lets a subclass choose a deeper level.
     */
    public IteratorEntryExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 1);
    }
    
    protected IteratorEntryExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    /**
     * The mode change is held by the line holder for this fragment, so this scope keeps no state
     * of its own.
     */
    public void action_2 () {
      getlineHolder().updateModeForFragment(getfragHolder(), getmode());
    }
    
    public String icon_4 () {
      return getfragHolder().getIconForCurrentlySelectedMenuItem(getmode());
    }
    
    public Object label_3 () {
      return getfragHolder().getMenuItemDisplayForMode(getmode());
    }
    
    /**
     * Of every mode listed by value_5, an item is shown only if the line holder lists that mode as
     * switchable.
     */
    public Boolean visible_1 () {
      RuleConditionLineHolder lineHolder = getlineHolder();
      return (lineHolder == null ? null : lineHolder.getSwitchableLineExpressionModes()).contains(getmode());
    }
    
    /**
     * A null value comes back as null and an ExpressionInputMode is cast directly; any other
     * object is first converted to ExpressionInputMode by the type system.
     */
    public ExpressionInputMode getmode() {
      Object iteratedValue = getIteratedValue(1);
      // Values not already of the expected type are coerced by the Gosu runtime
      return !(iteratedValue instanceof ExpressionInputMode) && iteratedValue != null
          ? (ExpressionInputMode) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionInputMode", "_default_"), RuntimeCoercer.instance())
          : (ExpressionInputMode) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
  public static class ConditionBuilderExpressionMenuItemSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public ConditionBuilderExpressionMenuItemSetExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 0);
    }
    
    protected ConditionBuilderExpressionMenuItemSetExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    /**
     * Lists every ExpressionInputMode constant, including modes the line cannot switch to, because
     * visible_1 hides those per item.
     */
    public ExpressionInputMode[] value_5 () {
      return ExpressionInputMode.values();
    }
    
    /**
     * All three checks must pass. For example, edit mode with two switchable modes and a plain
     * fragment gives true, while a single switchable mode or a ContainsExpressionFragment gives
     * false. A null location gives false before lineHolder is read.
     */
    public Boolean visible_0 () {
      Location currentLocation = getCurrentLocation();
      if (currentLocation == null ? false : currentLocation.isInEditMode()) {
        RuleConditionLineHolder lineHolder = getlineHolder();
        if ((lineHolder == null ? null : lineHolder.getSwitchableLineExpressionModes()).size() > 1) {
          ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder = getfragHolder();
          ExpressionFragment fragment = fragHolder == null ? null : fragHolder.getFragment();
          return !(fragment instanceof ContainsExpressionFragment);
        }
      }
      return false;
    }
    
    /**
     * The fallback coercion targets the generic form ExpressionFragmentHolder<ExpressionFragment,
     * Object>, built from the two type arguments, rather than the raw holder type.
     */
    public ExpressionFragmentHolder<ExpressionFragment, Object> getfragHolder() {
      Object value = getRequireValue("fragHolder", 0);
      if (!(value instanceof ExpressionFragmentHolder) && value != null) {
        IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionFragmentHolder", "_default_");
        IType[] typeArgs = new IType[2];
        typeArgs[0] = TypeSystem.getByFullName("entity.ExpressionFragment", "_default_");
        typeArgs[1] = TypeSystem.get(Object.class);
        return (ExpressionFragmentHolder<ExpressionFragment, Object>) TypeAsTransformer.coerceValue(value,
            holderType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (ExpressionFragmentHolder<ExpressionFragment, Object>) value;
    }
    
    /**
     * Writes under the same name and depth that getfragHolder reads, so a value set here is
     * returned there.
     */
    public void setfragHolder(ExpressionFragmentHolder<ExpressionFragment, Object> value) {
      setRequireValue("fragHolder", 0, value);
    }
    
    public RuleConditionLineHolder getlineHolder() {
      Object value = getRequireValue("lineHolder", 0);
      return !(value instanceof RuleConditionLineHolder) && value != null
          ? (RuleConditionLineHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleConditionLineHolder", "_default_"), RuntimeCoercer.instance())
          : (RuleConditionLineHolder) value;
    }
    
    public void setlineHolder(RuleConditionLineHolder value) {
      setRequireValue("lineHolder", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
