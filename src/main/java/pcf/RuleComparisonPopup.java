/*
 * Page class of a popup that compares the existing and imported versions of one rule import entry,
 * taking the entry, a page helper and navigation support as location variables. Its comparison
 * controller is built lazily from the entry's two versions on the first getController call and
 * then kept in a field, so every later call on the same page instance returns that one controller.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleImportTaskEntry;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The popup comparing an import entry's existing and importing versions, with the toolbar that
 * resolves the entry's conflict.
 */
public class RuleComparisonPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  /**
   * Null until getController first runs, then holds this page's comparison.
   */
  private RuleVersionComparisonController controller;

  public static Destination createDestination (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper, BizRulesPageNavigationSupport navSupport) {
    return LocationBase.__newDestinationForLocation( RuleComparisonPopup.class, new Object [] { entry, pageHelper, navSupport} , 0 );
  }

  public static Location push (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper, BizRulesPageNavigationSupport navSupport) {
    return LocationBase.__newDestinationForLocation( RuleComparisonPopup.class, new Object [] { entry, pageHelper, navSupport} , 0 ).push();
  }

  /** The page's comparison of the entry's existing version with its importing version, made once. */
  public RuleVersionComparisonController getController() {
    // Because the controller is cached, replacing the entry's versions after the first call does
    // not change the comparison it holds.
    if (controller == null) {
      RuleImportTaskEntry entry = (RuleImportTaskEntry) variables.get("entry");
      controller = new RuleVersionComparisonController(entry.getExistingVersion(), entry.getImportedVersion());
    }
    return controller;
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
