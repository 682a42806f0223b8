/*
 * Opens a popup location for starting a rule import and passes a picked import task back.
 * createDestination and push both build a Destination from the navigation support object, and push
 * also pushes it at once. pickValueAndCommit finds the location's widget by reflection and hands
 * it the chosen task to record and commit.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class StartRuleImportPopup extends com.guidewire.pl.web.codegen.LocationBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static pcf.api.Destination createDestination(gw.bizrules.pcf.BizRulesPageNavigationSupport navigationSupport) {
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(pcf.StartRuleImportPopup.class, new gw.bizrules.pcf.BizRulesPageNavigationSupport[]{navigationSupport}, 0);
  }

  public static pcf.api.Location push(gw.bizrules.pcf.BizRulesPageNavigationSupport navigationSupport) {
    // Builds the same destination as createDestination, then pushes it and returns the resulting
    // Location.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(pcf.StartRuleImportPopup.class, new gw.bizrules.pcf.BizRulesPageNavigationSupport[]{navigationSupport}, 0).push();
  }

  public void pickValueAndCommit(entity.RuleImportTask value) {
    // The widget is found through LOCATION_WIDGET_CLASS rather than the section field and cast to
    // Location; failures are rethrown unwrapped.
    try {
      ((com.guidewire.pl.web.navigation.Location) gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.LocationBase.class, "__widgetOf", new java.lang.Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new java.lang.Object[]{this, pcf.StartRuleImportPopup.class, gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.LocationBase.class, "LOCATION_WIDGET_CLASS").get(null)})).setPickedValueAndCommitChanges(value);
    } catch (java.lang.Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without declaring it.
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow$(java.lang.Throwable thrown) throws T {
    throw (T) thrown;
  }
}
