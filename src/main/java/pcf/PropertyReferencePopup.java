/*
 * Opens a popup location for one property reference fragment holder. createDestination wraps the
 * holder in a one-element array that serves as the location's argument list and asks LocationBase
 * for a destination. push builds that same destination and pushes it, returning the Location it
 * yields.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class PropertyReferencePopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination(PropertyReferenceExpressionFragmentHolder fragment) {
    Class locationClass = PropertyReferencePopup.class;
    // The array is typed to the holder class rather than to Object, but it still carries exactly
    // one argument, in position zero.
    PropertyReferenceExpressionFragmentHolder[] holders = new PropertyReferenceExpressionFragmentHolder[1];
    holders[0] = fragment;
    return LocationBase.__newDestinationForLocation(locationClass, holders, 0);
  }

  public static Location push(PropertyReferenceExpressionFragmentHolder fragment) {
    Class locationClass = PropertyReferencePopup.class;
    PropertyReferenceExpressionFragmentHolder[] holders = new PropertyReferenceExpressionFragmentHolder[1];
    holders[0] = fragment;
    // Unlike createDestination, this method pushes right away, so the caller gets a Location
    // rather than a Destination.
    return LocationBase.__newDestinationForLocation(locationClass, holders, 0).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}
