/*
 * Gives a rule command parameter holder to the widget backing this menu item set. onEnter and
 * refreshVariables each resolve the SectionWidget reflectively from this instance and class. They
 * then call setVariables, onEnter with false and refreshVariables with true, together with the
 * holder. The widget is not stored, so the lookup repeats on every call.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

/**
 * Its static initializer calls Bootstrap.init() once, before any of its methods run.
 */
@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public class CommandParameterMenuItemSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject  {
	static { Bootstrap.init(); }


  public void onEnter(final gw.bizrules.pcf.RuleCommandParameterHolder parameterHolder) {
    try {
    com.guidewire.pl.web.config.SectionWidget resolvedElement;
		// A static __widgetOf call made reflectively with a null receiver. Its last argument comes
		// from the static SECTION_WIDGET_CLASS field of SectionBase.
		resolvedElement = (com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", 
        new Class[] {com.guidewire.pl.web.codegen.ScopeBase.class, Class.class, Class.class},
        null, new Object[] {
        this, CommandParameterMenuItemSet.class, (Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)
      });
		// Entry mode is false, and the holder travels inside a one-element array.
		resolvedElement.setVariables(false, 
        new gw.bizrules.pcf.RuleCommandParameterHolder[] {parameterHolder}
      );
    } catch (Throwable undeclared$) {
      // Checked exceptions from the reflective field access leave here undeclared.
      throw rethrow$(undeclared$);
    }
  }

  
  public void refreshVariables(final gw.bizrules.pcf.RuleCommandParameterHolder parameterHolder) {
    try {
    com.guidewire.pl.web.config.SectionWidget resolvedElement;
		resolvedElement = (com.guidewire.pl.web.config.SectionWidget) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", 
        new Class[] {com.guidewire.pl.web.codegen.ScopeBase.class, Class.class, Class.class},
        null, new Object[] {
        this, CommandParameterMenuItemSet.class, (Class) gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS").get(null)
      });
		// The refresh path passes true. Everything else matches onEnter.
		resolvedElement.setVariables(true, 
        new gw.bizrules.pcf.RuleCommandParameterHolder[] {parameterHolder}
      );
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }


  
  public gw.lang.reflect.IType getIntrinsicType() {
    // Asks the Gosu runtime for the type of this instance.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure leaves the cast unchecked, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }


}
