/*
 * Builds or pushes a navigation target for this failure popup. The only argument, a reason string,
 * goes in a one-element String array.
 */
package pcf;

public class RuleExportImportFailurePopup extends com.guidewire.pl.web.codegen.LocationBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public static pcf.api.Destination createDestination(String reason) {
    // The destination is returned unopened; the caller decides when to use it.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportImportFailurePopup.class, new String[]{
      reason}, 0);
  }
  
  public static pcf.api.Location push(String reason) {
    // Builds the same destination as createDestination, then pushes it and returns the resulting
    // Location.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportImportFailurePopup.class, new String[]{
      reason}, 0).push();
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
}
