/*
 * Binds an input set section to a list of error messages and a flag named labelAbove. Both methods
 * resolve the section's widget by reflection and pass the two values in parameter order.
 * setVariables gets false on entry and true on refresh. Failures pass through rethrow$ unchanged.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class ValidationErrorsInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter(java.lang.String[] $errors, boolean $labelAbove) {
    // The array is typed Serializable because it mixes a String array with the autoboxed boolean,
    // so onEnter(new String[]{"x"}, true) passes {that array, Boolean.TRUE}.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidationErrorsInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new java.io.Serializable[]{$errors, $labelAbove});
    } catch (java.lang.Throwable undeclared$) {
      // A checked exception from reflection escapes here even though onEnter declares none.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(java.lang.String[] $errors, boolean $labelAbove) {
    // Same pairing as onEnter, with the true flag.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidationErrorsInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new java.io.Serializable[]{$errors, $labelAbove});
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
