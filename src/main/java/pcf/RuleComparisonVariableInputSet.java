/*
 * Binds a rule version comparison controller and a diff pair of rule variables to the section
 * widget that belongs to this class. onEnter and refreshVariables find the widget the same way and
 * hand it both arguments as an Object array, controller first and diff second. The two methods
 * differ only in the boolean given to setVariables: false on entry, true on refresh. Every failure
 * along the way leaves through rethrow$ unchanged.
 */
package pcf;

public class RuleComparisonVariableInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // Runs once, when the class is first initialized, so it comes before any method of this class
    // runs.
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public void onEnter(gw.bizrules.pcf.RuleVersionComparisonController controller, gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleVariable> variableDiff) {
    try {
      // The widget class sits in a static field of SectionBase and is read reflectively with
      // get(null). The next statement passes it, together with this and the class literal, to
      // SectionBase.__widgetOf, which is looked up by name and its three parameter types. The
      // result is cast to SectionWidget.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonVariableInputSet.class, widgetClass})).setVariables(false, new Object[]{controller, variableDiff});
    } catch (Throwable undeclared$) {
      // Catching Throwable means lookup errors and anything thrown by setVariables all leave
      // unwrapped.
      throw rethrow$(undeclared$);
    }
  }
  
  public void refreshVariables(gw.bizrules.pcf.RuleVersionComparisonController controller, gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleVariable> variableDiff) {
    try {
      // Same widget lookup as onEnter; the variables are passed again in the same order, so a
      // change to one method's argument list must be made in both.
      java.lang.Class widgetClass = (java.lang.Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      (( com.guidewire.pl.web.config.SectionWidget )gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonVariableInputSet.class, widgetClass})).setVariables(true, new Object[]{controller, variableDiff});
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so the original throwable is thrown as it is. Callers
    // write throw rethrow$(...) so the compiler treats the catch block as ending the method.
    throw (T) thrown;
  }
}
