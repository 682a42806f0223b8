package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleImportTask;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleImportDetailsPopup extends LocationBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (BizRulesPageNavigationSupport navigationSupport, RuleImportTask importTask, boolean completed) {
    // completed is autoboxed to a Boolean so it fits the Object array, which keeps the parameter
    // order: support, task, flag.
    return LocationBase.__newDestinationForLocation( RuleImportDetailsPopup.class, new Object [] { navigationSupport, importTask, completed} , 0 );
  }

  public static Location push (BizRulesPageNavigationSupport navigationSupport, RuleImportTask importTask, boolean completed) {
    return LocationBase.__newDestinationForLocation( RuleImportDetailsPopup.class, new Object [] { navigationSupport, importTask, completed} , 0 ).push();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
