/*
 * Hands a navigation support object to the section widget behind this screen. onEnter and
 * refreshVariables take the same path. Each calls the static SectionBase.__widgetOf reflectively
 * with this instance, this class and the SECTION_WIDGET_CLASS value, casts the result to
 * SectionWidget and passes the argument to setVariables. The only difference is the flag: false
 * from onEnter, true from refreshVariables. Any throwable raised on the way leaves through
 * rethrow$ without being wrapped.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleExportImportStatusScreen extends SectionBase implements IGosuClassObject {
  static {
    // Runs once when the class is initialized, so it always precedes the first onEnter or
    // refreshVariables call.
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport) {
    try {
      // SectionBase.__widgetOf is not accessible here, so it is called reflectively
      Class c = SectionBase.class;
      // These parameter types select the three-argument __widgetOf overload, matched position by
      // position against the values in os.
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // SECTION_WIDGET_CLASS is read with get(null) because it is static, and the lookup is
      // repeated on every call rather than cached.
      Object[] os = new Object[] { this, RuleExportImportStatusScreen.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      // The null receiver marks a static invocation. A result that is not a SectionWidget fails
      // the cast with ClassCastException, which the catch passes on.
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      widget.setVariables(false, new BizRulesPageNavigationSupport[] { navigationSupport });
    } catch (Throwable undeclared$) {
      // rethrow$ never returns, so this throw only lets Java see that the method ends here.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport) {
    try {
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      Object[] os = new Object[] { this, RuleExportImportStatusScreen.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      widget.setVariables(true, new BizRulesPageNavigationSupport[] { navigationSupport });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so this cast is never checked and the original throwable, checked or unchecked,
    // propagates as is.
    throw (T) thrown;
  }
}
