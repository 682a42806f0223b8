/*
 * Supplies the expressions behind a popup that edits a property reference expression fragment.
 * Every instance expression works through one holder kept as the scope variable "fragment" at
 * depth 0 and read by getfragment. Value, setter, autocomplete, conversion and validation
 * expressions all delegate to that holder, so it must be in scope before they run. The title is
 * the exception: it is computed statically from a holder passed in.
 */
package pcfc.expressions;

import entity.PropertyReferenceExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.PropertyReferencePopup;
import pcf.ValidationPopupErrorsInputSet;
import pcf.api.Location;

public class PropertyReferencePopupExpressions implements IGosuClassObject
{
  static
  {
    // Runs once when the class loads, so the manifold runtime is ready before any expression here
    // is evaluated.
    Bootstrap.init();
  }

  public IType getIntrinsicType()
  {
    // Asks the Gosu runtime for this object's type, which is what IGosuClassObject callers receive
    // instead of the Java class.
    return GosuRuntimeMethods.getType(this);
  }

  public static class PropertyReferencePopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public PropertyReferencePopupExpressionsImpl (Object __inputElement)
    {
      // The public constructor fixes the scope depth at 0, the depth at which getfragment and
      // setfragment read and write the variable.
      super(__inputElement, 0);
    }

    protected PropertyReferencePopupExpressionsImpl (Object __inputElement, int scopeDepth)
    {
      super(__inputElement, scopeDepth);
    }

    public static int __constructorIndex( PropertyReferenceExpressionFragmentHolder fragment )
    {
      // Returns 0 for any holder, including null, so the same constructor variant is chosen
      // whatever is passed.
      return 0;
    }


    public static Object title_10( PropertyReferenceExpressionFragmentHolder fragment )
    {    
      // A null holder gives a null title rather than an exception.
      return fragment == null ? null : fragment.getPopupTitle();
    }
    

    public AutocompleteHandler autoComplete_6()
    {
      PropertyReferenceExpressionFragmentHolder fragmentHolder = getfragment();
      
      return fragmentHolder == null ? null : fragmentHolder.getAutocompleteHandler();
    }

    public void def_onEnter_8( ValidationPopupErrorsInputSet def )
    {
      // Validation messages from the holder are handed to the errors input set; the holder is used
      // without a null check, so the fragment variable must be set. The false flag is passed on
      // unchanged.
      def.onEnter( getfragment().validate(), false );
    }
    

    public void def_refreshVariables_9( ValidationPopupErrorsInputSet def )
    {
      // Uses the same arguments as def_onEnter_8, so a refresh shows the same messages as entering
      // the popup.
      def.refreshVariables( getfragment().validate(), false );
    }
    

    public void defaultSetter_4( Object __VALUE_TO_SET )
    {
      PropertyReferenceExpressionFragmentHolder fragmentHolder = getfragment();
      Object value = __VALUE_TO_SET;
      // A value that is not already a fragment is coerced to the
      // entity.PropertyReferenceExpressionFragment type; a real fragment or null is cast directly,
      // so null reaches setFragment as null.
      fragmentHolder.setFragment( !(value instanceof PropertyReferenceExpressionFragment) && value != null
          ? (PropertyReferenceExpressionFragment) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.PropertyReferenceExpressionFragment", "_default_"),
              RuntimeCoercer.instance())
          : (PropertyReferenceExpressionFragment) value );
    }
    

    public Object inputConversion_1( String value )
    {
      // Parsing of typed text is left entirely to the holder.
      return getfragment().inputConversion( value );
    }
    

    public Object label_0()
    {
      // For example, when the current popup has its own bundle the button shows Button.Update;
      // otherwise it shows Button.OK.
      return LocationUtil.hasOwnBundle( getCurrentLocation() ) ? DisplayKey.get("Button.Update") : DisplayKey.get("Button.OK");
    }
    

    public String outputConversion_2( PropertyReferenceExpressionFragment value )
    {
      // The value argument is not read; the displayed text comes from the holder's current state.
      return getfragment().outputConversion();
    }
    

    public Object valueRoot_5()
    {
      return getfragment();
    }
    

    public PropertyReferenceExpressionFragment value_3()
    {
      PropertyReferenceExpressionFragmentHolder fragmentHolder = getfragment();
      
      // The holder's fragment is cast to the entity type; with no holder the value is null.
      return fragmentHolder == null ? null : (PropertyReferenceExpressionFragment) fragmentHolder.getFragment();
    }
    

    /**
     * Locates the PropertyReferencePopup page.
     *
     * @return The PropertyReferencePopup page.
     */
    @Override
    public PropertyReferencePopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // Same coercion pattern as getfragment: only a non-null location of another type is coerced
      // to the popup type.
      return !(location instanceof PropertyReferencePopup) && location != null
          ? (PropertyReferencePopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.PropertyReferencePopup", "_default_"), RuntimeCoercer.instance())
          : (PropertyReferencePopup) location;
    }
    
    public PropertyReferenceExpressionFragmentHolder getfragment()
    {
      // Reads the "fragment" variable at depth 0; a non-null value of another type is coerced to
      // the holder type, and null stays null.
      Object variableValue = getVariableValue("fragment", 0);
      return !(variableValue instanceof PropertyReferenceExpressionFragmentHolder) && variableValue != null
          ? (PropertyReferenceExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (PropertyReferenceExpressionFragmentHolder) variableValue;
    }

    
    public void setfragment( PropertyReferenceExpressionFragmentHolder value )
    {
      // Writes the same name and depth that getfragment reads, so every expression sees the new
      // holder.
      setVariableValue("fragment", 0, value);
    }
    

    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  

}
