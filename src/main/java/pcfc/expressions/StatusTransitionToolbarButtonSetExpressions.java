/*
 * Supplies the expressions behind a toolbar of rule status buttons, all reading one shared state
 * holder kept in required-value slot 0 under "stateHolder". Each visibility check follows the same
 * pattern: a state condition on the holder must hold first, and a permission check on the selected
 * version then decides. Availability checks look at an import in progress or a rolling upgrade,
 * and labels and confirmation texts come from the holder with null as the fallback. Actions that
 * change a version start editing on the current location before calling the holder, while commit
 * and cancel act on the location alone. The outer class only reports its runtime type, and the
 * nested class does all the work.
 */
package pcfc.expressions;

import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesRollingUpgradeManager;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import typekey.RuleStatus;

public class StatusTransitionToolbarButtonSetExpressions implements IGosuClassObject {
  static {
    // Initializes the runtime bootstrap when the class is first loaded.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    // Returns the runtime type-system type for this instance rather than a plain Java class.
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * The widget and depth are handed to the scope base class, which stores the values that the
   * accessors below read and write.
   */
  public static class StatusTransitionToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    // Reads the required "stateHolder" value, coercing it when it is not already a RuleDetailsStateHolder
    public RuleDetailsStateHolder getstateHolder () {
      // A null value and a value that is already a RuleDetailsStateHolder are both cast straight
      // through, so only other non-null types go through coercion.
      Object requireValue = getRequireValue("stateHolder", 0);
      return !(requireValue instanceof RuleDetailsStateHolder) && requireValue != null
          ? (RuleDetailsStateHolder) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleDetailsStateHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleDetailsStateHolder) requireValue;
    }
    
    public void setstateHolder (RuleDetailsStateHolder value) {
      // Writes the same slot 0 that getstateHolder reads, so every later expression sees the new
      // holder.
      setRequireValue("stateHolder", 0, value);
    }
    
    public  StatusTransitionToolbarButtonSetExpressionsImpl(Object widget) {
      // The public constructor always uses depth 0.
      super(widget, 0);
    }
    
    protected  StatusTransitionToolbarButtonSetExpressionsImpl(Object widget, int depth) {
      super(widget, depth);
    }
    
    public java.lang.Boolean available_0 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // A missing holder counts as no import in progress, so the button stays available.
      return !(holder == null ? false : holder.isImportInProgress());
    }
    
    public java.lang.Boolean available_25 () {
      BizRulesRollingUpgradeManager instance = BizRulesRollingUpgradeManager.getInstance();
      // If there is no manager instance, no upgrade is treated as started and the button is
      // available.
      return !(instance == null ? false : instance.isRollingUpgradeProcessStartedInDB());
    }
    
    /**
     * Resolved lazily and used as the element type when counting history entries.
     */
    private IType ruleVersionType () {
      return TypeSystem.getByFullName("entity.RuleVersion", "_default_");
    }
    
    public java.lang.String confirmMessage_18 () {
      RuleDetailsStateHolder holder = getstateHolder();
      List history = holder == null ? null : holder.getHistory();
      // A null holder or null history gives count 0. With exactly one entry the rule-deletion
      // message is chosen, and with 0, 2 or more entries the version-deletion message is chosen.
      int count = history == null ? 0 : CoreIterableEnhancement.getCount(history, new LazyTypeResolver(this::ruleVersionType));
      return count == 1 ? DisplayKey.get("BizRules.StatusTransitionToolbarButtonSet.DeleteRuleConfirmation") : DisplayKey.get("BizRules.StatusTransitionToolbarButtonSet.DeleteVersionConfirmation");
    }
    
    public java.lang.String confirmMessage_28 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // A null holder yields null text.
      return holder != null ? holder.getDeployConfirmationText() : null;
    }
    
    public java.lang.String confirmMessage_7 () {
      RuleDetailsStateHolder holder = getstateHolder();
      return holder != null ? holder.getEnableDisableToggleConfirmationText() : null;
    }
    
    public java.lang.Object label_8 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // The toggle label comes from the holder, and there is no label when the holder is missing.
      return holder != null ? holder.getEnableDisableToggleLabel() : null;
    }
    
    public java.lang.Boolean visible_1 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // A null holder hides the button before any permission check runs.
      if (!(holder == null ? false : holder.isLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canEditRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_10 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // The button needs an older version to be selected. It is then hidden only when the head
      // version is editable, and a null head or head version does not hide it.
      if (!(holder == null ? false : holder.isNotLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder headHolder = getstateHolder();
      RuleHead head = headHolder == null ? null : headHolder.getHead();
      RuleVersion version = head == null ? null : head.getHeadVersion();
      if (version == null ? false : version.isEditable()) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canEditRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_13 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // The holder decides whether the delete-draft button applies, and edit permission on the
      // selected version decides the rest.
      if (!(holder == null ? false : holder.isDeleteDraftVisible())) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canEditRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_16 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // Same two gates as visible_13, using the holder's work-in-progress flag instead.
      if (!(holder == null ? false : holder.isDeleteWipVisible())) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canEditRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_20 () {
      RuleDetailsStateHolder holder = getstateHolder();
      if (!(holder == null ? false : holder.isLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder versionHolder = getstateHolder();
      RuleVersion version = versionHolder == null ? null : versionHolder.getSelectedVersion();
      RuleStatus status = version == null ? null : version.getStatus();
      // This is true for the same constant or an equal one. A null status is false, so a version
      // without a status hides the button.
      if (!(status == RuleStatus.TC_DRAFT || (status != null && status.equals(RuleStatus.TC_DRAFT)))) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canEditRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_23 () {
      RuleDetailsStateHolder holder = getstateHolder();
      if (!(holder == null ? false : holder.isLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder versionHolder = getstateHolder();
      RuleVersion version = versionHolder == null ? null : versionHolder.getSelectedVersion();
      RuleStatus status = version == null ? null : version.getStatus();
      // Same gates as visible_20, but it requires STAGED status and uses approve permission
      // instead of edit permission.
      if (!(status == RuleStatus.TC_STAGED || (status != null && status.equals(RuleStatus.TC_STAGED)))) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canApproveRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_26 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // There are three gates in order: deployment enabled, selected version deployable, then
      // deploy permission. The first false stops the check.
      if (!(holder == null ? false : holder.isDeploymentEnabled())) {
        return false;
      }
      RuleDetailsStateHolder versionHolder = getstateHolder();
      if (!(versionHolder == null ? false : versionHolder.isSelectedVersionDeployable())) {
        return false;
      }
      RuleDetailsStateHolder stateHolder = getstateHolder();
      return RulePermissionUIHelper.canDeployRule(stateHolder != null ? stateHolder.getSelectedVersion() : null);
    }
    
    public java.lang.Boolean visible_5 () {
      RuleDetailsStateHolder holder = getstateHolder();
      // A null holder hides the toggle.
      return holder == null ? false : holder.isEnableDisableToggleVisible();
    }
    
    public void action_11 () {
      // Editing starts on the location before the holder creates the draft, and the holder is
      // assumed to be present.
      getCurrentLocation().startEditing();
      getstateHolder().createDraftBasedOnSelectedVersion();
    }
    
    public void action_14 () {
      // The holder performs the deletion, and no editing is started on the location, unlike
      // action_2 and action_11.
      getstateHolder().deleteDraftInNewBundle();
    }
    
    public void action_17 () {
      getstateHolder().deleteWipInNewBundle();
    }
    
    public void action_2 () {
      // Same order as action_11: start editing, then have the holder make the latest version
      // editable.
      getCurrentLocation().startEditing();
      getstateHolder().makeLatestVersionEditable();
    }
    
    public void action_21 () {
      // Moves the head version to STAGED through the holder.
      getstateHolder().changeHeadVersionStatusInNewBundle(RuleStatus.TC_STAGED);
    }
    
    public void action_24 () {
      // Moves the head version to APPROVED through the holder.
      getstateHolder().changeHeadVersionStatusInNewBundle(RuleStatus.TC_APPROVED);
    }
    
    public void action_27 () {
      getstateHolder().deploySelectedVersion();
    }
    
    public void action_3 () {
      // Commit and cancel go to the location only, and the holder is not consulted.
      getCurrentLocation().commit();
    }
    
    public void action_4 () {
      getCurrentLocation().cancel();
    }
    
    public void action_6 () {
      // The holder switches the selected version between enabled and disabled.
      getstateHolder().toggleEnableOrDisableSelectedVersion();
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
