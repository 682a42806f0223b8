/*
 * Supplies the values and actions a condition-builder panel evaluates, each one reading or driving
 * the ConditionBuilderController that getcontroller fetches from the scope's required "controller"
 * value. The toggle actions set the controller's pretty-print flag. The visible methods combine
 * that flag with the current location's edit mode, so that in edit mode exactly one of visible_10
 * and visible_12 is true. Nested list views and validation-error input sets are entered and
 * refreshed with the same controller, or with errors drawn from it, plus a true or false flag.
 * renderCall_34 writes the read-only condition text through the template panel.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.io.Writer;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import pcf.ContextHelp;
import pcf.api.Destination;
import pcf.api.Location;

import typekey.RuleConditionType;

public class ConditionBuilderPanelSetExpressions implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ConditionBuilderPanelSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public ConditionBuilderPanelSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ConditionBuilderPanelSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Turning the flag on makes visible_12 true and visible_10 false while in edit mode; action_13
     * reverses this.
     */
    public void action_11() {
      getcontroller().setShowPrettyPrint(true);
    }

    public void action_13() {
      getcontroller().setShowPrettyPrint(false);
    }

    /**
     * Pushes context help; action_dest_16 and action_dest_30 supply the destination that help is
     * shown at.
     */
    public void action_15() {
      ContextHelp.push();
    }

    /**
     * Does the same as action_11 for a second widget, as action_27 does for action_13 and
     * action_29 for action_15.
     */
    public void action_25() {
      getcontroller().setShowPrettyPrint(true);
    }

    public void action_27() {
      getcontroller().setShowPrettyPrint(false);
    }

    public void action_29() {
      ContextHelp.push();
    }

    public Destination action_dest_16() {
      return ContextHelp.createDestination();
    }

    public Destination action_dest_30() {
      return ContextHelp.createDestination();
    }

    /**
     * Moves the checked rows up one place in the controller; the errors map is not read, here or
     * in allCheckedRowsAction_9.
     */
    public void allCheckedRowsAction_8(RuleConditionLineHolder[] CheckedValues, Map<Object, Object> CheckedValuesErrors) {
      getcontroller().moveLinesUp( CheckedValues );
    }

    public void allCheckedRowsAction_9(RuleConditionLineHolder[] CheckedValues, Map<Object, Object> CheckedValuesErrors) {
      getcontroller().moveLinesDown( CheckedValues );
    }

    public void def_onEnter_18(pcf.ConditionBuilderLV def) {
      def.onEnter(getcontroller(), true);
    }

    public void def_onEnter_32(pcf.ConditionBuilderLV def) {
      def.onEnter(getcontroller(), false);
    }

    /**
     * A null controller passes null errors rather than failing, as in the other validation-error
     * set methods.
     */
    public void def_onEnter_36(pcf.ValidationErrorsInputSet def) {
      ConditionBuilderController controller = getcontroller();
      def.onEnter(controller == null ? null : controller.getReadOnlyConditionErrors(), true);
    }

    /**
     * Unlike def_onEnter_36, the errors come from validate(), so validation runs again on each
     * enter and on each refresh in def_refreshVariables_40.
     */
    public void def_onEnter_39(pcf.ValidationErrorsInputSet def) {
      ConditionBuilderController controller = getcontroller();
      def.onEnter(controller == null ? null : controller.validate(), true);
    }

    public void def_refreshVariables_19(pcf.ConditionBuilderLV def) {
      def.refreshVariables(getcontroller(), true);
    }

    public void def_refreshVariables_33(pcf.ConditionBuilderLV def) {
      def.refreshVariables(getcontroller(), false);
    }

    public void def_refreshVariables_37(pcf.ValidationErrorsInputSet def) {
      ConditionBuilderController controller = getcontroller();
      def.refreshVariables(controller == null ? null : controller.getReadOnlyConditionErrors(), true);
    }

    public void def_refreshVariables_40(pcf.ValidationErrorsInputSet def) {
      ConditionBuilderController controller = getcontroller();
      def.refreshVariables(controller == null ? null : controller.validate(), true);
    }

    /**
     * A value already of type RuleConditionType, or null, is passed on as is; any other object is
     * first coerced to the type key through the runtime coercer.
     */
    public void defaultSetter_1(Object __VALUE) {
      ConditionBuilderController controller = getcontroller();
      controller.setRuleConditionType(!(__VALUE instanceof RuleConditionType) && __VALUE != null
          ? (RuleConditionType) TypeAsTransformer.coerceValue(__VALUE,
              TypeSystem.getByFullName("typekey.RuleConditionType", "_default_"), RuntimeCoercer.instance())
          : (RuleConditionType) __VALUE);
    }

    /**
     * Every value other than TC_ALWAYSTRUE, including null, passes regardless of the controller.
     * For example, TC_ALWAYSTRUE with a controller that hides it yields false, and so does any
     * value when the controller is null. TC_ALWAYSTRUE is compared by reference and then by
     * equals.
     */
    public Boolean filter_3(RuleConditionType VALUE, RuleConditionType[] VALUES) {
      ConditionBuilderController controller = getcontroller();
      // The "always true" type is only offered when the controller allows it
      return (controller == null ? false : controller.isAlwaysTrueConditionTypeVisible())
          || ((VALUE) != (RuleConditionType.TC_ALWAYSTRUE)
              && (VALUE == null || RuleConditionType.TC_ALWAYSTRUE == null || !VALUE.equals(RuleConditionType.TC_ALWAYSTRUE)));
    }

    /**
     * The escaper is handed on, so the template escapes the condition text before writing it.
     */
    public void renderCall_34(Writer __writer, gw.lang.parser.template.StringEscaper __escaper, gw.api.web.template.TemplatePanelHelper __helper) {
      pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1.render(__writer, __escaper, getcontroller(), __helper);
    }

    /**
     * The Object[] cast succeeds only if the array's runtime type is RuleConditionLineHolder[]; a
     * plain Object[] throws ClassCastException. toCreateAndAdd_7 differs only in passing false.
     */
    public Object toCreateAndAdd_6(Object[] CheckedValues) {
      return getcontroller().addNewLine((RuleConditionLineHolder[]) CheckedValues, true);
    }

    public Object toCreateAndAdd_7(Object[] CheckedValues) {
      return getcontroller().addNewLine((RuleConditionLineHolder[]) CheckedValues, false);
    }

    public Object valueRoot_2() {
      return getcontroller();
    }

    public RuleConditionType value_0() {
      ConditionBuilderController controller = getcontroller();
      return controller == null ? null : controller.getRuleConditionType();
    }

    /**
     * Outside edit mode this is false. In edit mode it is true while pretty-print is off, and a
     * null controller counts as off.
     */
    public Boolean visible_10() {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null ? currentLocation.isInEditMode() : false)) {
        return false;
      }
      ConditionBuilderController controller = getcontroller();
      return !(controller == null ? false : controller.isShowPrettyPrint());
    }

    /**
     * The complement of visible_10 in edit mode, and false outside it.
     */
    public Boolean visible_12() {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null ? currentLocation.isInEditMode() : false)) {
        return false;
      }
      ConditionBuilderController controller = getcontroller();
      return controller == null ? false : controller.isShowPrettyPrint();
    }

    /**
     * visible_31 returns the opposite, so a null controller hides this widget and shows that one.
     */
    public Boolean visible_17() {
      ConditionBuilderController controller = getcontroller();
      return controller == null ? false : controller.isAdvancedCondition();
    }

    public Boolean visible_31() {
      ConditionBuilderController controller = getcontroller();
      return !(controller == null ? false : controller.isAdvancedCondition());
    }

    /**
     * Outside edit mode, or with no location, this is always true; in edit mode it follows the
     * pretty-print flag. visible_38, by contrast, is true only outside edit mode.
     */
    public Boolean visible_35() {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null ? currentLocation.isInEditMode() : false)) {
        return true;
      }
      ConditionBuilderController controller = getcontroller();
      return controller == null ? false : controller.isShowPrettyPrint();
    }

    public Boolean visible_38() {
      Location currentLocation = getCurrentLocation();
      return !(currentLocation != null ? currentLocation.isInEditMode() : false);
    }

    /**
     * Hidden only when the type is TC_ALWAYSTRUE; a null controller gives a null type and so stays
     * visible.
     */
    public Boolean visible_42() {
      ConditionBuilderController controller = getcontroller();
      RuleConditionType type = controller == null ? null : controller.getRuleConditionType();
      return type != RuleConditionType.TC_ALWAYSTRUE
          && (type == null || RuleConditionType.TC_ALWAYSTRUE == null || !type.equals(RuleConditionType.TC_ALWAYSTRUE));
    }

    /**
     * A null location counts as not editing, so this is false.
     */
    public Boolean visible_5() {
      Location currentLocation = getCurrentLocation();
      return currentLocation != null ? currentLocation.isInEditMode() : false;
    }

    /**
     * Reads the required "controller" value at depth 0. Values not already a controller are
     * coerced to one, and null is returned as null.
     */
    public ConditionBuilderController getcontroller() {
      Object requireValue = this.getRequireValue("controller", 0);
      return !(requireValue instanceof ConditionBuilderController) && requireValue != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
              RuntimeCoercer.instance())
          : (ConditionBuilderController) requireValue;
    }

    public void setcontroller(ConditionBuilderController value) {
      this.setRequireValue("controller", 0, value);
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

  }

}
