/*
 * Passes three values to this toolbar section's widget: the navigation support, the checked-values
 * accessor and the Rule type reference. Both entry points look up the widget by reflectively
 * calling the static SectionBase.__widgetOf with this section, this class and the class held in
 * SectionBase's static SECTION_WIDGET_CLASS field. They then call setVariables, with false from
 * onEnter and true from refreshVariables. Throwables propagate unwrapped through rethrow$.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.Rule;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.type.EntityTypeReference;

import manifold.internal.runtime.Bootstrap;

public class CreateRuleToolbarButtonSet extends SectionBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, EntityTypeReference<Rule> ruleTypeRef) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, CreateRuleToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // With more than one parameter the values go into an Object[] in parameter order, so
      // navigationSupport sits at index 0 and ruleTypeRef at index 2.
      __widget.setVariables( false, new Object[] {navigationSupport, checkedValuesAccessor, ruleTypeRef} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport, RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor checkedValuesAccessor, EntityTypeReference<Rule> ruleTypeRef) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, CreateRuleToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Must match onEnter's array element for element; only the flag differs.
      __widget.setVariables( true, new Object[] {navigationSupport, checkedValuesAccessor, ruleTypeRef} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
    // T resolves to an unchecked type, so even checked exceptions leave without wrapping, and the
    // method never returns normally.
    throw (T) thrown;
  }
}
