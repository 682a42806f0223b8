/*
 * Backs a panel that lists, edits, adds and removes rule variables. The outer scope at depth 0
 * holds the required controller, which supplies the variable holders sorted by order number,
 * creates and removes holders, and reports which lines start checked. Each row scope at depth 1
 * gets its RuleVariableHolder as the iterated value and binds name and description editors, a type
 * display, two fragment cells and error alerts to it. Each of the three change handlers reruns
 * validate on that holder. Two depth-2 scopes each turn one iterated validation message into text.
 * The empty-state part and the list follow complementary visibility rules, so exactly one is
 * shown.
 */
package pcfc.expressions;

import entity.RuleVariable;

import gw.api.web.ScopeBaseClass;
import gw.api.web.color.GWColor;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleVariableController;
import gw.bizrules.pcf.RuleVariableHolder;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.VariableExpressionFragCell_formula;
import pcf.VariableExpressionFragCell_nested;
import pcf.api.Location;

public class RuleVariablesPanelSetExpressions implements IGosuClassObject
{  
  static
  {
      Bootstrap.init();
  }
  
  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
  public RuleVariablesPanelSetExpressions () { super(); }

  /**
   * Subclassing the row scope lets this message scope reach the row's holder through the inherited
   * getter while reading its own message at depth 2.
   */
  public static class IteratorEntry2ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public IteratorEntry2ExpressionsImpl (Object root)
    { 
      super(root, 2);
    }
  
    protected IteratorEntry2ExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public String value_25 ()  {
      // The shown text is the current message itself, with no formatting added.
      return geterror();
    }
  
    public String geterror() {
      // A non-String message is turned into text by the coercion manager; a String is cast and
      // null stays null.
      Object value = getIteratedValue(2);
      return !(value instanceof String) && value != null
          ? CommonServices.getCoercionManager().makeStringFrom(value) : (String) value;
    }
  }
  /**
   * Mirrors the scope above for a second message list; the two classes differ only in which value
   * method the page uses.
   */
  public static class IteratorEntry3ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public IteratorEntry3ExpressionsImpl (Object root)
    { 
      super(root, 2);
    }
  
    protected IteratorEntry3ExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public String value_32 ()  {
      return geterror();
    }
  
    public String geterror() {
      Object value = getIteratedValue(2);
      return !(value instanceof String) && value != null
          ? CommonServices.getCoercionManager().makeStringFrom(value) : (String) value;
    }
  }
  /**
   * One instance handles a single variable row; the holder read at depth 1 is the source for every
   * binding below.
   */
  public static class IteratorEntryExpressionsImpl extends RuleVariablesPanelSetExpressionsImpl implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public IteratorEntryExpressionsImpl (Object root)
    { 
      super(root, 1);
    }
  
    protected IteratorEntryExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public Boolean checkBoxVisible_36 ()  {
      Location currentLocation = getCurrentLocation();
      // A null location counts as not editable, which hides the checkbox.
      return currentLocation == null ? false : currentLocation.isInEditMode();
    }
  
    public void def_onEnter_12 (VariableExpressionFragCell_formula def ) {
      // Both fragment cell kinds receive the same row holder on enter and on refresh, so the
      // formula and nested cells work on one shared state.
      def.onEnter(getruleVariableHolder());
    }
  
    public void def_onEnter_14 (VariableExpressionFragCell_nested def ) {
      def.onEnter(getruleVariableHolder());
    }
  
    public void def_refreshVariables_13 (VariableExpressionFragCell_formula def ) {
      def.refreshVariables(getruleVariableHolder());
    }
  
    public void def_refreshVariables_15 (VariableExpressionFragCell_nested def ) {
      def.refreshVariables(getruleVariableHolder());
    }
  
    public void defaultSetter_4 (Object __VALUE) {
      // Any null in the chain makes variable null, so this setter needs a bound holder with a
      // variable.
      RuleVariableHolder holder = getruleVariableHolder();
      RuleVariable variable = holder == null ? null : holder.getVariable();
      // An incoming non-String value is converted with the coercion manager before it becomes the
      // name; value_3 reads the same property back.
      variable.setName(!(__VALUE instanceof String) && __VALUE != null
          ? CommonServices.getCoercionManager().makeStringFrom(__VALUE) : (String) __VALUE);
    }
  
    public void defaultSetter_9 (Object __VALUE) {
      RuleVariableHolder holder = getruleVariableHolder();
      RuleVariable variable = holder == null ? null : holder.getVariable();
      variable.setDescription(!(__VALUE instanceof String) && __VALUE != null
          ? CommonServices.getCoercionManager().makeStringFrom(__VALUE) : (String) __VALUE);
    }
  
    public GWColor iconColor_23 ()  {
      return GWColor.THEME_ALERT_ERROR;
    }
  
    public String icon_22 ()  {
      return "alert";
    }
  
    public Object mode_16 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      // A missing holder or fragment holder yields a null mode rather than an exception.
      ExpressionFragmentHolder fragHolder = holder == null ? null : holder.getExpressionFragHolder();
      return fragHolder == null ? null : fragHolder.getPCFMode();
    }
  
    public void onChange_17 ()  {
      // Each change handler reruns validate on the same holder, so the valid flags and message
      // lists read below reflect the latest edit.
      getruleVariableHolder().validate();
    }
  
    public void onChange_2 ()  {
      getruleVariableHolder().validate();
    }
  
    public void onChange_7 ()  {
      getruleVariableHolder().validate();
    }
  
    public Object valueRoot_19 ()  {
      // One root is the holder and the other its variable, so bindings under each resolve their
      // paths against different objects.
      return getruleVariableHolder();
    }
  
    public Object valueRoot_5 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      return holder == null ? null : holder.getVariable();
    }
  
    public String value_18 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      return holder == null ? null : holder.getType();
    }
  
    public String[] value_27 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      // The holder supplies the name and expression message lists; a missing holder gives null
      // instead of an empty array.
      return holder == null ? null : holder.getRuleVariableNameValidations();
    }
  
    public String value_3 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      RuleVariable variable = holder == null ? null : holder.getVariable();
      return variable == null ? null : variable.getName();
    }
  
    public String[] value_34 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      return holder == null ? null : holder.getRuleVariableExpressionValidations();
    }
  
    public String value_8 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      RuleVariable variable = holder == null ? null : holder.getVariable();
      return variable == null ? null : variable.getDescription();
    }
  
    public Boolean visible_21 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      // A null holder counts as an invalid name, so the alert is shown; a holder with isNameValid
      // true hides it.
      return !(holder == null ? false : holder.isNameValid());
    }
  
    public Boolean visible_28 ()  {
      RuleVariableHolder holder = getruleVariableHolder();
      return !(holder == null ? false : holder.isExpressionValid());
    }
  
    public Boolean visible_35 ()  {
      // The holder's displayValidations check for the current location runs first, and a false
      // result hides the alert without looking at any errors.
      if (!getruleVariableHolder().displayValidations(getCurrentLocation())) {
        return false;
      }
      RuleVariableHolder holder = getruleVariableHolder();
      // The row's own errors are checked before its fragment holder's; either one having errors is
      // enough to show the alert.
      if (holder == null ? false : holder.getHasErrors()) {
        return true;
      }
      RuleVariableHolder lineHolder = getruleVariableHolder();
      ExpressionFragmentHolder fragHolder = lineHolder == null ? null : lineHolder.getExpressionFragHolder();
      return fragHolder == null ? false : fragHolder.getHasErrors();
    }
  
    public RuleVariableHolder getruleVariableHolder() {
      // Depth-2 subclasses also call this, and the fixed index 1 keeps them on the row's holder
      // rather than their own message.
      Object value = getIteratedValue(1);
      return !(value instanceof RuleVariableHolder) && value != null
          ? (RuleVariableHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVariableHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVariableHolder) value;
    }
  }
  public static class RuleVariablesPanelSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public RuleVariablesPanelSetExpressionsImpl (Object root)
    { 
      super(root, 0);
    }
  
    protected RuleVariablesPanelSetExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public Object sortBy_1 (RuleVariableHolder ruleVariableHolder) {
      // A missing holder or variable sorts with a null key, and its placement depends on the
      // list's sort handling.
      RuleVariable variable = ruleVariableHolder == null ? null : ruleVariableHolder.getVariable();
      return variable == null ? null : variable.getOrderNumber();
    }
  
    public Boolean startChecked_40 (RuleVariableHolder ruleVariableHolder) {
      // Start state, creation and removal all go through the controller, so the panel keeps no
      // list of its own.
      return getcontroller().isLineChecked(ruleVariableHolder);
    }
  
    public RuleVariableHolder toCreateAndAdd_37 ()  {
      return getcontroller().addRuleVariable();
    }
  
    public void toRemove_38 (RuleVariableHolder ruleVariableHolder) {
      getcontroller().removeRuleVariable(ruleVariableHolder);
    }
  
    public List<RuleVariableHolder> value_39 ()  {
      RuleVariableController controller = getcontroller();
      return controller == null ? null : controller.getRuleVariableHolders();
    }
  
    public Boolean visible_0 ()  {
      Location currentLocation = getCurrentLocation();
      // In edit mode the empty-state part stays hidden even with no variables, since the editable
      // list is shown instead.
      if (currentLocation == null ? false : currentLocation.isInEditMode()) {
        return false;
      }
      RuleVariableController controller = getcontroller();
      List holders = controller == null ? null : controller.getRuleVariableHolders();
      // Outside edit mode, zero holders shows this part; for example, an empty list gives size 0
      // and true.
      return holders.size() == 0;
    }
  
    public Boolean visible_41 ()  {
      Location currentLocation = getCurrentLocation();
      // This is the exact complement of visible_0: always shown while editing, otherwise shown
      // only when at least one holder exists.
      if (currentLocation == null ? false : currentLocation.isInEditMode()) {
        return true;
      }
      RuleVariableController controller = getcontroller();
      List holders = controller == null ? null : controller.getRuleVariableHolders();
      return holders.size() > 0;
    }
  
    public RuleVariableController getcontroller() {
      Object value = getRequireValue("controller", 0);
      return !(value instanceof RuleVariableController) && value != null
          ? (RuleVariableController) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVariableController", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVariableController) value;
    }
  
    public void setcontroller (RuleVariableController value) {
      setRequireValue("controller", 0, value);
    }
  }
}
