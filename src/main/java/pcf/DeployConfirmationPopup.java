/*
 * Opens a confirmation popup location for a RuleDeploymentPageHelper of Rule. Both static methods
 * build the Destination through LocationBase.__newDestinationForLocation from this class and the
 * helper in a one-element array. push additionally pushes that Destination and returns the
 * Location produced.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;

import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class DeployConfirmationPopup extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (RuleDeploymentPageHelper<Rule> pageHelper) {
    // The array is a raw RuleDeploymentPageHelper array, so the Rule type argument of pageHelper
    // is not kept in it.
    return __newDestinationForLocation( DeployConfirmationPopup.class, new RuleDeploymentPageHelper[] {pageHelper}, 0 );
  }

  public static Location push (RuleDeploymentPageHelper<Rule> pageHelper) {
    return __newDestinationForLocation( DeployConfirmationPopup.class, new RuleDeploymentPageHelper[] {pageHelper}, 0 ).push();
  }

  /**
   * Reports the Gosu type of this instance as resolved at run time.
   */
  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
