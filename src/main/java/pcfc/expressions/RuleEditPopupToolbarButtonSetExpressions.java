/*
 * Provides the two actions of a rule edit popup toolbar, which scopes at depth 0: one commits the
 * current location and the other cancels it. Neither action reads a scope value, so both act only
 * on whatever location is current when called.
 */
package pcfc.expressions;

import manifold.internal.runtime.Bootstrap;

public class RuleEditPopupToolbarButtonSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {

  static {
    Bootstrap.init();
  }
  @Override
public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}
  public static class RuleEditPopupToolbarButtonSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public RuleEditPopupToolbarButtonSetExpressionsImpl (Object outer) {
      super (outer, 0);
    }

    protected RuleEditPopupToolbarButtonSetExpressionsImpl(Object outer, int scopeDepth) {
      super (outer, scopeDepth);
    }

    
  public void action_0() {
    getCurrentLocation().commit();
  }

   public void action_1() {
    getCurrentLocation().cancel();
  }

  public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}

  }


}
