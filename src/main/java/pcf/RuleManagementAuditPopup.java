package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleVersion;

import gw.bizrules.pcf.RuleManagementAuditController;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleManagementAuditPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (RuleManagementAuditController controller, RuleVersion initialVersion) {
    // The controller comes first and initialVersion second in the Object array, and push repeats
    // that order.
    return LocationBase.__newDestinationForLocation( RuleManagementAuditPopup.class, new Object [] { controller, initialVersion} , 0 );
  }

  public static Location push (RuleManagementAuditController controller, RuleVersion initialVersion) {
    return LocationBase.__newDestinationForLocation( RuleManagementAuditPopup.class, new Object [] { controller, initialVersion} , 0 ).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
