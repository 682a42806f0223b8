/*
 * Drives a menu for switching the input mode of one expression line. The outer scope at depth 0
 * holds the required fragHolder and lineHolder values and iterates over every ExpressionInputMode
 * constant. Each entry scope at depth 1 reads its mode as the iterated value and shows the item
 * only when the line holder lists that mode as switchable. Choosing an item passes the fragment
 * holder and that mode to the line holder's updateModeForFragment, while the label and icon come
 * from the fragment holder for the same mode. The whole set is hidden outside edit mode and when
 * one or no modes are switchable.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleVariableHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Set;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Location;

public class RuleVariableBuilderExpressionMenuItemSetExpressions implements IGosuClassObject
{  
  static
  {
      Bootstrap.init();
  }
  
  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
  public RuleVariableBuilderExpressionMenuItemSetExpressions () { super(); }

  /**
   * Extending the outer scope class gives each entry the fragHolder and lineHolder getters without
   * redeclaring them; only the mode is entry-specific.
   */
  public static class IteratorEntryExpressionsImpl extends RuleVariableBuilderExpressionMenuItemSetExpressionsImpl implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public IteratorEntryExpressionsImpl (Object root)
    { 
      // Depth 1 makes getIteratedValue(1) below return the mode of this menu entry rather than an
      // outer value.
      super(root, 1);
    }
  
    protected IteratorEntryExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public void action_2 ()  {
      // The line holder, not the fragment holder, performs the switch; it is handed both the
      // fragment and the chosen mode.
      getlineHolder().updateModeForFragment(getfragHolder(), getmode());
    }
  
    public String icon_4 ()  {
      return getfragHolder().getIconForCurrentlySelectedMenuItem(getmode());
    }
  
    public Object label_3 ()  {
      return getfragHolder().getMenuItemDisplayForMode(getmode());
    }
  
    public Boolean visible_1 ()  {
      RuleVariableHolder holder = getlineHolder();
      Set modes = holder == null ? null : holder.getSwitchableLineExpressionModes();
      // Filters the full list from value_5 down to the modes this line can switch to; a mode
      // missing from the set gives an entry that is not shown.
      return modes.contains(getmode());
    }
  
    public ExpressionInputMode getmode() {
      // The iterated value at depth 1 is the entry's mode; a value of another type is coerced to
      // ExpressionInputMode, and null passes through.
      Object value = getIteratedValue(1);
      return !(value instanceof ExpressionInputMode) && value != null
          ? (ExpressionInputMode) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionInputMode", "_default_"),
              RuntimeCoercer.instance())
          : (ExpressionInputMode) value;
    }
  }
  public static class RuleVariableBuilderExpressionMenuItemSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public RuleVariableBuilderExpressionMenuItemSetExpressionsImpl (Object root)
    { 
      super(root, 0);
    }
  
    protected RuleVariableBuilderExpressionMenuItemSetExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public ExpressionInputMode[] value_5 ()  {
      // Every constant is offered in declaration order; visible_1 on each entry hides the ones
      // that do not apply.
      return ExpressionInputMode.values();
    }
  
    public Boolean visible_0 ()  {
      Location currentLocation = getCurrentLocation();
      // A null location counts as not being in edit mode, so the menu stays hidden.
      if (currentLocation == null ? false : currentLocation.isInEditMode()) {
        RuleVariableHolder holder = getlineHolder();
        Set modes = holder == null ? null : holder.getSwitchableLineExpressionModes();
        // With one switchable mode the size is 1 and the result is false, so a line with nothing
        // to switch to shows no menu; two or more modes give true.
        return modes.size() > 1;
      }
      return false;
    }
  
    public ExpressionFragmentHolder<ExpressionFragment, Object> getfragHolder() {
      Object value = getRequireValue("fragHolder", 0);
      // A value already of the raw holder type is cast without checking its type arguments; only
      // other non-null values are coerced.
      if (!(value instanceof ExpressionFragmentHolder) && value != null) {
        // coerce to ExpressionFragmentHolder<ExpressionFragment, Object>
        IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionFragmentHolder", "_default_");
        // The two type arguments rebuild ExpressionFragmentHolder<ExpressionFragment, Object>, so
        // coercion targets the same parameterized type this method declares.
        IType[] typeArgs = new IType[2];
        typeArgs[0] = TypeSystem.getByFullName("entity.ExpressionFragment", "_default_");
        typeArgs[1] = TypeSystem.get(Object.class);
        return (ExpressionFragmentHolder) TypeAsTransformer.coerceValue(value,
            holderType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (ExpressionFragmentHolder) value;
    }
  
    public void setfragHolder (ExpressionFragmentHolder<ExpressionFragment, Object> value) {
      setRequireValue("fragHolder", 0, value);
    }
  
    public RuleVariableHolder getlineHolder() {
      Object value = getRequireValue("lineHolder", 0);
      return !(value instanceof RuleVariableHolder) && value != null
          ? (RuleVariableHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVariableHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVariableHolder) value;
    }
  
    public void setlineHolder (RuleVariableHolder value) {
      setRequireValue("lineHolder", 0, value);
    }
  }
}
