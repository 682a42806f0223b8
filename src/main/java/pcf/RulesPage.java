/*
 * Page class of the rules list for one rule subtype; go navigates to it as a page.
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
 * The rules list page of one rule subtype.
 */
public class RulesPage extends LocationBase implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * The parameter is the typekey.Rule subtype key, not the entity.Rule imported above.
   */
  public static Destination createDestination (typekey.Rule ruleType) {
    return __newDestinationForLocation( RulesPage.class, new Object[] {ruleType}, 0 );
  }

  public static Location go (typekey.Rule ruleType) {
    return __newDestinationForLocation( RulesPage.class, new Object[] {ruleType}, 0 ).go();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
