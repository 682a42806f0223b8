/*
 * Opens a popup location that takes one CountExpressionFragmentHolder. createDestination builds
 * the Destination with LocationBase.__newDestinationForLocation, using this class and the holder
 * wrapped in a one-element array. push builds the same Destination, pushes it and returns the
 * resulting Location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.bizrules.pcf.CountExpressionFragmentHolder;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class CountExpressionPopup extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (CountExpressionFragmentHolder fragHolder) {
    return __newDestinationForLocation( CountExpressionPopup.class, new CountExpressionFragmentHolder[] {fragHolder}, 0 );
  }

  public static Location push (CountExpressionFragmentHolder fragHolder) {
    return __newDestinationForLocation( CountExpressionPopup.class, new CountExpressionFragmentHolder[] {fragHolder}, 0 ).push();
  }

  /**
   * Reports the Gosu type of this instance as resolved at run time.
   */
  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
