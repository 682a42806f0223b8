/*
 * Attaches a single rule version comparison controller to this class's section widget. onEnter and
 * refreshVariables each fetch the widget class from a static SectionBase field and get the widget
 * through a reflective call to __widgetOf. Each then calls setVariables with a one-element
 * controller array, passing false on entry and true on refresh. Errors of any kind come out
 * through rethrow$ without being wrapped.
 */
package pcf;

public class RuleComparisonVariablesSectionInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public void onEnter(gw.bizrules.pcf.RuleVersionComparisonController controller) {
    try {
      // The controller goes in a typed one-element array rather than an Object array; it is still
      // accepted where setVariables takes its positional variables.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonVariablesSectionInputSet.class, widgetClass})).setVariables(false, new gw.bizrules.pcf.RuleVersionComparisonController[]{controller});
    } catch (Throwable undeclared$) {
      // Reflection failures and exceptions from setVariables both reach the caller here as they
      // were thrown.
      throw rethrow$(undeclared$);
    }
  }
  
  public void refreshVariables(gw.bizrules.pcf.RuleVersionComparisonController controller) {
    try {
      // Only the leading flag differs from onEnter; the widget receives the same single
      // controller.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonVariablesSectionInputSet.class, widgetClass})).setVariables(true, new gw.bizrules.pcf.RuleVersionComparisonController[]{controller});
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure turns the cast into a no-op, letting checked throwables escape undeclared.
    throw (T) thrown;
  }
}
