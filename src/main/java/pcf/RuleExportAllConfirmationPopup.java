/*
 * Builds and opens a navigation target for this popup from a single rule export page helper.
 * createDestination returns the Destination without opening it, and push builds the same
 * destination and pushes it straight away.
 */
package pcf;

public class RuleExportAllConfirmationPopup extends com.guidewire.pl.web.codegen.LocationBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public static pcf.api.Destination createDestination(gw.bizrules.pcf.RuleExportPageHelper helper) {
    // The helper goes in a one-element typed array, and 0 is passed as the final argument.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportAllConfirmationPopup.class, new gw.bizrules.pcf.RuleExportPageHelper[]{
      helper}, 0);
  }
  
  public static pcf.api.Location push(gw.bizrules.pcf.RuleExportPageHelper helper) {
    // Builds the destination itself instead of calling createDestination, so argument changes must
    // be repeated here; the result of push() is returned as the Location.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportAllConfirmationPopup.class, new gw.bizrules.pcf.RuleExportPageHelper[]{
      helper}, 0).push();
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
}
