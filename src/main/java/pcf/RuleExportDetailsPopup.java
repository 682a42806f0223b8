/*
 * Builds and opens a navigation target for this popup from a navigation support object and an
 * export task. createDestination only builds it, and push builds and pushes it. Both put the two
 * arguments in an Object array in the same order.
 */
package pcf;

public class RuleExportDetailsPopup extends com.guidewire.pl.web.codegen.LocationBase implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }
  
  public static pcf.api.Destination createDestination(gw.bizrules.pcf.BizRulesPageNavigationSupport navigationSupport, entity.RuleExportTask exportTask) {
    // The array order is navigationSupport, then exportTask. The trailing 0 is passed unchanged.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportDetailsPopup.class, new java.lang.Object[]{
      navigationSupport, exportTask}, 0);
  }
  
  public static pcf.api.Location push(gw.bizrules.pcf.BizRulesPageNavigationSupport navigationSupport, entity.RuleExportTask exportTask) {
    // Repeats the destination construction from createDestination rather than calling it, then
    // returns the pushed Location.
    return com.guidewire.pl.web.codegen.LocationBase.__newDestinationForLocation(RuleExportDetailsPopup.class, new java.lang.Object[]{
      navigationSupport, exportTask}, 0).push();
  }
  
  public gw.lang.reflect.IType getIntrinsicType() { return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this); }
}
