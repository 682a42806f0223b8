/*
 * Expressions for a popup that edits a contains-expression fragment using a nested condition
 * builder. The popup's "fragHolder" variable drives it: initialValue_0 asks the holder for a
 * nested controller set up against the current location, and the nested ConditionBuilderPanelSet
 * is entered and refreshed with the "initializedController" variable. The validation toolbar is
 * given the holder itself, and cancel and commit are forwarded to the holder's onCancel and
 * onCommit. The title and description come from the holder, and are null when there is none.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ContainsExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.ContainsExpressionPopup;
import pcf.api.Location;

public class ContainsExpressionPopupExpressions implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ContainsExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public ContainsExpressionPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ContainsExpressionPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void afterCancel_7() {
      getfragHolder().onCancel();
    }

    /**
     * TopLocation is not read; committing only forwards to the holder.
     */
    public void afterCommit_8(Location TopLocation) {
      getfragHolder().onCommit();
    }

    public void def_onEnter_5(pcf.ConditionBuilderPanelSet def) {
      def.onEnter(getinitializedController());
    }

    public void def_refreshVariables_6(pcf.ConditionBuilderPanelSet def) {
      def.refreshVariables(getinitializedController());
    }

    /**
     * Uses the getCurrentLocation override below, so the holder receives the location typed as
     * ContainsExpressionPopup.
     */
    public ConditionBuilderController initialValue_0() {
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }

    /**
     * Shows Update when the current location has its own bundle, otherwise OK.
     */
    public Object label_1() {
      return LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.Update") : DisplayKey.get("Button.OK");
    }

    public String label_4() {
      ContainsExpressionFragmentHolder holder = getfragHolder();
      return holder == null
                ? null
                : holder.getPopupDescriptionText();
    }

    public void toolbarButtonSet_onEnter_2(pcf.ConditionValidationToolbarButtonSet def) {
      def.onEnter(getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3(pcf.ConditionValidationToolbarButtonSet def) {
      def.refreshVariables(getfragHolder());
    }

    /**
     * Returns 0 for every holder, including null.
     */
    public static int __constructorIndex(ContainsExpressionFragmentHolder fragHolder) {
      return 0;
    }

    /**
     * Static and driven by its argument rather than the fragHolder variable; a null holder gives a
     * null title.
     */
    public static Object title_9(ContainsExpressionFragmentHolder fragHolder) {
      return fragHolder == null
                ? null
                : fragHolder.getPopupTitle();
    }

    /**
     * Narrows the inherited location to the popup type. Another location type is coerced, and null
     * stays null.
     */
    @Override
    public ContainsExpressionPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      return !(location instanceof ContainsExpressionPopup) && location != null
          ? (ContainsExpressionPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.ContainsExpressionPopup", "_default_"), RuntimeCoercer.instance())
          : (ContainsExpressionPopup) location;
    }

    /**
     * Unlike the other scopes here, the holder is read as a popup variable rather than as a
     * required value. Non-holder values are coerced, and null is returned as null.
     */
    public ContainsExpressionFragmentHolder getfragHolder() {
      Object variableValue = this.getVariableValue("fragHolder", 0);
      return !(variableValue instanceof ContainsExpressionFragmentHolder) && variableValue != null
          ? (ContainsExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ContainsExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (ContainsExpressionFragmentHolder) variableValue;
    }

    public void setfragHolder(ContainsExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }

    /**
     * Read the same way as fragHolder; a null value reaches the nested panel set as null.
     */
    public ConditionBuilderController getinitializedController() {
      Object variableValue = this.getVariableValue("initializedController", 0);
      return !(variableValue instanceof ConditionBuilderController) && variableValue != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
              RuntimeCoercer.instance())
          : (ConditionBuilderController) variableValue;
    }

    public void setinitializedController(ConditionBuilderController value) {
      this.setVariableValue("initializedController", 0, value);
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

  }

}
