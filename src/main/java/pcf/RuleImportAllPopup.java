package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleImportTask;

import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleImportAllPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (RuleExportImportPageHelper pageHelper, RuleImportTask importTask) {
    // pageHelper and importTask go into the Object array in parameter order, and push uses the
    // same order.
    return LocationBase.__newDestinationForLocation( RuleImportAllPopup.class, new Object [] { pageHelper, importTask} , 0 );
  }

  public static Location push (RuleExportImportPageHelper pageHelper, RuleImportTask importTask) {
    return LocationBase.__newDestinationForLocation( RuleImportAllPopup.class, new Object [] { pageHelper, importTask} , 0 ).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
