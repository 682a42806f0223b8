/*
 * Binds a popup's error input set to an error array and a labelAbove flag. Entry and refresh look
 * up the section's widget by reflection and call setVariables with both values, false marking
 * entry and true marking refresh. Any throwable from these steps leaves through rethrow$ without
 * wrapping.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class ValidationPopupErrorsInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter(java.lang.String[] $argsErrors, boolean $labelAbove) {
    // The errors array and the boolean, autoboxed to Boolean, share one Serializable array; a null
    // errors array is passed on as a null element.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidationPopupErrorsInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(false, new java.io.Serializable[]{$argsErrors, $labelAbove});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(java.lang.String[] $argsErrors, boolean $labelAbove) {
    // Identical to onEnter except for the true flag given to setVariables.
    try {
      ((com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.ValidationPopupErrorsInputSet.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)})).setVariables(true, new java.io.Serializable[]{$argsErrors, $labelAbove});
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns the Gosu runtime type of this object, not a fixed class constant.
   */
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    throw (T) thrown;
  }
}
