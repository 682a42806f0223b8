/*
 * Passes one FilteredIterableExpressionFragmentHolder into the widget behind this page section.
 * onEnter and refreshVariables each find the widget by calling the static SectionBase.__widgetOf
 * through reflection, with a null receiver. They pass it this section, this class and the class
 * read from SectionBase's static SECTION_WIDGET_CLASS field, then give the holder to setVariables.
 * The two methods differ only in the boolean flag. Any throwable from the lookup or the call
 * leaves unchanged through rethrow$.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.FilteredIterableExpressionFragment;

import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ConditionEnabledDV extends SectionBase implements IGosuClassObject {
  static {
    // Runs once when the class is initialized, so it has run before any method below executes.
    Bootstrap.init();
  }

  public void onEnter (FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> fragHolder) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ConditionEnabledDV.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // The holder travels in a one-element array typed to its own class; false is the flag used
      // on entry.
      __widget.setVariables( false, new FilteredIterableExpressionFragmentHolder[] {fragHolder} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables (FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> fragHolder) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ConditionEnabledDV.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Builds the same array as onEnter, so a change to one method's parameters belongs in the
      // other too; only the flag becomes true.
      __widget.setVariables( true, new FilteredIterableExpressionFragmentHolder[] {fragHolder} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
    // Java infers T as RuntimeException at the call site, so checked exceptions escape undeclared
    // and unwrapped; the method never returns, and the caller's throw only lets the compiler treat
    // the catch block as ending.
    throw (T) thrown;
  }
}
