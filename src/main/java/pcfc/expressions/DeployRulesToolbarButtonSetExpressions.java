/*
 * Supplies the expressions for a toolbar button set that deploys rules from a rule list page. Five
 * required inputs (checked-values accessor, navigation support, list page helper, rule type
 * reference and visible rules query) are each held in slot 0 of the scope and read through getters
 * that coerce the stored value to its declared type. Two deploy actions hand the same lazily
 * resolved entity.Rule type, navigation support and type reference to RuleDeploymentPageHelper.
 * One deploys the checked rule versions, and the other deploys every version the visible query
 * selects. Deployment permission on the rule type gates visibility, and the buttons become
 * unavailable once a rolling upgrade has started in the database.
 */
package pcfc.expressions;

import gw.api.database.Query;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.bizrules.pcf.RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.type.EntityTypeReference;

public class DeployRulesToolbarButtonSetExpressions  implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class DeployRulesToolbarButtonSetExpressionsImpl extends ScopeBaseClass  implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
      manifold.internal.runtime.Bootstrap.init();
    }
    
    
    public DeployRulesToolbarButtonSetExpressionsImpl (java.lang.Object owner) {
      super(owner, 0);
    }
    
    protected DeployRulesToolbarButtonSetExpressionsImpl (java.lang.Object owner, int scopeDepth) { 
      super(owner, scopeDepth);
    }
    
    public void action_1 () {
      // The LazyTypeResolver defers looking up entity.Rule until the helper asks for it. If there
      // is no checked-values accessor, null is passed in place of the version list.
      RuleDeploymentPageHelper.deployFromList(new gw.lang.reflect.LazyTypeResolver(() -> TypeSystem.getByFullName("entity.Rule", "_default_")),  getnavigationSupport(),  getruleTypeRef(),  ( (getcheckedValuesAccessor()==null) ? null : getcheckedValuesAccessor().getRuleVersions() ));
    }
    
    public void action_3 () {
      // Differs from action_1 only in passing the visible rules query instead of the checked
      // versions.
      RuleDeploymentPageHelper.deployFromQuery(new gw.lang.reflect.LazyTypeResolver(() -> TypeSystem.getByFullName("entity.Rule", "_default_")),  getnavigationSupport(),  getruleTypeRef(),  getvisibleRulesQuery());
    }
    
    public java.lang.Boolean available_4 () {
      // A missing rolling upgrade manager counts as no upgrade started, so the button stays
      // available.
      return !(gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance() == null ? false : gw.bizrules.management.BizRulesRollingUpgradeManager.getInstance().isRollingUpgradeProcessStartedInDB());
    }
    
    public java.lang.Boolean visible_0 () {
      return gw.bizrules.pcf.RulePermissionUIHelper.canDeployRule( getruleTypeRef().get());
    }
    
    public java.lang.Boolean visible_5 () {
      getpageHelper();
      // If the version controller is missing, the result is false and the permission check is
      // skipped. Otherwise, deployment must be enabled and the user must be allowed to deploy this
      // rule type.
      return (gw.bizrules.pcf.RuleListPageHelper.getVersionController() == null ? false : gw.bizrules.pcf.RuleListPageHelper.getVersionController().isDeploymentEnabled()) && gw.bizrules.pcf.RulePermissionUIHelper.canDeployRule( getruleTypeRef().get());
    }
    
    public RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor getcheckedValuesAccessor () {
      // Unlike the generic getters below, this coerces the required value directly without first
      // checking its type.
      return (RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor) TypeAsTransformer.coerceValue(this.getRequireValue("checkedValuesAccessor", 0), TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setcheckedValuesAccessor (RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor value) {
      this.setRequireValue("checkedValuesAccessor", 0, value);
    }
    
    public gw.bizrules.pcf.BizRulesPageNavigationSupport getnavigationSupport () {
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(this.getRequireValue("navigationSupport", 0), TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setnavigationSupport (gw.bizrules.pcf.BizRulesPageNavigationSupport value) {
      this.setRequireValue("navigationSupport", 0, value);
    }
    
    public gw.bizrules.pcf.RuleListPageHelper<entity.Rule> getpageHelper () {
      // A non-null value that is not already a RuleListPageHelper is coerced to the helper type
      // parameterised with entity.Rule; null and already-typed values are cast as they are.
      Object requireValue = this.getRequireValue("pageHelper", 0);
      RuleListPageHelper helper;
      if (!(requireValue instanceof RuleListPageHelper) && requireValue != null) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        helper = (RuleListPageHelper) TypeAsTransformer.coerceValue(requireValue, helperType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        helper = (RuleListPageHelper) requireValue;
      }
      return helper;
    }
    
    public void setpageHelper (gw.bizrules.pcf.RuleListPageHelper<entity.Rule> value) {
      this.setRequireValue("pageHelper", 0, value);
    }
    
    public gw.pl.persistence.type.EntityTypeReference<entity.Rule> getruleTypeRef () {
      // Uses the same pattern as getpageHelper, building EntityTypeReference parameterised with
      // entity.Rule for the coercion.
      Object requireValue = this.getRequireValue("ruleTypeRef", 0);
      EntityTypeReference reference;
      if (!(requireValue instanceof EntityTypeReference) && requireValue != null) {
        IType referenceType = TypeSystem.getByFullName("gw.pl.persistence.type.EntityTypeReference", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        reference = (EntityTypeReference) TypeAsTransformer.coerceValue(requireValue, referenceType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        reference = (EntityTypeReference) requireValue;
      }
      return reference;
    }
    
    public void setruleTypeRef (gw.pl.persistence.type.EntityTypeReference<entity.Rule> value) {
      this.setRequireValue("ruleTypeRef", 0, value);
    }
    
    public gw.api.database.Query<entity.RuleVersion> getvisibleRulesQuery () {
      // Coerces to Query parameterised with entity.RuleVersion, which is the element type action_3
      // deploys from.
      Object requireValue = this.getRequireValue("visibleRulesQuery", 0);
      Query query;
      if (!(requireValue instanceof Query) && requireValue != null) {
        IType queryType = TypeSystem.getByFullName("gw.api.database.Query", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        query = (Query) TypeAsTransformer.coerceValue(requireValue, queryType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        query = (Query) requireValue;
      }
      return query;
    }
    
    public void setvisibleRulesQuery (gw.api.database.Query<entity.RuleVersion> value) {
      // Writes to the same name and slot that getvisibleRulesQuery reads.
      this.setRequireValue("visibleRulesQuery", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
