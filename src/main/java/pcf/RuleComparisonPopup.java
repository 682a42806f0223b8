package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleImportTaskEntry;

import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The popup comparing an import entry's existing and importing versions.
 */
public class RuleComparisonPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper) {
    return LocationBase.__newDestinationForLocation( RuleComparisonPopup.class, new Object [] { entry, pageHelper} , 0 );
  }

  public static Location push (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper) {
    return LocationBase.__newDestinationForLocation( RuleComparisonPopup.class, new Object [] { entry, pageHelper} , 0 ).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
