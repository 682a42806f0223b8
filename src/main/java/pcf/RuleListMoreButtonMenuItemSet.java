package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.Rule;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import typekey.RuleActionKey;

public class RuleListMoreButtonMenuItemSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs once at class initialization, before either method can be called.
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, Query<RuleVersion> allQuery, EntityTypeReference<Rule> ruleTypeReference, RuleListPageHelper<Rule> pageHelper, Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig) {
    try {
      // SectionBase.__widgetOf is not accessible here, so it is called reflectively
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // The three values pair with the types in cs: this instance as the ScopeBase, this class,
      // and the static SECTION_WIDGET_CLASS value read with a null target.
      Object[] os = new Object[] { this, RuleListMoreButtonMenuItemSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // The values go in the same order as the parameters. refreshVariables builds the identical
      // array but passes true instead of false.
      widget.setVariables(false, new Object[] { navigationSupport, checkedValuesAccessor, allQuery, ruleTypeReference, pageHelper, uiConfig });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, Query<RuleVersion> allQuery, EntityTypeReference<Rule> ruleTypeReference, RuleListPageHelper<Rule> pageHelper, Map<RuleActionKey, CommandDefinitionUIConfig> uiConfig) {
    try {
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // The widget is looked up again on each refresh rather than kept from onEnter.
      Object[] os = new Object[] { this, RuleListMoreButtonMenuItemSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      widget.setVariables(true, new Object[] { navigationSupport, checkedValuesAccessor, allQuery, ruleTypeReference, pageHelper, uiConfig });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to the erased T is unchecked, so the throwable escapes unaltered without a throws
    // clause at the call site.
    throw (T) thrown;
  }
}
