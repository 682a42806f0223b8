/*
 * Binds a toolbar button section to the state holder of a rule's details. Both entry points
 * resolve the section's widget by reflection and give it the holder as its only variable.
 * setVariables is told false on entry and true on refresh. Errors from the reflective calls or the
 * binding surface unchanged through rethrow$.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class StatusTransitionToolbarButtonSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter(gw.bizrules.pcf.RuleDetailsStateHolder $stateHolder) {
    // The widget class passed to __widgetOf comes from a static field, read with Field.get(null),
    // so no instance is needed for that read.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.StatusTransitionToolbarButtonSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new gw.bizrules.pcf.RuleDetailsStateHolder[]{$stateHolder});
    } catch (java.lang.Throwable undeclared$) {
      // The throw here only satisfies Java's flow rules; rethrow$ throws by itself and never hands
      // back a value.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(gw.bizrules.pcf.RuleDetailsStateHolder $stateHolder) {
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.StatusTransitionToolbarButtonSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new gw.bizrules.pcf.RuleDetailsStateHolder[]{$stateHolder});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Reports the Gosu runtime type of this instance rather than its Java class.
   */
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    throw (T) thrown;
  }
}
