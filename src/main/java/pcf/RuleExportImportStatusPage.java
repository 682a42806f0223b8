/*
 * Page class of the export and import status page, whose only variable is a navigation support
 * object. createDestination builds the destination, and go builds it and navigates to it as a page
 * rather than pushing it as a popup.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The page with the export and import tasks (its screen is RuleExportImportStatusScreen).
 */
public class RuleExportImportStatusPage extends LocationBase implements IGosuClassObject {
  static {
    // Runs the runtime bootstrap when the class is initialised, before either static method's body
    // executes.
    Bootstrap.init();
  }

  public static Destination createDestination (BizRulesPageNavigationSupport navigationSupport) {
    return __newDestinationForLocation( RuleExportImportStatusPage.class, new Object[] {navigationSupport}, 0 );
  }

  public static Location go (BizRulesPageNavigationSupport navigationSupport) {
    return __newDestinationForLocation( RuleExportImportStatusPage.class, new Object[] {navigationSupport}, 0 ).go();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
