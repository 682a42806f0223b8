/*
 * Backs a context-help page scope: it supplies the web controller's base URL as the initial value
 * of the "baseURL" scope variable, reads and writes that variable at depth 0, and narrows the
 * scope's current location to the ContextHelp page type. Values of the wrong type on the way out
 * are converted rather than failing a cast.
 */
package pcfc.expressions;

import com.guidewire.pl.system.dependency.PLDependencies;
import com.guidewire.pl.web.controller.WebController;

import gw.api.web.ScopeBaseClass;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.ContextHelp;
import pcf.api.Location;

public class ContextHelpExpressions implements IGosuClassObject
{
  public static class ContextHelpExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    public static int __constructorIndex()
    {
      return 0;
    }

    public String initialValue_0()
    {
      WebController webController = PLDependencies.getWebController();
      // With no web controller available the initial value is null instead of a failed call.
      return webController == null
             ? null
             : webController.getBaseURL();
    }

    @Override
    public ContextHelp getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // A ContextHelp or null is cast straight through; any other Location goes through the type
      // system's runtime coercer before the cast.
      return !(location instanceof ContextHelp) && location != null
             ? (ContextHelp) TypeAsTransformer.coerceValue(location,
                 TypeSystem.getByFullName("pcf.ContextHelp", "_default_"), RuntimeCoercer.instance())
             : (ContextHelp) location;
    }

    public String getbaseURL() {
      Object value = getVariableValue( "baseURL", 0);
      // Any non-null value that is not already a String is turned into text by the coercion
      // manager, so callers never see a ClassCastException here.
      return !(value instanceof String) && value != null
             ? CommonServices.getCoercionManager().makeStringFrom(value)
             : (String) value;
    }

    public void setbaseURL(String value) {
      setVariableValue( "baseURL", 0, value );
    }

    public ContextHelpExpressionsImpl(Object widget)
    {
      super( widget, 0);
    }

    protected ContextHelpExpressionsImpl(Object widget, int scopeDepth)
    {
      super( widget, scopeDepth);
    }

    static {
      // Runs once when the nested class loads, before any instance exists.
      Bootstrap.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType( this );
    }
  }

  public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType( this );
    }

  static {
    Bootstrap.init();
  }
}
