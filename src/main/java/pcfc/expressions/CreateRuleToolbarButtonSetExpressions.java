/*
 * Backs a toolbar button set that creates or clones business rules, driven by three required scope
 * values: the navigation support, the checked-values accessor and an entity type reference for
 * Rule. action_1 turns the referenced entity type into its subtype type key and opens the create
 * page for it. allCheckedRowsAction_3 opens the clone page for the accessor's single rule and
 * ignores the checked-row arguments it is given. visible_0 shows the buttons only when the rule
 * permission helper allows editing the referenced type.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.entity.IEntityType;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import typekey.Rule;

public class CreateRuleToolbarButtonSetExpressions implements IGosuClassObject
{
  public static class CreateRuleToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    public void action_1()
    {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      // ruleTypeRef is dereferenced without a check, so it must be set before the action runs.
      IEntityType type = getruleTypeRef().get();
      // A reference that resolves to no entity type gives a null key, which is passed on as a null
      // Rule.
      TypeKey key = type == null
                    ? null
                    : type.getSubtypeTypeKey();
      // A Rule key or null is cast directly; a type key of another class is coerced to
      // typekey.Rule first.
      support.goToCreateRulePage(!(key instanceof Rule) && key != null
                                 ? (Rule) TypeAsTransformer.coerceValue(key,
                                     TypeSystem.getByFullName("typekey.Rule", "_default_"), RuntimeCoercer.instance())
                                 : (Rule) key);
    }

    public void allCheckedRowsAction_3(Object[] CheckedValues, Map<Object, Object> CheckedValuesErrors)
    {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor = getcheckedValuesAccessor();
      // A null accessor sends null to the clone page; the CheckedValues arguments take no part in
      // choosing the rule.
      support.goToCloneRulePage(checkedValuesAccessor == null
                                ? null
                                : checkedValuesAccessor.getSingleRule());
    }

    public Boolean visible_0()
    {
      return RulePermissionUIHelper.canEditRule(getruleTypeRef().get());
    }

    public RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor getcheckedValuesAccessor() {
      // Unlike the instanceof-guarded getters, this passes every stored value, null included,
      // through coerceValue.
      return (RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor) TypeAsTransformer.coerceValue(
          getRequireValue( "checkedValuesAccessor", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor", "_default_"),
          RuntimeCoercer.instance());
    }

    public void setcheckedValuesAccessor(RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor value) {
      setRequireValue( "checkedValuesAccessor", 0, value );
    }

    public BizRulesPageNavigationSupport getnavigationSupport() {
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(
          getRequireValue( "navigationSupport", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"),
          RuntimeCoercer.instance());
    }

    public void setnavigationSupport(BizRulesPageNavigationSupport value) {
      setRequireValue( "navigationSupport", 0, value );
    }

    @SuppressWarnings("unchecked")
    public EntityTypeReference<entity.Rule> getruleTypeRef() {
      Object value = getRequireValue( "ruleTypeRef", 0);
      // Only a non-null value that is not an EntityTypeReference is coerced, against the
      // parameterized type EntityTypeReference<entity.Rule> built from the two looked-up types.
      if (!(value instanceof EntityTypeReference) && value != null) {
        // Coerce to EntityTypeReference<entity.Rule>
        IType referenceType = TypeSystem.getByFullName("gw.pl.persistence.type.EntityTypeReference", "_default_");
        IType[] typeParameters = new IType[] { TypeSystem.getByFullName("entity.Rule", "_default_") };
        return (EntityTypeReference<entity.Rule>) TypeAsTransformer.coerceValue(value,
            referenceType.getParameterizedType(typeParameters), RuntimeCoercer.instance());
      }
      // An EntityTypeReference or null is returned with an unchecked cast, so the Rule type
      // argument is not checked at runtime.
      return (EntityTypeReference<entity.Rule>) value;
    }

    public void setruleTypeRef(EntityTypeReference<entity.Rule> value) {
      setRequireValue( "ruleTypeRef", 0, value );
    }

    public CreateRuleToolbarButtonSetExpressionsImpl(Object widget)
    {
      super( widget, 0);
    }

    protected CreateRuleToolbarButtonSetExpressionsImpl(Object widget, int scopeDepth)
    {
      super( widget, scopeDepth);
    }

    static {
      // Runs once on class load, ahead of any instance.
      Bootstrap.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType( this );
    }
  }

  public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType( this );
    }

  static {
    Bootstrap.init();
  }
}
