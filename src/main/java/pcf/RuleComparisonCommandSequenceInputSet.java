/*
 * Hands a single variable, one action's diff pair, to this section's widget; unlike the other
 * action sections it takes no controller. onEnter passes false and refreshVariables true to
 * setVariables; the widget is found by reflection on every call and failures go through rethrow.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleCommandDefinition;

import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Section with the row of an action's place among its version's actions.
 */
public class RuleComparisonCommandSequenceInputSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs once at class initialization, before any method here.
    Bootstrap.init();
  }

  public void onEnter(RuleMatchableDiffPair<RuleCommandDefinition> commandDefinitionDiff) {
    try {
      // A one-element array, since this section takes only the diff pair.
      _widget().setVariables(false, new Object[] { commandDefinitionDiff });
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void refreshVariables(RuleMatchableDiffPair<RuleCommandDefinition> commandDefinitionDiff) {
    try {
      _widget().setVariables(true, new Object[] { commandDefinitionDiff });
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // SectionBase.__widgetOf is not accessible directly, so it is called reflectively
  private SectionWidget _widget() throws Exception {
    // Read with a null target because the field is static.
    Object sectionWidgetClass = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    // The call is static as well; it receives this scope, this class and the field's value.
    return (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", new Class[] { ScopeBase.class, Class.class, Class.class }, null, new Object[] { this, RuleComparisonCommandSequenceInputSet.class, sectionWidgetClass });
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
