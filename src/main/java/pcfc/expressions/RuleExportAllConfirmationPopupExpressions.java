/*
 * Backs a confirmation popup for exporting all rules. A single helper variable is both the source
 * of every displayed list and the target of the confirm action. Three exclusion panel sets each
 * receive the helper's navigation support, one group of drafts, a localized title and two flags,
 * with identical arguments on entry and on refresh so a refresh rebuilds the same panel.
 * Confirming exports through the helper, and cancelling closes the current location.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleExportAllConfirmationPopup;
import pcf.api.Location;

//!! This file is an expressions class for PCF file RuleExportAllConfirmationPopup
public class RuleExportAllConfirmationPopupExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static{Bootstrap.init();}

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }


  public static class RuleExportAllConfirmationPopupExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static{Bootstrap.init();}





    public RuleExportAllConfirmationPopupExpressionsImpl( Object widget ) { super(widget, 0); }

    protected RuleExportAllConfirmationPopupExpressionsImpl( Object widget, int scopeDepth ) { super(widget, scopeDepth); }

    /**
     * Returns 0 for the only constructor signature, the one taking a RuleExportPageHelper.
     */
    public static int __constructorIndex(gw.bizrules.pcf.RuleExportPageHelper inHelper) {return 0;}





    /**
     * Reads helper from the scope variables at depth 0. Null passes through, and a value of
     * another type is coerced to RuleExportPageHelper.
     */
    public gw.bizrules.pcf.RuleExportPageHelper gethelper() {
      Object variableValue = getVariableValue( "helper" , 0 );
      // values of another type are coerced at runtime
      return !(variableValue instanceof gw.bizrules.pcf.RuleExportPageHelper) && variableValue != null
          ? (gw.bizrules.pcf.RuleExportPageHelper)TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName( "gw.bizrules.pcf.RuleExportPageHelper", "_default_" ), RuntimeCoercer.instance() )
          : (gw.bizrules.pcf.RuleExportPageHelper)variableValue;
    }
    public void sethelper(gw.bizrules.pcf.RuleExportPageHelper value) {
      setVariableValue( "helper", 0, value );
    }


    /**
     * Calls the helper's export method that skips further confirmation, since this popup is itself
     * the confirmation step.
     */
    public void action_0() { gethelper().exportAllRulesToFileNoConfirm(); }


    /**
     * Cancels through the narrowed current location returned by the override below.
     */
    public void action_1() { getCurrentLocation().cancel();  }


    /**
     * Panel for drafts never deployed, with both flags false. A null helper makes the navigation
     * support and drafts arguments null.
     */
    public void def_refreshVariables_3(pcf.ExportExclusionsPanelSet def) { def.refreshVariables(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getNoDeployedDrafts():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.NoDeployedDraftsTitle"), false, false);  }


    public void def_onEnter_2(pcf.ExportExclusionsPanelSet def) { def.onEnter(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getNoDeployedDrafts():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.NoDeployedDraftsTitle"), false, false);  }

    /**
     * Panel for previously deployed drafts, with both flags true.
     */
    public void def_refreshVariables_5(pcf.ExportExclusionsPanelSet def) { def.refreshVariables(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getPreviouslyDeployedDrafts():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.PreviouslyDeployedDraftsTitle"), true, true);  }


    public void def_onEnter_4(pcf.ExportExclusionsPanelSet def) { def.onEnter(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getPreviouslyDeployedDrafts():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.PreviouslyDeployedDraftsTitle"), true, true);  }

    /**
     * Panel for drafts with deployment uncertainty, with the first flag true and the second false.
     */
    public void def_refreshVariables_7(pcf.ExportExclusionsPanelSet def) { def.refreshVariables(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getDraftsWithDeploymentUncertainty():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.DraftsWithDeploymentUncertaintyTitle"), true, false);  }


    public void def_onEnter_6(pcf.ExportExclusionsPanelSet def) { def.onEnter(gethelper()!=null?gethelper().getNavigationSupport():null, gethelper()!=null?gethelper().getDraftsWithDeploymentUncertainty():null, DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.DraftsWithDeploymentUncertaintyTitle"), true, false);  }



    /**
     * Narrows the inherited location to this popup's type. A null location stays null, and a
     * location of another type is coerced.
     */
    @Override
    public RuleExportAllConfirmationPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      return !(location instanceof RuleExportAllConfirmationPopup) && location != null
          ? (RuleExportAllConfirmationPopup)TypeAsTransformer.coerceValue( location, TypeSystem.getByFullName( "pcf.RuleExportAllConfirmationPopup", "_default_" ), RuntimeCoercer.instance() )
          : (RuleExportAllConfirmationPopup)location;
    }


    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
