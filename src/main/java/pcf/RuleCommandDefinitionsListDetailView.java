/*
 * Binds a list-detail section to its widget with two variables, a command definition controller
 * and a rule subtype. onEnter and refreshVariables share one path. They look up the widget through
 * a static reflective call to SectionBase.__widgetOf with this scope, this class and SectionBase's
 * SECTION_WIDGET_CLASS. They then pass both variables by position to setVariables, with false on
 * enter and true on refresh. Any throwable along the way is rethrown unchanged.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.CommandDefinitionController;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.Rule;

public class RuleCommandDefinitionsListDetailView extends SectionBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  /**
   * ruleSubType is a typekey.Rule value, not the Rule entity that LookupExpressionPopup takes.
   */
  public void onEnter(CommandDefinitionController controller, Rule ruleSubType) {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = RuleCommandDefinitionsListDetailView.class;
      // The field is static, so get(null) reads it. A missing or inaccessible field throws here
      // and is passed on through rethrow$.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass,
          "__widgetOf", paramTypes, null, args);
      // The order matters: controller goes first and ruleSubType second, matching the array that
      // refreshVariables builds.
      Object[] variables = new Object[2];
      variables[0] = controller;
      variables[1] = ruleSubType;
      widget.setVariables(false, variables);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(CommandDefinitionController controller, Rule ruleSubType) {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = RuleCommandDefinitionsListDetailView.class;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass,
          "__widgetOf", paramTypes, null, args);
      Object[] variables = new Object[2];
      variables[0] = controller;
      variables[1] = ruleSubType;
      widget.setVariables(true, variables);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without having to declare it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred at the call site, so a checked throwable leaves without being wrapped or
    // declared. The method never returns normally.
    throw (T) thrown;
  }

}
