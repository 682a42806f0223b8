/*
 * Supplies the expressions behind a rule-deployment confirmation popup: each method answers one
 * question the page asks, such as whether a control is visible or available, what a label reads,
 * what a button does, or what a nested rule list panel receives. Almost all of them read one
 * shared page variable, the deployment page helper, which is stored in the scope under
 * "pageHelper" and read back through getpageHelper. The deploy button is available only while
 * there are qualified rules, the last deploy has not failed and no rolling upgrade has started in
 * the database. The popup's five list panels each receive the navigation support plus one category
 * of rule versions: ready, unapproved, invalid, outdated or already deployed. Within each panel,
 * the onEnter and refreshVariables methods numbered n and n+1 pass the same category.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.entity.IEntityType;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import pcf.DeployConfirmationPopup;
import pcf.api.Location;

/**
 * The outer class only reports its runtime type; the popup's expressions live in the nested Impl
 * class.
 */
public class DeployConfirmationPopupExpressions  implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class DeployConfirmationPopupExpressionsImpl extends ScopeBaseClass  implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
      manifold.internal.runtime.Bootstrap.init();
    }
    
    
    /**
     * Public construction uses scope depth 0, while the protected constructor lets a caller pick
     * another depth.
     */
    public DeployConfirmationPopupExpressionsImpl (java.lang.Object owner) {
      super(owner, 0);
    }
    
    protected DeployConfirmationPopupExpressionsImpl (java.lang.Object owner, int scopeDepth) { 
      super(owner, scopeDepth);
    }
    
    /**
     * The signature that takes only the deployment helper maps to constructor index 0.
     */
    public static int __constructorIndex(gw.bizrules.pcf.RuleDeploymentPageHelper<entity.Rule> pageHelper) {
      return 0;
    }
    
    /**
     * Static, so it works from the helper passed in rather than from the scope variable: the
     * helper's rule type decides whether the deploy permission check passes.
     */
    public static java.lang.Boolean canVisit_18(gw.bizrules.pcf.RuleDeploymentPageHelper<entity.Rule> pageHelper) {
      return gw.bizrules.pcf.RulePermissionUIHelper.canDeployRule( ( (pageHelper==null) ? null : pageHelper.getRuleTypeReference() ).get());
    }
    
    /**
     * Deploys the helper's qualified rules as a new bundle; available_0 decides whether this
     * button can be pressed.
     */
    public void action_1 () {
      getpageHelper().deployQualifiedRulesInNewBundle();
    }
    
    /**
     * Closes the popup through its own location.
     */
    public void action_2 () {
      this.getCurrentLocation().cancel();
    }
    
    /**
     * Returns to the rules list for the rule type's subtype key. A key that is not already a
     * typekey.Rule is coerced to one, and a missing type or key is passed on as null.
     */
    public void action_4 () {
      BizRulesPageNavigationSupport support = getpageHelper() == null ? null : getpageHelper().getNavigationSupport();
      IEntityType type = (getpageHelper() == null ? null : getpageHelper().getRuleTypeReference()).get();
      TypeKey key = type == null ? null : type.getSubtypeTypeKey();
      support.goToRulesListPage(!(key instanceof typekey.Rule) && key != null
          ? (typekey.Rule) TypeAsTransformer.coerceValue(key, TypeSystem.getByFullName("typekey.Rule", "_default_"), RuntimeCoercer.instance())
          : (typekey.Rule) key);
    }
    
    /**
     * The three checks short-circuit from left to right. A missing rolling upgrade manager counts
     * as no upgrade started, and a missing helper counts as no failed deploy, so neither of these
     * blocks deployment.
     */
    public java.lang.Boolean available_0 () {
      return getpageHelper().hasQualifiedRules()&&!(getpageHelper() == null ? false : getpageHelper().isDeployFailed())&&!(gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance() == null ? false : gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance().isRollingUpgradeProcessStartedInDB());
    }
    
    public void def_onEnter_11 (pcf.RuleListPanelSet def) {
      def.onEnter( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getInvalidVersions()) );
    }
    
    public void def_onEnter_13 (pcf.RuleListPanelSet def) {
      def.onEnter( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getOutdatedVersions()) );
    }
    
    public void def_onEnter_15 (pcf.RuleListPanelSet def) {
      def.onEnter( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getAlreadyDeployedVersions()) );
    }
    
    public void def_onEnter_6 (pcf.RuleListPanelSet def) {
      def.onEnter( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getReadyVersions()) );
    }
    
    public void def_onEnter_9 (pcf.RuleListPanelSet def) {
      def.onEnter( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getUnapprovedVersions()) );
    }
    
    public void def_refreshVariables_10 (pcf.RuleListPanelSet def) {
      def.refreshVariables( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getUnapprovedVersions()) );
    }
    
    public void def_refreshVariables_12 (pcf.RuleListPanelSet def) {
      def.refreshVariables( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getInvalidVersions()) );
    }
    
    public void def_refreshVariables_14 (pcf.RuleListPanelSet def) {
      def.refreshVariables( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getOutdatedVersions()) );
    }
    
    public void def_refreshVariables_16 (pcf.RuleListPanelSet def) {
      def.refreshVariables( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getAlreadyDeployedVersions()) );
    }
    
    public void def_refreshVariables_7 (pcf.RuleListPanelSet def) {
      def.refreshVariables( (getpageHelper() == null ? null : getpageHelper().getNavigationSupport()), (getpageHelper() == null ? null : getpageHelper().getReadyVersions()) );
    }
    
    /**
     * Builds the return-link text from a display key, filling in the subtype's display name, or
     * null when there is no type or key.
     */
    public java.lang.Object label_5 () {
      IEntityType type = (getpageHelper() == null ? null : getpageHelper().getRuleTypeReference()).get();
      TypeKey key = type == null ? null : type.getSubtypeTypeKey();
      return gw.api.locale.DisplayKey.get("BizRules.RulesPage.Alert.RollingUpgradeInProgress.Return", key == null ? null : key.getDisplayName());
    }
    
    public java.lang.Boolean visible_17 () {
      return getpageHelper().hasExceptions();
    }
    
    /**
     * Shows the rolling-upgrade alert exactly when the third condition of available_0 blocks
     * deployment; a missing manager hides it.
     */
    public java.lang.Boolean visible_3 () {
      return (gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance() == null ? false : gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance().isRollingUpgradeProcessStartedInDB());
    }
    
    /**
     * Uses the same qualified-rules test that available_0 starts with.
     */
    public java.lang.Boolean visible_8 () {
      return getpageHelper().hasQualifiedRules();
    }
    
    @java.lang.Override()
    public pcf.DeployConfirmationPopup getCurrentLocation () {
      Location location = super.getCurrentLocation();
      return !(location instanceof DeployConfirmationPopup) && location != null
          ? (DeployConfirmationPopup) TypeAsTransformer.coerceValue(location, TypeSystem.getByFullName("pcf.DeployConfirmationPopup", "_default_"), RuntimeCoercer.instance())
          : (DeployConfirmationPopup) location;
    }
    
    /**
     * Reads the helper from scope slot 0. A non-null value that is not already a
     * RuleDeploymentPageHelper is coerced to RuleDeploymentPageHelper parameterised with
     * entity.Rule; null and already-typed values are cast directly.
     */
    public gw.bizrules.pcf.RuleDeploymentPageHelper<entity.Rule> getpageHelper () {
      Object variableValue = this.getVariableValue("pageHelper", 0);
      RuleDeploymentPageHelper helper;
      if (!(variableValue instanceof RuleDeploymentPageHelper) && variableValue != null) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleDeploymentPageHelper", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        helper = (RuleDeploymentPageHelper) TypeAsTransformer.coerceValue(variableValue, helperType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        helper = (RuleDeploymentPageHelper) variableValue;
      }
      return helper;
    }
    
    /**
     * Writes to the same name and slot that getpageHelper reads.
     */
    public void setpageHelper (gw.bizrules.pcf.RuleDeploymentPageHelper<entity.Rule> value) {
      this.setVariableValue("pageHelper", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
