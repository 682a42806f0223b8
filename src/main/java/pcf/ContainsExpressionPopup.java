/*
 * Opens a popup location that takes one ContainsExpressionFragmentHolder. Both static methods
 * build a Destination through LocationBase.__newDestinationForLocation from this class and a
 * one-element holder array. push then also pushes that Destination and returns the resulting
 * Location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.bizrules.pcf.ContainsExpressionFragmentHolder;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class ContainsExpressionPopup extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (ContainsExpressionFragmentHolder fragHolder) {
    return __newDestinationForLocation( ContainsExpressionPopup.class, new ContainsExpressionFragmentHolder[] {fragHolder}, 0 );
  }

  public static Location push (ContainsExpressionFragmentHolder fragHolder) {
    return __newDestinationForLocation( ContainsExpressionPopup.class, new ContainsExpressionFragmentHolder[] {fragHolder}, 0 ).push();
  }

  /**
   * Reports the Gosu type of this instance as resolved at run time.
   */
  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
