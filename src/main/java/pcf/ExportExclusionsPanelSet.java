/*
 * Passes to this panel section's widget the values it needs for a list of excluded drafts. These
 * are the navigation support, the exclusions array, a title and two column-visibility flags. Both
 * entry points reach the widget through a reflective call to the static SectionBase.__widgetOf,
 * then pass the values to setVariables with false on entry and true on refresh. Every throwable is
 * rethrown without wrapping.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ExportExclusionsPanelSet extends SectionBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public void onEnter (BizRulesPageNavigationSupport navigationSupport, RuleExportRequest.ExcludedDraftInfo[] exclusions, String title, boolean draftVersionColumnVisible, boolean exportingVersionColumnVisible) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ExportExclusionsPanelSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // The exclusions array is one element of this five-element Object[], not spread into it, and
      // the two booleans are boxed to Boolean. For example, two exclusions still give an array of
      // length five.
      __widget.setVariables( false, new Object[] {navigationSupport, exclusions, title, draftVersionColumnVisible, exportingVersionColumnVisible} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables (BizRulesPageNavigationSupport navigationSupport, RuleExportRequest.ExcludedDraftInfo[] exclusions, String title, boolean draftVersionColumnVisible, boolean exportingVersionColumnVisible) {
    try {
      // looks up this section's widget through SectionBase.__widgetOf
      SectionWidget __widget = (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, ExportExclusionsPanelSet.class, (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null )} );
      // Mirrors onEnter's array exactly, with only the flag set to true.
      __widget.setVariables( true, new Object[] {navigationSupport, exclusions, title, draftVersionColumnVisible, exportingVersionColumnVisible} );
    } catch (Throwable undeclared$) {
      throw rethrow$( undeclared$ );
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
    // T is inferred as an unchecked type, so checked throwables escape undeclared, and the method
    // never returns a value.
    throw (T) thrown;
  }
}
