/*
 * Binds one rule version into a page section widget. onEnter passes it as the section's single
 * variable with the leading flag false, and refreshVariables passes it again with the flag true.
 * Each call looks the widget up anew through reflection, and any failure reaches the caller as
 * thrown, without wrapping.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleVersion;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class AvailableToRunInputSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs once when the class is initialised, before any method here can execute.
    Bootstrap.init();
  }

  public void onEnter( RuleVersion version ) {
    try {
      _widget().setVariables(false, new RuleVersion[] { version });
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void refreshVariables( RuleVersion version ) {
    try {
      _widget().setVariables(true, new RuleVersion[] { version });
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // SectionBase.__widgetOf is not accessible directly, so it is called reflectively
  private SectionWidget _widget() throws Exception {
    Object sectionWidgetClass = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    return (SectionWidget)GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", new Class[] { ScopeBase.class, Class.class, Class.class }, null, new Object[] { this, AvailableToRunInputSet.class, sectionWidgetClass });
  }

  public IType getIntrinsicType() {
    // Supplies the Gosu runtime type of this instance, as IGosuClassObject requires.
    return GosuRuntimeMethods.getType(this);
  }

  // rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Declaring a RuntimeException return lets callers write throw rethrow(e), so the compiler
    // treats the catch block as ending there.
    throw (T) thrown;
  }
}
