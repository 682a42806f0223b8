/*
 * Backs a link widget that sums up the most important audit activity of a rule version and opens
 * an audit popup for that version. Its values live in the widget scope under fixed names:
 * "version", "importingVersion" and "versionController" are required inputs, while "controller"
 * and "mostImportantActivity" are scope variables whose initial values come from initialValue_0
 * and initialValue_1. The activity is looked up through the controller, so the controller must
 * exist before the activity is computed. The label, action and visibility methods read these
 * values back through typed getters that coerce a stored value of another type.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.bizrules.pcf.RuleManagementAuditController.Activity;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.i18n.DateTimeFormat;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.TypeSystem;
import gw.util.GWBaseDateEnhancement;

import java.util.Date;

import pcf.api.Destination;

/**
 * Audit link for a rules version (either published or import). Pops up
 * the audit popup when clicked.
 */
public class RuleManagementAuditLinkInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject
{
  static
  {
    // The runtime bootstrap runs once, when the class is initialized, before any member is used.
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
  
  public static class RuleManagementAuditLinkInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject
  {
    static
    {
      manifold.internal.runtime.Bootstrap.init();
    }
    public RuleManagementAuditLinkInputSetExpressionsImpl( java.lang.Object widget )
    {
      // Depth 0 is the scope level that every getter and setter below passes, so a root instance
      // reads and writes its own level.
      super( widget, 0 );
    }
    
    protected RuleManagementAuditLinkInputSetExpressionsImpl( java.lang.Object widget, int scopeDepth )
    {
      super( widget, scopeDepth );
    }
    
    public void action_3( )
    {
      // Uses the same controller and version as action_dest_4, so pushing the popup and navigating
      // to the destination open the same audit.
      pcf.RuleManagementAuditPopup.push( getcontroller(), getversion() );
    }
    
    public Destination action_dest_4( )
    {
      return pcf.RuleManagementAuditPopup.createDestination( getcontroller(), getversion() );
    }
    
    public RuleManagementAuditController initialValue_0( )
    {
      return new gw.bizrules.pcf.RuleManagementAuditController(getversionController(), isimportingVersion());
    }
    
    public gw.bizrules.pcf.RuleManagementAuditController.Activity initialValue_1( )
    {
      // A null version gives a null activity without calling the controller at all.
      return getversion() != null ? getcontroller().getMostImportantActivity(getversion()) : null;
    }
    
    public java.lang.Object label_2( )
    {
      // Each of the three reads fetches the scope variable again. A null activity makes the type
      // name, user name and timestamp all null, and all three still go to the display key.
      Activity activity = getmostImportantActivity();
      ActivityType type = activity == null ? null : activity.getActivityType();
      String displayName = type == null ? null : type.getDisplayName();
      Activity userActivity = getmostImportantActivity();
      String userName = userActivity == null ? null : userActivity.getUserName();
      Activity timeActivity = getmostImportantActivity();
      Date timestamp = timeActivity == null ? null : timeActivity.getTimestamp();
      return DisplayKey.get("BizRules.RuleManagementAuditLink.Summary", displayName, userName,
          GWBaseDateEnhancement.formatDate(timestamp, DateTimeFormat.SHORT));
    }
    
    public Boolean visible_5( )
    {
      // The link is hidden whenever no version is set, which is also the case where the activity
      // is null.
      return getversion() != null;
    }
    
    public RuleManagementAuditController getcontroller() {
      Object value = getVariableValue("controller", 0);
      // A value that already has the target type, or null, is cast directly. Only a value of some
      // other type goes through the runtime coercer.
      return !(value instanceof RuleManagementAuditController) && value != null
          ? (RuleManagementAuditController) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController", "_default_"),
              RuntimeCoercer.instance())
          : (RuleManagementAuditController) value;
    }
    
    public void setcontroller(RuleManagementAuditController value) {
      setVariableValue("controller", 0, value);
    }
    
    public boolean isimportingVersion() {
      Object value = getRequireValue("importingVersion", 0);
      Boolean flag = !(value instanceof Boolean) && value != null
          ? (Boolean) TypeAsTransformer.coerceValue(value, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
          : (Boolean) value;
      // A missing or null flag counts as false, so the controller is then built for a
      // non-importing version.
      return flag == null ? false : flag.booleanValue();
    }
    
    public void setimportingVersion(boolean value) {
      setRequireValue("importingVersion", 0, value);
    }
    
    public gw.bizrules.pcf.RuleManagementAuditController.Activity getmostImportantActivity() {
      Object value = getVariableValue("mostImportantActivity", 0);
      return !(value instanceof Activity) && value != null
          ? (Activity) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.Activity", "_default_"),
              RuntimeCoercer.instance())
          : (Activity) value;
    }
    
    public void setmostImportantActivity(gw.bizrules.pcf.RuleManagementAuditController.Activity value) {
      setVariableValue("mostImportantActivity", 0, value);
    }
    
    public entity.RuleVersion getversion() {
      Object value = getRequireValue("version", 0);
      return !(value instanceof entity.RuleVersion) && value != null
          ? (entity.RuleVersion) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance())
          : (entity.RuleVersion) value;
    }
    
    public void setversion(entity.RuleVersion value) {
      setRequireValue("version", 0, value);
    }
    
    public gw.bizrules.management.BizRulesVersionController getversionController() {
      // Unlike the other getters, this one always passes the stored value through the coercer,
      // even when it is null or already of the target type.
      return (gw.bizrules.management.BizRulesVersionController)TypeAsTransformer.coerceValue(getRequireValue("versionController",0),
          TypeSystem.getByFullName("gw.bizrules.management.BizRulesVersionController", "_default_"),
          RuntimeCoercer.instance());
    }
    
    public void setversionController(gw.bizrules.management.BizRulesVersionController value) {
      setRequireValue("versionController", 0, value);
    }
    
    public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
    
  }
  
  
}
