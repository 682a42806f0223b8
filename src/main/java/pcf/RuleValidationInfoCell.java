package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleValidationInfoCell extends SectionBase implements IGosuClassObject {
  static {
    // Runs once on class initialization, ahead of either method.
    Bootstrap.init();
  }

  public void onEnter () {
    try {
      // SectionBase.__widgetOf is not accessible here, so it is called reflectively
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // get(null) reads the static SECTION_WIDGET_CLASS field, and it is read again on each call.
      Object[] os = new Object[] { this, RuleValidationInfoCell.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // An empty array, not null, is passed because the cell has no parameters.
      widget.setVariables(false, new Object[0]);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables () {
    try {
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      Object[] os = new Object[] { this, RuleValidationInfoCell.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // Identical to onEnter except for the true flag.
      widget.setVariables(true, new Object[0]);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure leaves the cast unchecked, so the throwable passes out as it was thrown.
    throw (T) thrown;
  }
}
