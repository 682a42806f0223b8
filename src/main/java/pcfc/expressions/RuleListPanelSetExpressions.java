/*
 * Renders a list panel of rule versions from a data holder. The outer scope class shows the
 * holder's description, supplies the list entries and decides when the list is visible. It also
 * builds the initial page helper from the navigation support's version controller. A nested scope
 * class at depth 1 reads the current row as a RuleVersion and derives the status, name,
 * availability and details-popup action from that row. The row class inherits the outer getters,
 * so each row expression can also reach dataHolder and navigationSupport.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleVersion;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import org.apache.commons.lang3.StringUtils;

/**
 * Exposes the runtime Gosu type; the panel logic lives in the nested scope classes.
 */
public class RuleListPanelSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleListPanelSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    public RuleListPanelSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleListPanelSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * Gives null when there is no data holder.
     */
    public java.lang.String value_1() {
      LVDataHolder dataHolder = getdataHolder();
      return dataHolder == null ? null : dataHolder.getDescription();
    }
    
    public java.lang.Boolean visible_4() {
      LVDataHolder dataHolder = getdataHolder();
      // A null holder or a null or empty description hides the description, since
      // StringUtils.isEmpty is true for both.
      return !StringUtils.isEmpty(dataHolder == null ? null : dataHolder.getDescription());
    }
    
    /**
     * Creates a fresh helper from the navigation support's version controller, or from null when
     * no navigation support is present.
     */
    public RuleListPageHelper<Rule> initialValue_0() {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      return new RuleListPageHelper(navigationSupport == null ? null : navigationSupport.getVersionController());
    }
    
    public Object valueRoot_2() {
      return getdataHolder();
    }
    
    /**
     * Entries come from the holder's query result; with no holder the list gets null.
     */
    public gw.api.database.IQueryBeanResult<entity.RuleVersion> value_14() {
      LVDataHolder dataHolder = getdataHolder();
      return dataHolder == null ? null : dataHolder.getEntries();
    }
    
    // Shown when it should stay visible while empty, or when there are entries (a missing holder counts as not empty)
    public java.lang.Boolean visible_15() {
      LVDataHolder dataHolder = getdataHolder();
      // Worked cases: a holder that is empty and not visible-if-empty gives false || false, which
      // is false; a non-empty holder gives true whatever the flag is.
      return (dataHolder != null && dataHolder.isVisibleIfEmpty()) || !(dataHolder != null && dataHolder.isEmpty());
    }
    
    /**
     * A required value; a foreign type is coerced, while a matching value or null is cast
     * directly.
     */
    public gw.bizrules.pcf.LVDataHolder getdataHolder() {
      Object value = getRequireValue("dataHolder", 0);
      return !(value instanceof LVDataHolder) && value != null
          ? (LVDataHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.LVDataHolder", "_default_"), RuntimeCoercer.instance())
          : (LVDataHolder) value;
    }
    
    public void setdataHolder(gw.bizrules.pcf.LVDataHolder value) {
      setRequireValue("dataHolder", 0, value);
    }
    
    public gw.bizrules.pcf.RuleListPageHelper<entity.Rule> getpageHelper() {
      // Read from page variables, unlike the required values around it; initialValue_0 is the
      // expression that produces its starting value.
      Object value = getVariableValue("pageHelper", 0);
      if (!(value instanceof RuleListPageHelper) && value != null) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.Rule", "_default_")});
        return (RuleListPageHelper) TypeAsTransformer.coerceValue(value, helperType, RuntimeCoercer.instance());
      }
      return (RuleListPageHelper) value;
    }
    
    public void setpageHelper(gw.bizrules.pcf.RuleListPageHelper<entity.Rule> value) {
      setVariableValue("pageHelper", 0, value);
    }
    
    public gw.bizrules.pcf.BizRulesPageNavigationSupport getnavigationSupport() {
      // Always passes through the coercer, with no instanceof shortcut.
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(getRequireValue("navigationSupport", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setnavigationSupport(gw.bizrules.pcf.BizRulesPageNavigationSupport value) {
      setRequireValue("navigationSupport", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  /**
   * Scope for a single list row, one level deeper than the panel, so its getters inherited from
   * the panel still apply.
   */
  public static class IteratorEntryExpressionsImpl extends RuleListPanelSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    public IteratorEntryExpressionsImpl(Object widget) {
      // The widget-only constructor fixes the depth at 1 to match the iterator level that getentry
      // reads.
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public void action_10() {
      // Opens the details popup for this row's version, passing false as its second argument.
      getnavigationSupport().pushRuleVersionDetailsPopup(getentry(), false);
    }
    
    public java.lang.String value_8() {
      // Status text is computed from the whole version row, not from its rule.
      return RuleListPageHelper.getStatusText(getentry());
    }
    
    /**
     * Follows the row's version to its rule and reports whether that rule is available to run.
     */
    public java.lang.Boolean value_5() {
      RuleVersion entry = getentry();
      Rule rule = entry == null ? null : entry.getRule();
      return rule == null ? (Boolean) null : rule.isAvailableToRun();
    }
    
    public Object valueRoot_6() {
      // The row's rule is the value root, while value_11 reads its name through the same null-safe
      // walk.
      RuleVersion entry = getentry();
      return entry == null ? null : entry.getRule();
    }
    
    public java.lang.String value_11() {
      RuleVersion entry = getentry();
      Rule rule = entry == null ? null : entry.getRule();
      return rule == null ? null : rule.getName();
    }
    
    public entity.RuleVersion getentry() {
      // Reads the iterated value at depth 1, the current row, and coerces it to RuleVersion when
      // it has another type.
      Object value = getIteratedValue(1);
      return !(value instanceof RuleVersion) && value != null
          ? (RuleVersion) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance())
          : (RuleVersion) value;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
