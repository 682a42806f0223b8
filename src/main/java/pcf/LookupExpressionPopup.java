/*
 * Opens a popup location for a lookup expression fragment holder together with a rule entity.
 * createDestination packs the holder and the rule, in that order, into the argument array for
 * LocationBase.__newDestinationForLocation. push builds the same destination and pushes it at
 * once, returning the resulting Location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;

import gw.bizrules.pcf.LookupExpressionFragmentHolder;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class LookupExpressionPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination(LookupExpressionFragmentHolder fragHolder, Rule rule) {
    Class locationClass = LookupExpressionPopup.class;
    Object[] args = new Object[2];
    args[0] = fragHolder;
    args[1] = rule;
    // The destination is returned without being pushed, so the caller decides whether to navigate
    // to it.
    return LocationBase.__newDestinationForLocation(locationClass, args, 0);
  }

  public static Location push(LookupExpressionFragmentHolder fragHolder, Rule rule) {
    Class locationClass = LookupExpressionPopup.class;
    Object[] args = new Object[2];
    args[0] = fragHolder;
    args[1] = rule;
    return LocationBase.__newDestinationForLocation(locationClass, args, 0).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}
