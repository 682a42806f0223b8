package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleListPanelSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs once on class initialization, ahead of any method call.
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport, LVDataHolder dataHolder) {
    try {
      // SectionBase.__widgetOf is not accessible here, so it is called reflectively
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // this serves as the ScopeBase argument. SECTION_WIDGET_CLASS is static, hence get(null).
      Object[] os = new Object[] { this, RuleListPanelSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // Order is support first, then dataHolder; refreshVariables repeats this order with true.
      widget.setVariables(false, new Object[] { navigationSupport, dataHolder });
    } catch (Throwable undeclared$) {
      // rethrow$ always throws, so control never continues past this line.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport, LVDataHolder dataHolder) {
    try {
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      Object[] os = new Object[] { this, RuleListPanelSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      widget.setVariables(true, new Object[] { navigationSupport, dataHolder });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure makes this cast a no-op, letting a checked exception escape a method that declares
    // none.
    throw (T) thrown;
  }
}
