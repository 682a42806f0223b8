/*
 * Page class of a popup that lists rules sharing a name, given navigation support and the list of
 * rules as its variables. createDestination only builds the destination; push also opens it over
 * the current location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The popup listing the rules that share a name.
 */
public class RulesWithSameNamePopup extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (BizRulesPageNavigationSupport navigationSupport, List<Rule> rules) {
    // The rules list goes into the variables array as it was passed in.
    return __newDestinationForLocation( RulesWithSameNamePopup.class, new Object[] {navigationSupport, rules}, 0 );
  }

  public static Location push (BizRulesPageNavigationSupport navigationSupport, List<Rule> rules) {
    return __newDestinationForLocation( RulesWithSameNamePopup.class, new Object[] {navigationSupport, rules}, 0 ).push();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
