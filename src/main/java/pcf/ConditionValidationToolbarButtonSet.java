/*
 * Supplies a ScopedValidatable to the widget of this page section. The widget is found
 * reflectively through the static SectionBase.__widgetOf, using the section, this class and the
 * widget class stored in SectionBase's static SECTION_WIDGET_CLASS field. onEnter sends the value
 * with the flag false and refreshVariables sends it with true. Failures of any kind pass through
 * rethrow$ without being wrapped.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.ScopedValidatable;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ConditionValidationToolbarButtonSet extends SectionBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter (ScopedValidatable scopedValidatable) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ConditionValidationToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // A one-element ScopedValidatable array carries the parameter; the false flag distinguishes
      // entry from refresh.
      __widget.setVariables( false, new ScopedValidatable[] {scopedValidatable} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables (ScopedValidatable scopedValidatable) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ConditionValidationToolbarButtonSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Identical to onEnter apart from the true flag, so both methods must keep the same argument
      // list.
      __widget.setVariables( true, new ScopedValidatable[] {scopedValidatable} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
    // With T inferred as an unchecked type, a checked throwable leaves as is; the caller's throw
    // exists only to satisfy flow analysis.
    throw (T) thrown;
  }
}
