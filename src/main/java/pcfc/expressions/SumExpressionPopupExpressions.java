/*
 * Supplies the expressions for a popup that edits a sum expression with two text fields, one for
 * the iterable and one for the numeric transform. Each field is backed by a text fragment holder
 * reached through the shared "fragHolder" variable. A field's value, root, input and output
 * conversion, autocomplete and setter all go through its holder, and each field has an error input
 * set fed by the matching validate call. On enter and on refresh, fragHolder and the
 * "initializedController" variable are passed into the nested toolbar, condition and builder
 * sections, and the popup's cancel and commit hooks notify fragHolder. getCurrentLocation narrows
 * the base location to the popup type so the holder can build a nested controller against it.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.bizrules.pcf.SumExpressionFragmentHolder;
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
import pcf.SumExpressionPopup;
import pcf.ValidationPopupErrorsInputSet;
import pcf.api.Location;

public class SumExpressionPopupExpressions implements IGosuClassObject {
  static {
    // Initializes the runtime bootstrap when the class is first loaded.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * All expression methods read the popup's variables through the scope base class set up by the
   * constructors.
   */
  public static class SumExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    // Reads the "fragHolder" variable, coercing it when it is not already a SumExpressionFragmentHolder
    public SumExpressionFragmentHolder getfragHolder () {
      // This is variable slot 0. A null value or an existing holder is cast straight through, and
      // other types are coerced.
      Object variableValue = getVariableValue("fragHolder", 0);
      return !(variableValue instanceof SumExpressionFragmentHolder) && variableValue != null
          ? (SumExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.SumExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (SumExpressionFragmentHolder) variableValue;
    }
    
    public void setfragHolder (SumExpressionFragmentHolder value) {
      // Writes the slot that getfragHolder reads.
      setVariableValue("fragHolder", 0, value);
    }
    
    public ConditionBuilderController getinitializedController () {
      // Uses the same lookup and coercion as getfragHolder, for the controller that is handed to
      // the builder panel set.
      Object variableValue = getVariableValue("initializedController", 0);
      return !(variableValue instanceof ConditionBuilderController) && variableValue != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
              RuntimeCoercer.instance())
          : (ConditionBuilderController) variableValue;
    }
    
    public void setinitializedController (ConditionBuilderController value) {
      setVariableValue("initializedController", 0, value);
    }
    
    public  SumExpressionPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected  SumExpressionPopupExpressionsImpl(Object widget, int depth) {
      super(widget, depth);
    }
    
    public static int __constructorIndex (gw.bizrules.pcf.SumExpressionFragmentHolder fragHolder  ) {
      // Returns 0 for any argument, including null.
      return 0;
    }
    
    public static java.lang.Object title_38 (SumExpressionFragmentHolder fragHolder) {
      // Reads the title from the holder passed in rather than from the stored variable, and a null
      // holder gives no title.
      return fragHolder != null ? fragHolder.getPopupTitle() : null;
    }
    
    public java.lang.Object label_1 () {
      // The button reads Update when the location has its own bundle and OK otherwise.
      return gw.api.util.LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.Update") : DisplayKey.get("Button.OK");
    }
    
    public java.lang.Object inputConversion_16 (java.lang.String VALUE) {
      // Typed text goes to the numeric transform holder for conversion, and outputConversion_17
      // produces the text shown back.
      return getfragHolder().getNumericTransformHolder().inputConversion(VALUE);
    }
    
    public java.lang.Object inputConversion_6 (java.lang.String VALUE) {
      return getfragHolder().getIterableHolder().inputConversion(VALUE);
    }
    
    public java.lang.String label_30 () {
      return getfragHolder() != null ? getfragHolder().getIterableElementTypeDescription() : null;
    }
    
    public java.lang.String label_5 () {
      return getfragHolder() != null ? getfragHolder().getPopupDescriptionText() : null;
    }
    
    public java.lang.String outputConversion_17 (entity.ExpressionFragment VALUE) {
      // The VALUE argument is ignored because the text comes from the holder's own state.
      return getfragHolder().getNumericTransformHolder().outputConversion();
    }
    
    public java.lang.String outputConversion_7 (entity.ExpressionFragment VALUE) {
      return getfragHolder().getIterableHolder().outputConversion();
    }
    
    public entity.ExpressionFragment value_18 () {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericTransformHolder = holder != null ? holder.getNumericTransformHolder() : null;
      // A null holder or a null numeric holder gives a null value.
      return numericTransformHolder != null ? numericTransformHolder.getFragmentProp() : null;
    }
    
    public java.lang.String value_27 () {
      // Always null.
      return null;
    }
    
    public entity.ExpressionFragment value_8 () {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      return iterableHolder != null ? iterableHolder.getFragmentProp() : null;
    }
    
    public java.lang.Boolean visible_26 () {
      String[] errors = getfragHolder().validateNumericTransform();
      // Visible only when validation returns a non-null empty array. For example, an empty array
      // gives true, an array with one error gives false, and null gives false.
      return errors == null ? false : CoreArrayEnhancement.isIsEmpty(errors);
    }
    
    public java.lang.Boolean visible_33 () {
      SumExpressionFragmentHolder holder = getfragHolder();
      // A null holder counts as not disabled, so the section stays visible.
      return !(holder == null ? false : holder.isConditionDisabled());
    }
    
    public java.lang.Boolean visible_4 () {
      // Shown only when there is description text, the same text that label_5 returns.
      return (getfragHolder() != null ? getfragHolder().getPopupDescriptionText() : null) != null;
    }
    
    public java.lang.Boolean available_15 () {
      String[] errors = getfragHolder().validateIterable();
      // The iterable field is enabled only when validateIterable returns an empty, non-null array,
      // the same call that feeds its error list.
      return errors == null ? false : CoreArrayEnhancement.isIsEmpty(errors);
    }
    
    public AutocompleteHandler autoComplete_11 () {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      // Autocomplete for each field comes from that field's own holder, with null when either
      // holder is missing.
      return iterableHolder != null ? iterableHolder.getAutocompleteHandler() : null;
    }
    
    public AutocompleteHandler autoComplete_21 () {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericTransformHolder = holder != null ? holder.getNumericTransformHolder() : null;
      return numericTransformHolder != null ? numericTransformHolder.getAutocompleteHandler() : null;
    }
    
    public void afterCancel_36 () {
      // The popup's cancel and commit hooks hand off to the holder, and the TopLocation argument
      // is not used.
      getfragHolder().onCancel();
    }
    
    public void afterCommit_37 (Location TopLocation) {
      getfragHolder().onCommit();
    }
    
    public void toolbarButtonSet_onEnter_2 (pcf.ConditionValidationToolbarButtonSet def) {
      // The same holder is passed on enter and on refresh, so the toolbar keeps working on the
      // popup's fragment.
      def.onEnter(getfragHolder());
    }
    
    public void toolbarButtonSet_refreshVariables_3 (pcf.ConditionValidationToolbarButtonSet def) {
      def.refreshVariables(getfragHolder());
    }
    
    public void def_onEnter_13 (pcf.ValidationPopupErrorsInputSet def) {
      // The iterable error list uses the same validateIterable result that drives available_15,
      // and false is passed as the second argument each time.
      def.onEnter(getfragHolder().validateIterable(), false);
    }
    
    public void def_onEnter_24 (pcf.ValidationPopupErrorsInputSet def) {
      // The numeric transform error list mirrors visible_26, using validateNumericTransform.
      def.onEnter(getfragHolder().validateNumericTransform(), false);
    }
    
    public void def_onEnter_31 (pcf.ConditionEnabledDV def) {
      // The condition section relies on fragHolder also being a
      // FilteredIterableExpressionFragmentHolder.
      def.onEnter((FilteredIterableExpressionFragmentHolder)getfragHolder());
    }
    
    public void def_onEnter_34 (pcf.ConditionBuilderPanelSet def) {
      // The builder panel receives the controller variable, not fragHolder.
      def.onEnter(getinitializedController());
    }
    
    public void def_refreshVariables_14 (pcf.ValidationPopupErrorsInputSet def) {
      def.refreshVariables(getfragHolder().validateIterable(), false);
    }
    
    public void def_refreshVariables_25 (pcf.ValidationPopupErrorsInputSet def) {
      def.refreshVariables(getfragHolder().validateNumericTransform(), false);
    }
    
    public void def_refreshVariables_32 (pcf.ConditionEnabledDV def) {
      def.refreshVariables((FilteredIterableExpressionFragmentHolder)getfragHolder());
    }
    
    public void def_refreshVariables_35 (pcf.ConditionBuilderPanelSet def) {
      def.refreshVariables(getinitializedController());
    }
    
    public java.lang.Object valueRoot_10 () {
      // The iterable field binds to this root, and value_8, defaultSetter_9 and autoComplete_11
      // read through the same holder.
      return getfragHolder() != null ? getfragHolder().getIterableHolder() : null;
    }
    
    public java.lang.Object valueRoot_20 () {
      // The numeric transform field binds to this root, paired with value_18 and defaultSetter_19.
      return getfragHolder() != null ? getfragHolder().getNumericTransformHolder() : null;
    }
    
    public void defaultSetter_19 (java.lang.Object __VALUE_TO_SET) {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericTransformHolder = holder != null ? holder.getNumericTransformHolder() : null;
      // The incoming value is coerced to an ExpressionFragment before it is stored on the numeric
      // transform holder.
      numericTransformHolder.setFragmentProp(toExpressionFragment(__VALUE_TO_SET));
    }
    
    public void defaultSetter_9 (java.lang.Object __VALUE_TO_SET) {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      // Same steps as defaultSetter_19, for the iterable holder.
      iterableHolder.setFragmentProp(toExpressionFragment(__VALUE_TO_SET));
    }
    
    // Coerces a value to an ExpressionFragment when it is not already one
    private static ExpressionFragment toExpressionFragment (java.lang.Object value) {
      // Null stays null and an existing fragment is returned as is, so only other types are
      // coerced.
      return !(value instanceof ExpressionFragment) && value != null
          ? (ExpressionFragment) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance())
          : (ExpressionFragment) value;
    }
    
    public gw.bizrules.pcf.ConditionBuilderController initialValue_0 () {
      // The holder builds the nested controller against this popup, which is why
      // getCurrentLocation is narrowed to SumExpressionPopup.
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }
    
    @Override
    public SumExpressionPopup getCurrentLocation () {
      Location location = super.getCurrentLocation();
      // A null location or one that is already the popup type is cast directly, and any other type
      // is coerced.
      return !(location instanceof SumExpressionPopup) && location != null
          ? (SumExpressionPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.SumExpressionPopup", "_default_"), RuntimeCoercer.instance())
          : (SumExpressionPopup) location;
    }
    
    public IType getIntrinsicType() {
      // Returns the runtime type-system type for this instance.
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
