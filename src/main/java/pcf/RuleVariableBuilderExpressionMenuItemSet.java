/*
 * Binds a menu item section to two holders: an expression fragment holder and a rule variable
 * holder. Entry and refresh both find the section's widget by reflection and pass it the holders
 * in the same order. The only difference is the flag given to setVariables, false on entry and
 * true on refresh. Any failure in the lookup or the binding, checked or not, is rethrown unchanged
 * through rethrow$.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class RuleVariableBuilderExpressionMenuItemSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // Runs once, when the class is initialized, before any method here can run.
    Bootstrap.init();
  }

  public void onEnter(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> $fragHolder, gw.bizrules.pcf.RuleVariableHolder $lineHolder) {
    // Calls __widgetOf with this section, its class and the value of SectionBase's static
    // SECTION_WIDGET_CLASS field, read with get(null). It then binds fragHolder first and
    // lineHolder second.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.RuleVariableBuilderExpressionMenuItemSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new java.lang.Object[]{$fragHolder, $lineHolder});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> $fragHolder, gw.bizrules.pcf.RuleVariableHolder $lineHolder) {
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.RuleVariableBuilderExpressionMenuItemSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new java.lang.Object[]{$fragHolder, $lineHolder});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    throw (T) thrown;
  }
}
