/*
 * Binds a panel section to a single rule variable controller. onEnter and refreshVariables run the
 * same reflective widget lookup and hand the controller to setVariables, which gets false on entry
 * and true on refresh. Throwables from the lookup or the binding leave the method unwrapped
 * through rethrow$.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class RuleVariablesPanelSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter(gw.bizrules.pcf.RuleVariableController $controller) {
    // The controller is wrapped in a one-element typed array, and setVariables receives that array
    // as its whole variable list.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.RuleVariablesPanelSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new gw.bizrules.pcf.RuleVariableController[]{$controller});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(gw.bizrules.pcf.RuleVariableController $controller) {
    // Same lookup as onEnter; only the flag passed to setVariables changes to true.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.RuleVariablesPanelSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new gw.bizrules.pcf.RuleVariableController[]{$controller});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    // Erasure turns the cast to T into a no-op, so the original throwable propagates and this
    // method never returns normally.
    throw (T) thrown;
  }
}
