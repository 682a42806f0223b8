/*
 * Backs a "more" menu on a rule list with visibility checks, import and export actions, and bulk
 * enable and disable actions. The inner scope class reads six required values: a rule type
 * reference, a query for all versions, a checked-row accessor, a page helper, a UI config map and
 * navigation support. Every action gets these through typed getters. Import and export go to the
 * helper classes together with the navigation support, and enable and disable go to the page
 * helper along with the current location. Each bulk toggle has a matching confirmation message
 * that passes the same true or false flag.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.RuleExportPageHelper;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.bizrules.pcf.RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import pcf.StartRuleImportPopup;
import pcf.api.Destination;

import typekey.RuleActionKey;

/**
 * Exposes the runtime Gosu type; the menu logic lives in the nested scope class.
 */
public class RuleListMoreButtonMenuItemSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleListMoreButtonMenuItemSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }
    
    public RuleListMoreButtonMenuItemSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleListMoreButtonMenuItemSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * Shows the import item only when import is allowed for the entity type that the rule type
     * reference resolves to.
     */
    public java.lang.Boolean visible_0() {
      return RulePermissionUIHelper.canImportRule(getruleTypeReference().get());
    }
    
    /**
     * Pushes the import popup with the same navigation support that action_dest_2 uses to build
     * its destination, so both open the popup with the same input.
     */
    public void action_1() {
      StartRuleImportPopup.push(getnavigationSupport());
    }
    
    public Destination action_dest_2() {
      return StartRuleImportPopup.createDestination(getnavigationSupport());
    }
    
    /**
     * Exports only the checked rows; with no accessor, null is passed as the version list.
     */
    public void action_3() {
      RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor accessor = getcheckedValuesAccessor();
      RuleExportPageHelper.exportSelected(getnavigationSupport(), getruleTypeReference(), accessor == null ? null : accessor.getRuleVersions());
    }
    
    /**
     * Exports every version that the required allQuery returns, with no regard to which rows are
     * checked.
     */
    public void action_4() {
      RuleExportPageHelper.exportAll(getnavigationSupport(), getruleTypeReference(), getallQuery());
    }
    
    /**
     * Hides the enable and disable items whenever a version controller exists and has deployment
     * enabled; for example, with deployment enabled and edit permission granted the result is
     * still false, while with no controller it depends only on edit permission.
     */
    public java.lang.Boolean visible_5() {
      getpageHelper();
      BizRulesVersionController versionController = RuleListPageHelper.getVersionController();
      return !(versionController != null && versionController.isDeploymentEnabled()) && RulePermissionUIHelper.canEditRule(getruleTypeReference().get());
    }
    
    public void action_6() {
      RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor accessor = getcheckedValuesAccessor();
      // Passes true to enable the checked rule versions; action_9 makes the same call with false
      // to disable them.
      getpageHelper().toggleEnableDisableSelectedRules(getnavigationSupport(), getuiConfig(), getCurrentLocation(), accessor == null ? null : accessor.getRuleVersions(), true);
    }
    
    public String confirmMessage_7() {
      // The true flag matches action_6, so the prompt talks about enabling.
      return getpageHelper().getConfirmationMessageToEnableDisableMultipleRules(true);
    }
    
    public void action_9() {
      RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor accessor = getcheckedValuesAccessor();
      getpageHelper().toggleEnableDisableSelectedRules(getnavigationSupport(), getuiConfig(), getCurrentLocation(), accessor == null ? null : accessor.getRuleVersions(), false);
    }
    
    public String confirmMessage_10() {
      // The false flag matches action_9, so the prompt talks about disabling.
      return getpageHelper().getConfirmationMessageToEnableDisableMultipleRules(false);
    }
    
    /**
     * For a generic target, the getter builds the parameterized type EntityTypeReference of Rule
     * before coercing; a value that is already a reference, or null, is cast directly.
     */
    public gw.pl.persistence.type.EntityTypeReference<entity.Rule> getruleTypeReference() {
      Object value = getRequireValue("ruleTypeReference", 0);
      if (!(value instanceof EntityTypeReference) && value != null) {
        IType referenceType = TypeSystem.getByFullName("gw.pl.persistence.type.EntityTypeReference", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.Rule", "_default_")});
        return (EntityTypeReference) TypeAsTransformer.coerceValue(value, referenceType, RuntimeCoercer.instance());
      }
      return (EntityTypeReference) value;
    }
    
    public void setruleTypeReference(gw.pl.persistence.type.EntityTypeReference<entity.Rule> value) {
      setRequireValue("ruleTypeReference", 0, value);
    }
    
    /**
     * Coerces a foreign value to Query of RuleVersion, the parameterized type built here; an
     * existing Query or null is cast directly.
     */
    public gw.api.database.Query<entity.RuleVersion> getallQuery() {
      Object value = getRequireValue("allQuery", 0);
      if (!(value instanceof Query) && value != null) {
        IType queryType = TypeSystem.getByFullName("gw.api.database.Query", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.RuleVersion", "_default_")});
        return (Query) TypeAsTransformer.coerceValue(value, queryType, RuntimeCoercer.instance());
      }
      return (Query) value;
    }
    
    public void setallQuery(gw.api.database.Query<entity.RuleVersion> value) {
      setRequireValue("allQuery", 0, value);
    }
    
    public RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor getcheckedValuesAccessor() {
      // Unlike the other getters, this one always calls the coercer with no instanceof shortcut,
      // even when the stored value already has the target type.
      return (RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor) TypeAsTransformer.coerceValue(getRequireValue("checkedValuesAccessor", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setcheckedValuesAccessor(RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor value) {
      setRequireValue("checkedValuesAccessor", 0, value);
    }
    
    /**
     * Reads a required value, whereas the panel set keeps pageHelper as a page variable; it is
     * coerced to RuleListPageHelper of Rule when its type differs.
     */
    public gw.bizrules.pcf.RuleListPageHelper<entity.Rule> getpageHelper() {
      Object value = getRequireValue("pageHelper", 0);
      if (!(value instanceof RuleListPageHelper) && value != null) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("entity.Rule", "_default_")});
        return (RuleListPageHelper) TypeAsTransformer.coerceValue(value, helperType, RuntimeCoercer.instance());
      }
      return (RuleListPageHelper) value;
    }
    
    public void setpageHelper(gw.bizrules.pcf.RuleListPageHelper<entity.Rule> value) {
      setRequireValue("pageHelper", 0, value);
    }
    
    /**
     * Builds a two-argument parameterized Map type, keyed by RuleActionKey with
     * CommandDefinitionUIConfig values, for the coercion.
     */
    public java.util.Map<typekey.RuleActionKey, gw.bizrules.pcf.CommandDefinitionUIConfig> getuiConfig() {
      Object value = getRequireValue("uiConfig", 0);
      if (!(value instanceof Map) && value != null) {
        IType mapType = TypeSystem.getByFullName("java.util.Map", "_default_")
            .getParameterizedType(new IType[] {TypeSystem.getByFullName("typekey.RuleActionKey", "_default_"),
                TypeSystem.getByFullName("gw.bizrules.pcf.CommandDefinitionUIConfig", "_default_")});
        return (Map) TypeAsTransformer.coerceValue(value, mapType, RuntimeCoercer.instance());
      }
      return (Map) value;
    }
    
    public void setuiConfig(java.util.Map<typekey.RuleActionKey, gw.bizrules.pcf.CommandDefinitionUIConfig> value) {
      setRequireValue("uiConfig", 0, value);
    }
    
    public gw.bizrules.pcf.BizRulesPageNavigationSupport getnavigationSupport() {
      // Like getcheckedValuesAccessor, this always goes through the coercer.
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
}
