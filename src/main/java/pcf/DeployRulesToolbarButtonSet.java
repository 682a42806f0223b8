/*
 * Passes five values to this toolbar section's widget, in the order navigation support,
 * checked-values accessor, RuleVersion query, Rule type reference and list page helper. onEnter
 * and refreshVariables find the widget by reflectively calling the static SectionBase.__widgetOf.
 * They pass this section, this class and the class stored in SectionBase's static
 * SECTION_WIDGET_CLASS field. They then call setVariables with the flag false or true
 * respectively. Any throwable is rethrown unchanged by rethrow$.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.Rule;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.type.EntityTypeReference;

import manifold.internal.runtime.Bootstrap;

public class DeployRulesToolbarButtonSet extends SectionBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, Query<RuleVersion> visibleRulesQuery, EntityTypeReference<Rule> ruleTypeRef, RuleListPageHelper<Rule> pageHelper) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, DeployRulesToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Values sit in an Object[] in parameter order: navigationSupport at index 0,
      // visibleRulesQuery at 2 and pageHelper at 4. The Query object itself is placed there, not
      // its results.
      __widget.setVariables( false, new Object[] {navigationSupport, checkedValuesAccessor, visibleRulesQuery, ruleTypeRef, pageHelper} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, Query<RuleVersion> visibleRulesQuery, EntityTypeReference<Rule> ruleTypeRef, RuleListPageHelper<Rule> pageHelper) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, DeployRulesToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Same five-element array as onEnter; keep the two in step when parameters change.
      __widget.setVariables( true, new Object[] {navigationSupport, checkedValuesAccessor, visibleRulesQuery, ruleTypeRef, pageHelper} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
    // Because T is inferred as unchecked, checked exceptions pass through undeclared; the method
    // always throws.
    throw (T) thrown;
  }
}
