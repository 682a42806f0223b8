/*
 * Page location for copying a rule: both static methods build a destination from the source rule,
 * and go also navigates to it at once.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The page that creates a rule as a copy of another.
 */
public class CloneRulePage extends LocationBase implements IGosuClassObject {
  static {
    // Runs once when the class is initialized, before either static method can run.
    Bootstrap.init();
  }

  public static Destination createDestination (Rule rule) {
    return __newDestinationForLocation( CloneRulePage.class, new Object[] {rule}, 0 );
  }

  public static Location go (Rule rule) {
    return __newDestinationForLocation( CloneRulePage.class, new Object[] {rule}, 0 ).go();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
