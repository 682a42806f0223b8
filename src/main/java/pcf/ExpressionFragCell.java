/*
 * Binds a page section that takes no variables to its widget. Both public methods find the widget
 * through a static reflective call to SectionBase.__widgetOf, passing this scope, this class and
 * SectionBase's SECTION_WIDGET_CLASS value. They then give the widget an empty variable array,
 * with false from onEnter and true from refreshVariables. Any throwable along the way is rethrown
 * as the same object, without wrapping.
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

public class ExpressionFragCell extends SectionBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public void onEnter() {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = ExpressionFragCell.class;
      // SECTION_WIDGET_CLASS is a static field, so it is read with get(null), and its value fills
      // the third Class parameter of __widgetOf.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      ((SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass, "__widgetOf", paramTypes, null, args))
          .setVariables(false, new Object[0]);
    } catch (Throwable undeclared$) {
      // The throw keyword only tells the compiler that this branch ends, since rethrow$ itself
      // throws and never returns.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables() {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = ExpressionFragCell.class;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      ((SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass, "__widgetOf", paramTypes, null, args))
          .setVariables(true, new Object[0]);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Asks the Gosu runtime for the type of this instance.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without having to declare it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
