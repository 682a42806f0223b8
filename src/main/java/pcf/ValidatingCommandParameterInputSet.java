/*
 * Binds an input set section to a rule command parameter holder. onEnter and refreshVariables
 * share one path: a reflective lookup of the section widget through __widgetOf, then setVariables
 * with the holder. The leading flag is false on entry and true on refresh. Any throwable, checked
 * or not, passes out through rethrow$ without being wrapped.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class ValidatingCommandParameterInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter(gw.bizrules.pcf.RuleCommandParameterHolder $parameterHolder) {
    // If the __widgetOf method or the SECTION_WIDGET_CLASS field cannot be found, reflection
    // throws here, and callers receive that same reflective exception.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidatingCommandParameterInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new gw.bizrules.pcf.RuleCommandParameterHolder[]{$parameterHolder});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(gw.bizrules.pcf.RuleCommandParameterHolder $parameterHolder) {
    // Only the true flag differs from onEnter; the holder array has the same single element.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidatingCommandParameterInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new gw.bizrules.pcf.RuleCommandParameterHolder[]{$parameterHolder});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    // The cast is unchecked under erasure, so nothing is checked or wrapped at runtime.
    throw (T) thrown;
  }
}
