/*
 * Page class of a popup that shows one rule version's details, with a flag that chooses whether it
 * opens in edit mode. push builds the destination and pushes it over the current location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleVersion;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

/**
 * The popup with the details of one rule version.
 */
public class RuleVersionDetailsPopup extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static Destination createDestination (RuleVersion ruleVersion, boolean startInEditMode) {
    // The boolean is boxed into the variables array next to the version, in the same order that
    // push uses.
    return __newDestinationForLocation( RuleVersionDetailsPopup.class, new Object[] {ruleVersion, startInEditMode}, 0 );
  }

  public static Location push (RuleVersion ruleVersion, boolean startInEditMode) {
    return __newDestinationForLocation( RuleVersionDetailsPopup.class, new Object[] {ruleVersion, startInEditMode}, 0 ).push();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
