/*
 * Enters and refreshes a page section that has no variables to bind. Both entry points pass an
 * empty argument array to the section widget's setVariables, with false when entering and true
 * when refreshing. The widget is located reflectively each time, and errors pass through
 * unwrapped.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class CommandParameterInputSet extends SectionBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter() {
    try {
      _widget().setVariables(false, new Object[0]);
    } catch (Throwable e) {
      // Reflective lookup errors, including checked ones, reach the caller with their original
      // type.
      throw rethrow(e);
    }
  }

  public void refreshVariables() {
    try {
      _widget().setVariables(true, new Object[0]);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // SectionBase.__widgetOf is not accessible directly, so it is called reflectively
  private SectionWidget _widget() throws Exception {
    Object sectionWidgetClass = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    return (SectionWidget)GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", new Class[] { ScopeBase.class, Class.class, Class.class }, null, new Object[] { this, CommandParameterInputSet.class, sectionWidgetClass });
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
