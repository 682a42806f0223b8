/*
 * Supplies the expressions for a menu that switches a command parameter between input modes. The
 * outer scope, at depth 0, holds the required parameterHolder, offers every ExpressionInputMode as
 * the menu's value, and shows the menu only in edit mode when more than one mode is legal.
 * IteratorEntryExpressionsImpl extends that scope with depth base 1, reads the current mode as the
 * iterated value at index 1, and builds each item's label, icon, visibility and action from
 * parameterHolder and that mode. Choosing an item writes the mode back through setMode.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * The outer class holds no state and only reports its own runtime type.
 */
public class CommandParameterMenuItemSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Root state for the CommandParameterMenuItemSet exposes the input modes to build menu items from
   */
  public static class CommandParameterMenuItemSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    public CommandParameterMenuItemSetExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 0);
    }

    protected CommandParameterMenuItemSetExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    /**
     * Returns every ExpressionInputMode constant; illegal modes are hidden per item by visible_1
     * in the entry scope rather than filtered out here.
     */
    public ExpressionInputMode[] value_5() {
      return (ExpressionInputMode.values());
    }

    /**
     * Example: in edit mode with two legal modes this gives true; with one legal mode, or outside
     * edit mode, it gives false. Because && short-circuits, the mode list is not read when the
     * page is not in edit mode, and a null location yields false.
     */
    public Boolean visible_0() {
      return getCurrentLocation() == null ? false : (getCurrentLocation().isInEditMode() && ((getparameterHolder() == null ? null : getparameterHolder().getLegalAvailableModes()).size() > 1));
    }

    /**
     * Returns the required parameterHolder as is when it is null or already the right type; any
     * other value is coerced first.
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

  /**
   * Each MenuItem uses this IteratorEntry scope to provide specific information about the menu item.
   */
  public static class IteratorEntryExpressionsImpl extends CommandParameterMenuItemSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * Depth base 1 puts this entry one level below the menu scope, matching the index 1 that
     * getmode reads.
     */
    public IteratorEntryExpressionsImpl(Object readonlyScope) {
      super(readonlyScope, 1);
    }

    protected IteratorEntryExpressionsImpl(Object readonlyScope, int indexBaseOfDepth) {
      super(readonlyScope, indexBaseOfDepth);
    }

    /**
     * Selecting the item sets the parameter to this entry's mode; there is no null guard, so
     * parameterHolder must be set.
     */
    public void action_2() {
      getparameterHolder().setMode(getmode());
    }

    /**
     * The icon depends on the entry's mode, so each item can show a different icon.
     */
    public String icon_4() {
      return getparameterHolder().getIconForCurrentlySelectedMenuItem(getmode());
    }

    public Object label_3() {
      return getparameterHolder().getMenuItemDisplayForMode(getmode());
    }

    /**
     * Hides an item whose mode parameterHolder does not allow, even though value_5 lists every
     * mode.
     */
    public Boolean visible_1() {
      return getparameterHolder().isLegalMode(getmode());
    }

    /**
     * Reads the iterated value at depth 1; a null value or one that is already an
     * ExpressionInputMode is cast directly, and any other value is coerced.
     */
    public ExpressionInputMode getmode() {
      Object iteratedValue = this.getIteratedValue(1);
      return !(iteratedValue instanceof ExpressionInputMode) && iteratedValue != null
          ? (ExpressionInputMode) TypeAsTransformer.coerceValue(iteratedValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionInputMode", "_default_"),
          RuntimeCoercer.instance()) : (ExpressionInputMode) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
