/*
 * Supplies the expressions behind a popup that edits a count expression fragment, all built around
 * the "fragHolder" scope variable. The holder gives the title, description, validation and
 * commit/cancel handling, and its nested iterable text holder backs the text box: value_8 reads
 * the fragment, outputConversion_7 renders it, inputConversion_6 parses typed text and
 * defaultSetter_9 writes the result back. initialValue_0 asks the holder for a controller tied to
 * the current location, and the stored "initializedController" variable is what the condition
 * builder panel set receives on enter and refresh. Methods that call getfragHolder() without a
 * null check need the holder set first.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.CountExpressionFragmentHolder;
import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.ConditionBuilderPanelSet;
import pcf.ConditionEnabledDV;
import pcf.ConditionValidationToolbarButtonSet;
import pcf.CountExpressionPopup;
import pcf.ValidationPopupErrorsInputSet;
import pcf.api.Location;

public class CountExpressionPopupExpressions implements IGosuClassObject
{
  public static class CountExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    /**
     * The holder argument does not affect the result, which is 0 for every input.
     */
    public static int __constructorIndex(CountExpressionFragmentHolder fragHolder)
    {
      return 0;
    }

    /**
     * The title to use for this popup
     */
    public static Object title_27(CountExpressionFragmentHolder fragHolder)
    {
      // Static and null-tolerant, so the title can be computed from the argument alone; a null
      // holder gives a null title.
      return fragHolder == null
             ? null
             : fragHolder.getPopupTitle();
    }

    /**
     * Called when the user cancels out of the popup
     */
    public void afterCancel_25()
    {
      // Dereferences the holder directly, so it must be set before the popup is cancelled.
      getfragHolder().onCancel();
    }

    /**
     * Called when the user commits the popup
     */
    public void afterCommit_26(Location TopLocation)
    {
      getfragHolder().onCommit();
    }

    /**
     * Gets the autocomplete handler to add to the iterable text box
     */
    public AutocompleteHandler autoComplete_11()
    {
      // Each step is null-checked: a missing holder or iterable holder yields no autocomplete
      // handler rather than an exception.
      TextExpressionFragmentHolder iterableHolder = getfragHolder() == null
                                       ? null
                                       : getfragHolder().getIterableHolder();
      return iterableHolder == null
             ? null
             : iterableHolder.getAutocompleteHandler();
    }

    public void def_onEnter_13(ValidationPopupErrorsInputSet def)
    {
      def.onEnter(getfragHolder().validateIterable(), false);
    }

    public void def_onEnter_20(ConditionEnabledDV def)
    {
      // The cast requires the count holder to also be a FilteredIterableExpressionFragmentHolder;
      // any other holder throws a ClassCastException.
      def.onEnter((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_onEnter_23(ConditionBuilderPanelSet def)
    {
      // Passes the stored scope variable, not a fresh call to initialValue_0, so the panel set
      // sees the controller kept in scope.
      def.onEnter(getinitializedController());
    }

    public void def_refreshVariables_14(ValidationPopupErrorsInputSet def)
    {
      // Re-runs validateIterable on each refresh, so the input set receives the current errors
      // rather than those from when it was entered.
      def.refreshVariables(getfragHolder().validateIterable(), false);
    }

    public void def_refreshVariables_21(ConditionEnabledDV def)
    {
      def.refreshVariables((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_refreshVariables_24(ConditionBuilderPanelSet def)
    {
      def.refreshVariables(getinitializedController());
    }

    /**
     * Sets the fragment property when the user types a new value
     */
    public void defaultSetter_9(Object __VALUE)
    {
      TextExpressionFragmentHolder iterableHolder = getfragHolder() == null
                                       ? null
                                       : getfragHolder().getIterableHolder();
      // Unlike value_8, this does not guard the iterable holder, so a null holder here throws. An
      // ExpressionFragment or null is cast directly; any other value is coerced to
      // ExpressionFragment first.
      iterableHolder.setFragmentProp(!(__VALUE instanceof ExpressionFragment) && __VALUE != null
                        ? (ExpressionFragment) TypeAsTransformer.coerceValue(__VALUE,
                            TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance())
                        : (ExpressionFragment) __VALUE);
    }

    /**
     * Initializes the associated controller
     */
    public ConditionBuilderController initialValue_0()
    {
      // The controller depends on the current location, so it is built from the scope's location
      // each time this runs.
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }

    /**
     * Converts user input as text to an object
     */
    public Object inputConversion_6(String value)
    {
      TextExpressionFragmentHolder iterableHolder = getfragHolder() == null
                                       ? null
                                       : getfragHolder().getIterableHolder();
      return iterableHolder.inputConversion(value);
    }

    /**
     * Used when displaying the update button
     */
    public Object label_1()
    {
      // Chooses between two display keys: a location with its own bundle shows "Button.Update",
      // otherwise "Button.OK".
      return LocationUtil.hasOwnBundle(getCurrentLocation())
             ? DisplayKey.get("Button.Update")
             : DisplayKey.get("Button.OK");
    }

    public String label_19()
    {
      return getfragHolder() == null
             ? null
             : getfragHolder().getIterableElementTypeDescription();
    }

    public String label_5()
    {
      return getfragHolder() == null
             ? null
             : getfragHolder().getPopupDescriptionText();
    }

    /**
     * Converts the fragment into a user displayable element
     */
    public String outputConversion_7(ExpressionFragment value)
    {
      TextExpressionFragmentHolder iterableHolder = getfragHolder() == null
                                       ? null
                                       : getfragHolder().getIterableHolder();
      // The value argument is ignored; the text comes from the iterable holder's own state, which
      // must not be null.
      return iterableHolder.outputConversion();
    }

    public void toolbarButtonSet_onEnter_2(ConditionValidationToolbarButtonSet def)
    {
      def.onEnter(getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3(ConditionValidationToolbarButtonSet def)
    {
      def.refreshVariables(getfragHolder());
    }

    /**
     * Returns the root for the value.
     */
    public Object valueRoot_10()
    {
      return getfragHolder() == null
             ? null
             : getfragHolder().getIterableHolder();
    }

    public String value_16()
    {
      // Always null, whatever the scope holds.
      return null;
    }

    public ExpressionFragment value_8()
    {
      TextExpressionFragmentHolder iterableHolder = getfragHolder() == null
                                       ? null
                                       : getfragHolder().getIterableHolder();
      return iterableHolder == null
             ? null
             : iterableHolder.getFragmentProp();
    }

    public Boolean visible_15()
    {
      String[] textErrors = getfragHolder().validateIterable();
      // Shown only when validateIterable returns a non-null empty array: null gives false, an
      // array with one error gives false, and a zero-length array gives true.
      return (textErrors == null)
             ? false
             : CoreArrayEnhancement.isIsEmpty(textErrors);
    }

    public Boolean visible_22()
    {
      // A null holder maps to false, and false == false is true, so the element stays visible when
      // there is no holder; with a holder it is visible only while the condition is not disabled.
      return (getfragHolder() == null
             ? false
             : getfragHolder().isConditionDisabled()) == false;
    }

    public Boolean visible_4()
    {
      // A null holder gives null text, so the description is hidden both when there is no holder
      // and when the holder has no description.
      return (getfragHolder() == null
             ? null
             : getfragHolder().getPopupDescriptionText()) != null;
    }

    @Override
    public CountExpressionPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // A CountExpressionPopup or null is cast directly; any other Location is coerced to that
      // page type first.
      return !(location instanceof CountExpressionPopup) && location != null
             ? (CountExpressionPopup) TypeAsTransformer.coerceValue(location,
                 TypeSystem.getByFullName("pcf.CountExpressionPopup", "_default_"), RuntimeCoercer.instance())
             : (CountExpressionPopup) location;
    }

    /**
     * The holder which specifies which associated fragment we're popping up about
     */
    public CountExpressionFragmentHolder getfragHolder() {
      Object value = getVariableValue( "fragHolder", 0);
      // Values already of the holder type, or null, skip coercion; anything else goes through the
      // runtime coercer.
      return !(value instanceof CountExpressionFragmentHolder) && value != null
             ? (CountExpressionFragmentHolder) TypeAsTransformer.coerceValue(value,
                 TypeSystem.getByFullName("gw.bizrules.pcf.CountExpressionFragmentHolder", "_default_"),
                 RuntimeCoercer.instance())
             : (CountExpressionFragmentHolder) value;
    }

    public void setfragHolder(CountExpressionFragmentHolder value) {
      setVariableValue( "fragHolder", 0, value );
    }

    public ConditionBuilderController getinitializedController() {
      Object value = getVariableValue( "initializedController", 0);
      // Same shortcut as getfragHolder: only non-null values of another type are coerced.
      return !(value instanceof ConditionBuilderController) && value != null
             ? (ConditionBuilderController) TypeAsTransformer.coerceValue(value,
                 TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
                 RuntimeCoercer.instance())
             : (ConditionBuilderController) value;
    }

    public void setinitializedController(ConditionBuilderController value) {
      setVariableValue( "initializedController", 0, value );
    }

    public CountExpressionPopupExpressionsImpl(Object widget)
    {
      super( widget, 0);
    }

    protected CountExpressionPopupExpressionsImpl(Object widget, int scopeDepth)
    {
      super( widget, scopeDepth);
    }

    static {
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
