/*
 * Supplies a rule head, an execution status and a version controller to this info bar's section
 * widget. Both methods find the widget class in a static SectionBase field and get the widget from
 * __widgetOf, called reflectively with this and the class literal. setVariables then receives the
 * three values in one Object array, with false on entry and true on refresh. Every throwable
 * leaves through rethrow$ unchanged.
 */
package pcf;

public class RuleExecutionInfoBar_default extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  /**
   * Arguments go to setVariables positionally as head, status, versionController; this
   * order must stay in step with refreshVariables.
   */
  public void onEnter(entity.RuleHead head, typekey.RuleExecutionStatus status, gw.bizrules.management.BizRulesVersionController versionController) {
    try {
      // The widget class is read with get(null) from a static field. Once the widget is found,
      // setVariables receives the array in the order head, status, versionController.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleExecutionInfoBar_default.class, widgetClass})).setVariables(false, new Object[]{head, status, versionController});
    } catch (Throwable undeclared$) {
      // Lookup errors and setVariables failures alike reach the caller unwrapped.
      throw rethrow$(undeclared$);
    }
  }
  
  public void refreshVariables(entity.RuleHead head, typekey.RuleExecutionStatus status, gw.bizrules.management.BizRulesVersionController versionController) {
    try {
      // Passes true where onEnter passes false, along with the same three-element array; a null in
      // any position goes into the array unchanged.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleExecutionInfoBar_default.class, widgetClass})).setVariables(true, new Object[]{head, status, versionController});
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast is erased, so checked throwables pass without a throws clause on the
    // public methods.
    throw (T) thrown;
  }
}
