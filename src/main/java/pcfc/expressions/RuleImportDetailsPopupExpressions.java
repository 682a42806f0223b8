/*
 * Backs a popup that lets a user review and finish a rule import task. Page-level expressions read
 * the page variables importTask, navigationSupport, pageHelper, ruleVersionController,
 * rulesDisposition, completed and ignore from scope depth 0. Row expressions in the subclass read
 * the iterated entry and a per-row pending flag from depth 1. The initial values build the
 * disposition counter and the page helper from the export/import controller reached through
 * navigationSupport. The disposition's counts then drive titles, labels and which bulk actions are
 * offered, while row and bulk actions hand the work to pageHelper to import, discard, resolve
 * conflicts or follow version links.
 */
package pcfc.expressions;

import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.locale.DisplayKey;
import gw.api.util.CoreFilters;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;
import gw.bizrules.pcf.ImportingRulesDisposition;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.bizrules.pcf.RuleVersionController;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;
import java.util.Objects;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleImportAllPopup;
import pcf.RuleImportDetailsPopup;
import pcf.RuleValidationInfoCell_default;
import pcf.api.Destination;
import pcf.api.Location;

import typekey.Rule;
import typekey.RuleImportSide;
import typekey.RuleImportStatus;

/**
 * Serves only as the holder of the nested expression classes; the static initializer runs
 * Bootstrap.init once, when the class is loaded, before any member can be used.
 */
public class RuleImportDetailsPopupExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * Reports the runtime type of this instance through the runtime methods, not the plain Java
   * class.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Page-level expressions of the rule import details popup.
   */
  public static class RuleImportDetailsPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Page variables live at scope depth 0; the row subclass passes depth 1 so that its own
     * variables and iterated value are kept apart from these.
     */
    public RuleImportDetailsPopupExpressionsImpl (Object widget) {
      super(widget, 0);
    }

    protected RuleImportDetailsPopupExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 whatever the arguments, so the single (navigationSupport, importTask, completed)
     * signature always selects constructor index 0.
     */
    public static int __constructorIndex (BizRulesPageNavigationSupport navigationSupport, RuleImportTask importTask, boolean completed) {
      return 0;
    }

    /**
     * Static, so it uses the passed importTask rather than scope variables; a null task or rule
     * type reaches canImportRule as a null entity type.
     */
    public static Boolean canVisit_113 (boolean completed, RuleImportTask importTask, BizRulesPageNavigationSupport navigationSupport) {
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canImportRule(ruleType == null ? null : ruleType.getEntityType());
    }

    /**
     * A completed import is shown for review, so completed true picks the ReviewImport key and
     * false picks CompleteImport.
     */
    public static Object title_114 (boolean completed, RuleImportTask importTask, BizRulesPageNavigationSupport navigationSupport) {
      return completed ? DisplayKey.get("BizRules.RuleImportDetailsPopup.ReviewImport") : DisplayKey.get("BizRules.RuleImportDetailsPopup.CompleteImport");
    }

    /**
     * Pushes the import-all popup for the current helper and task; action_dest_58 builds the same
     * destination without pushing it.
     */
    public void action_57 () {
      RuleImportAllPopup.push(getpageHelper(), getimportTask());
    }

    /**
     * A null task gives a null rule type, which is passed on to goToRulesListPage unchanged.
     */
    public void action_6 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      RuleImportTask importTask = getimportTask();
      navigationSupport.goToRulesListPage(importTask == null ? null : importTask.getRuleType());
    }

    /**
     * Discards every rule still outstanding in the task; confirmMessage_62 shows the user how many
     * that will be.
     */
    public void action_61 () {
      getpageHelper().discardAllRemainingRules(getimportTask());
    }

    public Destination action_dest_58 () {
      return RuleImportAllPopup.createDestination(getpageHelper(), getimportTask());
    }

    /**
     * pageHelper is fetched first, then a null selection fails with NullPointerException before
     * the array is turned into a list for importRules; the errors map is not read here.
     */
    public void allCheckedRowsAction_52 (RuleImportTaskEntry[] CheckedValues, Map<Object, Object> CheckedValuesErrors) {
      RuleExportImportPageHelper pageHelper = getpageHelper();
      if (CheckedValues == null) {
        throw new NullPointerException();
      }
      pageHelper.importRules(CoreArrayEnhancement.toList(CheckedValues));
    }

    /**
     * Same shape as allCheckedRowsAction_52, but the checked entries are discarded instead of
     * imported.
     */
    public void allCheckedRowsAction_54 (RuleImportTaskEntry[] CheckedValues, Map<Object, Object> CheckedValuesErrors) {
      RuleExportImportPageHelper pageHelper = getpageHelper();
      if (CheckedValues == null) {
        throw new NullPointerException();
      }
      pageHelper.discardRules(CoreArrayEnhancement.toList(CheckedValues));
    }

    /**
     * Shows the return-to-rules link only when the user may view rules of the task's rule type.
     */
    public Boolean available_4 () {
      RuleImportTask importTask = getimportTask();
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canViewRule(ruleType == null ? null : ruleType.getEntityType());
    }

    /**
     * Import-all needs both outstanding work and no open conflicts: with 3 outstanding and one
     * unresolved conflict this gives false, and with 0 outstanding it gives false without asking
     * the helper.
     */
    public Boolean available_55 () {
      return getrulesDisposition().getOutstanding() > 0 && getpageHelper().isAllConflictsResolved(getimportTask());
    }

    /**
     * Discard-all needs at least one outstanding entry; visible_5 is its complement at exactly
     * zero.
     */
    public Boolean available_59 () {
      return getrulesDisposition().getOutstanding() > 0;
    }

    public String confirmMessage_62 () {
      return DisplayKey.get("BizRules.RuleImportDetailsPopup.DiscardAllRemaining.Confirmation", Integer.valueOf(getrulesDisposition().getOutstanding()));
    }

    /**
     * Filters for the entries list, in order: outstanding, all imported, discarded, all edited,
     * all no-action, and finally AllFilter, which keeps every entry.
     */
    public IFilter filter_63 () {
      return ImportingRulesDisposition.createOutstandingFilter();
    }

    public IFilter filter_64 () {
      return ImportingRulesDisposition.createAllImportedFilter();
    }

    public IFilter filter_65 () {
      return ImportingRulesDisposition.createFilterByStatus(RuleImportStatus.TC_DISCARDED);
    }

    public IFilter filter_66 () {
      return ImportingRulesDisposition.createAllEditedFilter();
    }

    public IFilter filter_67 () {
      return ImportingRulesDisposition.createAllNoActionFilter();
    }

    public IFilter filter_68 () {
      return new CoreFilters.AllFilter();
    }

    /**
     * Builds the disposition counter from the export/import controller and the task; a null
     * navigationSupport or version controller passes a null controller to create.
     */
    public ImportingRulesDisposition initialValue_0 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      BizRulesVersionController versionController = navigationSupport == null ? null : navigationSupport.getVersionController();
      return ImportingRulesDisposition.create(versionController == null ? null : versionController.getExportImportController(), getimportTask());
    }

    /**
     * The helper wraps the same export/import controller as the disposition, with the same null
     * fallback when navigationSupport or its version controller is absent.
     */
    public RuleExportImportPageHelper initialValue_1 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      BizRulesVersionController versionController = navigationSupport == null ? null : navigationSupport.getVersionController();
      return new RuleExportImportPageHelper(versionController == null ? null : versionController.getExportImportController());
    }

    /**
     * Gives the rows a controller for same-name checks and popups, bound to the page's
     * navigationSupport.
     */
    public RuleVersionController initialValue_2 () {
      return new RuleVersionController(getnavigationSupport());
    }

    // Evaluated only for its side effect of refreshing the import task
    public Void initialValue_3 () {
      getpageHelper().onImportDetailsPopupRefresh(getimportTask());
      return null;
    }

    /**
     * The completed alert only mentions returning to rules when the user may view that rule type,
     * matching the link shown by available_4.
     */
    public Object label_7 () {
      RuleImportTask importTask = getimportTask();
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canViewRule(ruleType == null ? null : ruleType.getEntityType())
          ? DisplayKey.get("BizRules.RuleImportDetailsPopup.Alert.ImportCompleted.WithReturnToRules")
          : DisplayKey.get("BizRules.RuleImportDetailsPopup.Alert.ImportCompleted");
    }

    /**
     * Rows sort by rule name; a null entry sorts under a null key.
     */
    public Object sortValue_69 (RuleImportTaskEntry entry) {
      return entry == null ? null : entry.getRuleName();
    }

    /**
     * Uses the singular key only when the total is exactly 1; totals of 0 or 5 both take the
     * plural key.
     */
    public String title_11 () {
      return getrulesDisposition().getTotal() == 1 ?
          DisplayKey.get("BizRules.RuleImportDetailsPopup.Disposition", Integer.valueOf(getrulesDisposition().getTotal())) :
                DisplayKey.get("BizRules.RuleImportDetailsPopup.DispositionPlural", Integer.valueOf(getrulesDisposition().getTotal()));
    }

    /**
     * Each valueRoot constant here is paired with the value_ method that supplies that status's
     * label for the disposition rows.
     */
    public Object valueRoot_15 () {
      return RuleImportStatus.TC_DISCARDED;
    }

    public Object valueRoot_18 () {
      return RuleImportStatus.TC_NOACTION;
    }

    public Object valueRoot_21 () {
      return RuleImportStatus.TC_NEW;
    }

    public Object valueRoot_24 () {
      return RuleImportStatus.TC_NOCONFLICT;
    }

    public Object valueRoot_27 () {
      return RuleImportStatus.TC_DEPLOYED;
    }

    public Object valueRoot_30 () {
      return RuleImportStatus.TC_CONFLICT;
    }

    public Object valueRoot_39 () {
      return getrulesDisposition();
    }

    public Object valueRoot_9 () {
      return getimportTask();
    }

    /**
     * Walks navigationSupport to the version controller to the export/import controller, then runs
     * the entries query for the task; the last call needs a controller, so navigationSupport and
     * its version controller must be set.
     */
    public IQueryBeanResult<RuleImportTaskEntry> value_112 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      BizRulesVersionController versionController = navigationSupport == null ? null : navigationSupport.getVersionController();
      BizRulesExportImportController exportImportController = versionController == null ? null : versionController.getExportImportController();
      return exportImportController.createImportTaskEntriesQuery(getimportTask()).select();
    }

    /**
     * Combines the localized Outstanding disposition name with the current outstanding count in
     * one status label.
     */
    public String value_12 () {
      return DisplayKey.get("BizRules.RuleImportDetailsPopup.StatusWithCount", DisplayKey.get("BizRules.Import.Disposition.Outstanding"), Integer.valueOf(getrulesDisposition().getOutstanding()));
    }

    public String value_14 () {
      return RuleImportStatus.TC_DISCARDED.getDisplayName();
    }

    public String value_17 () {
      return RuleImportStatus.TC_NOACTION.getName();
    }

    public String value_20 () {
      return RuleImportStatus.TC_NEW.getDisplayName();
    }

    public String value_23 () {
      return RuleImportStatus.TC_NOCONFLICT.getDisplayName();
    }

    public String value_26 () {
      return RuleImportStatus.TC_DEPLOYED.getDisplayName();
    }

    public String value_29 () {
      return RuleImportStatus.TC_CONFLICT.getDisplayName();
    }

    /**
     * Per-status counts come from getRulesWithStatus, while conflicts, imported and no-action use
     * the disposition's aggregate getters.
     */
    public Integer value_32 () {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_NEW);
    }

    public Integer value_34 () {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_NOCONFLICT);
    }

    public Integer value_36 () {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_DEPLOYED);
    }

    public Integer value_38 () {
      return getrulesDisposition().getAllConflict();
    }

    public Integer value_41 () {
      return getrulesDisposition().getAllImported();
    }

    public Integer value_44 () {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_DISCARDED);
    }

    public Integer value_46 () {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT);
    }

    public Integer value_48 () {
      return getrulesDisposition().getAllNoAction();
    }

    public String value_8 () {
      RuleImportTask importTask = getimportTask();
      return importTask == null ? null : importTask.getSourceName();
    }

    /**
     * The completion alert appears only when nothing is outstanding, e.g. 0 remaining shows it and
     * 1 remaining hides it.
     */
    public Boolean visible_5 () {
      return getrulesDisposition().getOutstanding() == 0;
    }

    /**
     * The bulk import and discard controls over checked rows require import permission for the
     * task's rule type.
     */
    public Boolean visible_51 () {
      RuleImportTask importTask = getimportTask();
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canImportRule(ruleType == null ? null : ruleType.getEntityType());
    }

    @Override
    public RuleImportDetailsPopup getCurrentLocation () {
      // A location that is already the popup type, or null, is cast directly; any other location
      // is converted through the runtime coercer first.
      Location location = super.getCurrentLocation();
      return !(location instanceof RuleImportDetailsPopup) && location != null
          ? (RuleImportDetailsPopup) TypeAsTransformer.coerceValue(location, TypeSystem.getByFullName("pcf.RuleImportDetailsPopup", "_default_"), RuntimeCoercer.instance())
          : (RuleImportDetailsPopup) location;
    }

    // Page variables are stored by name in the scope and coerced to their declared type on read
    public boolean iscompleted () {
      // An unset variable reads as null here, and that null becomes false on return.
      Object variableValue = getVariableValue("completed", 0);
      Boolean completed = !(variableValue instanceof Boolean) && variableValue != null
          ? (Boolean) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
          : (Boolean) variableValue;
      return completed == null ? false : completed.booleanValue();
    }

    public void setcompleted (boolean value) {
      setVariableValue("completed", 0, value);
    }

    /**
     * Void has no instances, so the only value this variable can hold is null.
     */
    public Void getignore () {
      Object variableValue = getVariableValue("ignore", 0);
      return !(variableValue instanceof Void) && variableValue != null
          ? (Void) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Void.class), RuntimeCoercer.instance())
          : (Void) variableValue;
    }

    public void setignore (Void value) {
      setVariableValue("ignore", 0, value);
    }

    public RuleImportTask getimportTask () {
      Object variableValue = getVariableValue("importTask", 0);
      return !(variableValue instanceof RuleImportTask) && variableValue != null
          ? (RuleImportTask) TypeAsTransformer.coerceValue(variableValue, TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTask) variableValue;
    }

    public void setimportTask (RuleImportTask value) {
      setVariableValue("importTask", 0, value);
    }

    public BizRulesPageNavigationSupport getnavigationSupport () {
      // Unlike the other getters, every stored value is passed through coerceValue, including one
      // already of the declared type.
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(getVariableValue("navigationSupport", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"), RuntimeCoercer.instance());
    }

    public void setnavigationSupport (BizRulesPageNavigationSupport value) {
      setVariableValue("navigationSupport", 0, value);
    }

    public RuleExportImportPageHelper getpageHelper () {
      Object variableValue = getVariableValue("pageHelper", 0);
      return !(variableValue instanceof RuleExportImportPageHelper) && variableValue != null
          ? (RuleExportImportPageHelper) TypeAsTransformer.coerceValue(variableValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_"), RuntimeCoercer.instance())
          : (RuleExportImportPageHelper) variableValue;
    }

    public void setpageHelper (RuleExportImportPageHelper value) {
      setVariableValue("pageHelper", 0, value);
    }

    public RuleVersionController getruleVersionController () {
      Object variableValue = getVariableValue("ruleVersionController", 0);
      return !(variableValue instanceof RuleVersionController) && variableValue != null
          ? (RuleVersionController) TypeAsTransformer.coerceValue(variableValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionController", "_default_"), RuntimeCoercer.instance())
          : (RuleVersionController) variableValue;
    }

    public void setruleVersionController (RuleVersionController value) {
      setVariableValue("ruleVersionController", 0, value);
    }

    /**
     * Most page expressions call methods on this result without a null check, so the disposition
     * from initialValue_0 must be stored before they are evaluated.
     */
    public ImportingRulesDisposition getrulesDisposition () {
      Object variableValue = getVariableValue("rulesDisposition", 0);
      return !(variableValue instanceof ImportingRulesDisposition) && variableValue != null
          ? (ImportingRulesDisposition) TypeAsTransformer.coerceValue(variableValue, TypeSystem.getByFullName("gw.bizrules.pcf.ImportingRulesDisposition", "_default_"), RuntimeCoercer.instance())
          : (ImportingRulesDisposition) variableValue;
    }

    public void setrulesDisposition (ImportingRulesDisposition value) {
      setVariableValue("rulesDisposition", 0, value);
    }

    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }


  /**
   * Expressions evaluated for each row of the import task entries iterator.
   */
  public static class IteratorEntryExpressionsImpl extends RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Row expressions run one scope deeper than the page, but the inherited page getters still
     * read depth 0, so a row sees the page's task and helpers.
     */
    public IteratorEntryExpressionsImpl (Object widget) {
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Following the existing version link requires view permission for the task's rule type.
     */
    public Boolean actionAvailable_103 () {
      RuleImportTask importTask = getimportTask();
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canViewRule(ruleType == null ? null : ruleType.getEntityType());
    }

    /**
     * The existing-version link needs only the navigationSupport and the entry; the importing and
     * edited links also take the row's pending flag.
     */
    public void action_102 () {
      getpageHelper().actionExistingVersionLink(getnavigationSupport(), getentry());
    }

    public void action_106 () {
      getpageHelper().actionImportingVersionLink(getnavigationSupport(), getentry(), ispending());
    }

    /**
     * Opens the list of rules sharing a name with this entry's imported version; it is shown when
     * visible_76 finds that name is not unique.
     */
    public void action_77 () {
      RuleVersionController ruleVersionController = getruleVersionController();
      RuleImportTaskEntry entry = getentry();
      ruleVersionController.pushRulesWithSameNamePopup(entry == null ? null : entry.getImportedVersion());
    }

    public void action_83 () {
      getpageHelper().actionEditedVersionLink(getnavigationSupport(), getentry(), ispending());
    }

    /**
     * Each of the three widgets wired to action_86, action_88 and action_90 keeps the existing
     * side of a conflict, whichever one is visible at the time.
     */
    public void action_86 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    public void action_88 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    public void action_90 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    /**
     * Each of these three actions resolves the conflict in favour of the importing side.
     */
    public void action_92 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    public void action_94 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    public void action_96 () {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    /**
     * Opens the side-by-side comparison for this entry, passing the helper on to the popup.
     */
    public void action_99 () {
      getnavigationSupport().pushRuleComparisonPopup(getentry(), getpageHelper());
    }

    public Boolean available_100 () {
      RuleImportTask importTask = getimportTask();
      Rule ruleType = importTask == null ? null : importTask.getRuleType();
      return RulePermissionUIHelper.canImportRule(ruleType == null ? null : ruleType.getEntityType());
    }

    /**
     * Only rows whose status is not yet final can be checked for bulk import or discard.
     */
    public Boolean checkBoxVisible_110 () {
      return ispending();
    }

    /**
     * The validation cell appears only when the entry has a new head version; def_onEnter_72 and
     * def_refreshVariables_73 pass that version's rule, or null.
     */
    public Boolean condition_71 () {
      RuleImportTaskEntry entry = getentry();
      return (entry == null ? null : entry.getNewHeadVersion()) != null;
    }

    public void def_onEnter_72 (RuleValidationInfoCell_default def) {
      RuleImportTaskEntry entry = getentry();
      RuleVersion newHeadVersion = entry == null ? null : entry.getNewHeadVersion();
      def.onEnter(newHeadVersion == null ? null : newHeadVersion.getRule());
    }

    public void def_refreshVariables_73 (RuleValidationInfoCell_default def) {
      RuleImportTaskEntry entry = getentry();
      RuleVersion newHeadVersion = entry == null ? null : entry.getNewHeadVersion();
      def.refreshVariables(newHeadVersion == null ? null : newHeadVersion.getRule());
    }

    // An entry is pending until its status is final
    public boolean initialValue_70 () {
      // A missing entry or a null status counts as not final, so such a row starts as pending: a
      // null status gives isFinal false and pending true.
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean isFinal = status != null && GWRuleImportStatusEnhancement.isFinal(status);
      return !isFinal;
    }

    /**
     * Repeats the rule from initialValue_70 and stores the result at depth 1, so both must change
     * together or rows will disagree on pending.
     */
    public void initializeVariables_111 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean isFinal = status != null && GWRuleImportStatusEnhancement.isFinal(status);
      setpending(!isFinal);
    }

    public Object label_75 () {
      RuleImportTaskEntry entry = getentry();
      return entry == null ? null : entry.getRuleName();
    }

    public Object label_78 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      return status == null ? null : status.getName();
    }

    public Object label_80 () {
      return getpageHelper().getAvailableActionText(getentry());
    }

    public Object label_84 () {
      return getpageHelper().getLabelForEditedVersionLink(getnavigationSupport(), getentry());
    }

    /**
     * The validation cell mode comes from navigationSupport, or is null when that is not set.
     */
    public Object mode_74 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      return navigationSupport == null ? null : navigationSupport.getValidationInfoMode();
    }

    public String tooltip_79 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      return status == null ? null : status.getDescription();
    }

    public String value_104 () {
      return getpageHelper().getLabelForExistingVersionLink(getnavigationSupport(), getentry());
    }

    public String value_108 () {
      return getpageHelper().getLabelForImportingVersionLink(getnavigationSupport(), getentry());
    }

    /**
     * The existing-version link only shows when the entry has an existing version to point at.
     */
    public Boolean visible_101 () {
      RuleImportTaskEntry entry = getentry();
      return (entry == null ? null : entry.getExistingVersion()) != null;
    }

    /**
     * Warns when the imported version's rule name is not unique; this needs ruleVersionController
     * to be set for the page.
     */
    public Boolean visible_76 () {
      RuleVersionController ruleVersionController = getruleVersionController();
      RuleImportTaskEntry entry = getentry();
      return !ruleVersionController.isRuleNameUnique(entry == null ? null : entry.getImportedVersion());
    }

    /**
     * The edited-version link is shown only for entries in TC_EDITEDRESOLVEDCONFLICT status.
     */
    public Boolean visible_81 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      return Objects.equals(status, RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT);
    }

    /**
     * visible_85 and visible_87 split the keep-existing control by choice: for a conflict with
     * chosenSide null, 85 is true and 87 false; once TC_EXISTING is chosen they swap. A
     * non-conflict hides both.
     */
    public Boolean visible_85 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean conflict = status != null && GWRuleImportStatusEnhancement.isConflict(status);
      if (!conflict) {
        return false;
      }
      RuleImportTaskEntry currentEntry = getentry();
      RuleImportSide chosenSide = currentEntry == null ? null : currentEntry.getChosenSide();
      return !Objects.equals(chosenSide, RuleImportSide.TC_EXISTING);
    }

    public Boolean visible_87 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean conflict = status != null && GWRuleImportStatusEnhancement.isConflict(status);
      if (!conflict) {
        return false;
      }
      RuleImportTaskEntry currentEntry = getentry();
      RuleImportSide chosenSide = currentEntry == null ? null : currentEntry.getChosenSide();
      return Objects.equals(chosenSide, RuleImportSide.TC_EXISTING);
    }

    /**
     * Shows its widget for any conflict status, whichever side has been chosen.
     */
    public Boolean visible_89 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      return status != null && GWRuleImportStatusEnhancement.isConflict(status);
    }

    /**
     * Mirror of visible_85 for the importing side: shown for a conflict where TC_IMPORTING is not
     * yet chosen, while visible_93 shows once it is.
     */
    public Boolean visible_91 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean conflict = status != null && GWRuleImportStatusEnhancement.isConflict(status);
      if (!conflict) {
        return false;
      }
      RuleImportTaskEntry currentEntry = getentry();
      RuleImportSide chosenSide = currentEntry == null ? null : currentEntry.getChosenSide();
      return !Objects.equals(chosenSide, RuleImportSide.TC_IMPORTING);
    }

    public Boolean visible_93 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean conflict = status != null && GWRuleImportStatusEnhancement.isConflict(status);
      if (!conflict) {
        return false;
      }
      RuleImportTaskEntry currentEntry = getentry();
      RuleImportSide chosenSide = currentEntry == null ? null : currentEntry.getChosenSide();
      return Objects.equals(chosenSide, RuleImportSide.TC_IMPORTING);
    }

    /**
     * Comparison is offered for conflicts and for TC_NOCONFLICT entries; a TC_NEW entry, for
     * example, gets false.
     */
    public Boolean visible_97 () {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry == null ? null : entry.getStatus();
      boolean conflict = status != null && GWRuleImportStatusEnhancement.isConflict(status);
      if (conflict) {
        return true;
      }
      RuleImportTaskEntry currentEntry = getentry();
      RuleImportStatus currentStatus = currentEntry == null ? null : currentEntry.getStatus();
      return Objects.equals(currentStatus, RuleImportStatus.TC_NOCONFLICT);
    }

    /**
     * The row's entry is the iterated value at depth 1 and is converted to RuleImportTaskEntry if
     * it is stored as another type.
     */
    public RuleImportTaskEntry getentry () {
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleImportTaskEntry) && iteratedValue != null
          ? (RuleImportTaskEntry) TypeAsTransformer.coerceValue(iteratedValue, TypeSystem.getByFullName("entity.RuleImportTaskEntry", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTaskEntry) iteratedValue;
    }

    public boolean ispending () {
      // Reads this row's own pending flag; an unset value reads as false here, even though
      // initialValue_70 would treat a null status as pending.
      Object variableValue = getVariableValue("pending", 1);
      Boolean pending = !(variableValue instanceof Boolean) && variableValue != null
          ? (Boolean) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
          : (Boolean) variableValue;
      return pending == null ? false : pending.booleanValue();
    }

    /**
     * Storing at depth 1 keeps one pending flag per row rather than a single shared page value.
     */
    public void setpending (boolean value) {
      setVariableValue("pending", 1, value);
    }

    @Override
    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
