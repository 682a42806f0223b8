/*
 * Opens a popup location over a sum expression fragment holder. createDestination only builds the
 * destination, while push builds the same one, pushes it and returns the Location.
 */
package pcf;

import manifold.internal.runtime.Bootstrap;

public class SumExpressionPopup extends com.guidewire.pl.web.codegen.LocationBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static pcf.api.Destination createDestination(gw.bizrules.pcf.SumExpressionFragmentHolder fragHolder) {
    // The holder is the sole location argument, wrapped in a one-element array.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(pcf.SumExpressionPopup.class, new gw.bizrules.pcf.SumExpressionFragmentHolder[]{fragHolder}, 0);
  }

  public static pcf.api.Location push(gw.bizrules.pcf.SumExpressionFragmentHolder fragHolder) {
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(pcf.SumExpressionPopup.class, new gw.bizrules.pcf.SumExpressionFragmentHolder[]{fragHolder}, 0).push();
  }

  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
}
