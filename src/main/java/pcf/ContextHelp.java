/*
 * Gives access to a location that takes no arguments. Each static method creates a fresh
 * Destination from an empty argument array. createDestination returns that Destination, while
 * drilldown, printPage and push each call the matching method on it and return the resulting
 * Location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class ContextHelp extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination () {
    // An empty array, not null, stands for the absent arguments; the three methods below build the
    // same Destination.
    return __newDestinationForLocation( ContextHelp.class, new Object[0], 0 );
  }

  public static Location drilldown () {
    return __newDestinationForLocation( ContextHelp.class, new Object[0], 0 ).drilldown();
  }

  public static Location printPage () {
    return __newDestinationForLocation( ContextHelp.class, new Object[0], 0 ).printPage();
  }

  public static Location push () {
    return __newDestinationForLocation( ContextHelp.class, new Object[0], 0 ).push();
  }

  /**
   * Reports the Gosu type of this instance as resolved at run time.
   */
  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
