/*
 * Drives a confirmation popup that imports all remaining rules of one import task. The outer class
 * supplies the Gosu type of the instance. The inner scope class holds two page variables,
 * pageHelper and importTask, and the popup's visit check, actions and typed accessors all read
 * them. Confirming runs the import through the page helper and then closes the popup; the other
 * action only closes it.
 */
package pcfc.expressions;

import entity.RuleImportTask;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleImportAllPopup;
import pcf.api.Location;

import typekey.Rule;

/**
 * Exposes the runtime Gosu type of this object; the page logic itself lives in the nested scope
 * class.
 */
public class RuleImportAllPopupExpressions implements IGosuClassObject {
  static {
    // Bootstrap.init runs once when the class is initialized, so it comes before any member of
    // this class is used.
    Bootstrap.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleImportAllPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    /**
     * A widget alone starts the scope at depth 0.
     */
    public RuleImportAllPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleImportAllPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * Returns 0 for any pair of arguments, so every construction resolves to the same constructor
     * index.
     */
    public static int __constructorIndex(RuleExportImportPageHelper pageHelper, RuleImportTask importTask) {
      return 0;
    }
    
    /**
     * Null-safe walk from the task to its rule type's entity type; a null task or rule type sends
     * null to the permission check.
     */
    public static java.lang.Boolean canVisit_2(RuleImportTask importTask, RuleExportImportPageHelper pageHelper) {
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canImportRule(ruleType == null ? null : ruleType.getEntityType());
    }
    
    /**
     * Runs the import before closing the popup; if the import throws, cancel is never reached and
     * the popup stays open.
     */
    public void action_0() {
      getpageHelper().importAllRemainingRules(getimportTask());
      getCurrentLocation().cancel();
    }
    
    /**
     * Closes the popup without touching the import task.
     */
    public void action_1() {
      getCurrentLocation().cancel();
    }
    
    /**
     * A non-null location that is not already the popup type goes through the runtime coercer; a
     * matching or null location is cast directly, so null comes back as null.
     */
    @Override
    public RuleImportAllPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      return !(location instanceof RuleImportAllPopup) && location != null
          ? (RuleImportAllPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.RuleImportAllPopup", "_default_"), RuntimeCoercer.instance())
          : (RuleImportAllPopup) location;
    }
    
    /**
     * Reads the page variable at scope depth 0 and uses the same coerce-or-cast rule as
     * getCurrentLocation.
     */
    public gw.bizrules.pcf.RuleExportImportPageHelper getpageHelper() {
      Object value = getVariableValue("pageHelper", 0);
      return !(value instanceof RuleExportImportPageHelper) && value != null
          ? (RuleExportImportPageHelper) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_"), RuntimeCoercer.instance())
          : (RuleExportImportPageHelper) value;
    }
    
    public void setpageHelper(gw.bizrules.pcf.RuleExportImportPageHelper value) {
      setVariableValue("pageHelper", 0, value);
    }
    
    /**
     * Same coerce-or-cast lookup as getpageHelper, against the RuleImportTask type.
     */
    public entity.RuleImportTask getimportTask() {
      Object value = getVariableValue("importTask", 0);
      return !(value instanceof RuleImportTask) && value != null
          ? (RuleImportTask) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTask) value;
    }
    
    public void setimportTask(entity.RuleImportTask value) {
      setVariableValue("importTask", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
