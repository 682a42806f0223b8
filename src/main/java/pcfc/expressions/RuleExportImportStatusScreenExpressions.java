/*
 * Backs a status screen that lists rule import tasks and rule export tasks. The outer screen scope
 * holds navigationSupport at depth 0. From it the code reaches the version controller and then the
 * export/import controller, which builds the task queries and carries out cancel and send actions.
 * Two row scopes, one for import tasks and one for export tasks, read the current task as the
 * iterated value at depth 1. Each row also keeps a taskStatus variable at depth 1, and the export
 * row keeps an exported-rule count string as well. Row labels, visibility, availability and popup
 * destinations are all derived from that stored status, so a row's initializeVariables method has
 * to store it before those row methods read it.
 */
package pcfc.expressions;

import entity.RuleExportTask;
import entity.RuleImportTask;
import entity.User;

import gw.api.community.PublicUserUtil;
import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.management.RuleExportImportTaskStatus;
import gw.bizrules.management.RuleExportImportTaskStatus.StatusType;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleExportDetailsPopup;
import pcf.RuleExportImportFailurePopup;
import pcf.RuleImportDetailsPopup;
import pcf.StartRuleImportPopup;
import pcf.api.Destination;

import typekey.Rule;

/**
 * Outer holder class. It only runs the bootstrap and reports its runtime type; all of the
 * expression methods live in the nested scope classes.
 */
public class RuleExportImportStatusScreenExpressions implements IGosuClassObject {
  static {
    // Runs when this class is initialized, so it comes before any call on it. Each nested class
    // repeats the call because initializing a nested class does not run the outer class's static
    // block.
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    // Asks the runtime for the type of this instance rather than returning a fixed type.
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Expression scope for one import-task row. Its iterated value and its taskStatus variable sit
   * at depth 1, one level below the screen scope it inherits from.
   */
  public static class IteratorEntryExpressionsImpl extends RuleExportImportStatusScreenExpressionsImpl
      implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Opens the failure popup with the stored status's failure reason. A missing status passes
     * null as the reason.
     */
    public void action_24 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportFailurePopup.push(status == null ? null : status.getFailureReason());
    }

    /**
     * Builds the same failure popup target as action_24, but returns it as a Destination instead
     * of pushing it.
     */
    public Destination action_dest_25 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      return RuleExportImportFailurePopup.createDestination(status == null ? null : status.getFailureReason());
    }

    /**
     * Asks the export/import controller, reached through navigationSupport and the version
     * controller, to terminate this row's import task.
     */
    public void action_33 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      (controller == null ? null : controller.getExportImportController())
          .requestExportImportTaskTermination(getimportTask());
    }

    public void action_36 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      RuleImportTask task = getimportTask();
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType completed = RuleExportImportTaskStatus.StatusType.COMPLETED;
      // The flag is true only when the stored status type equals COMPLETED. The == test catches
      // the same constant and equals catches any other equal instance. With no status the type is
      // null, so both tests fail and the flag is false.
      RuleImportDetailsPopup.push(support, task, type == completed || type != null && type.equals(completed));
    }

    public Destination action_dest_37 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      RuleImportTask task = getimportTask();
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType completed = RuleExportImportTaskStatus.StatusType.COMPLETED;
      // Uses the same completion flag as action_36, so the pushed popup and this destination
      // always agree.
      return RuleImportDetailsPopup.createDestination(support, task,
          type == completed || type != null && type.equals(completed));
    }

    public String value_9 () {
      RuleImportTask task = getimportTask();
      // Follows the chain task, then starter, then display name, and returns null as soon as any
      // link is missing.
      User user = task == null ? null : task.getStartedBy();
      return user == null ? null : user.getDisplayName();
    }

    public Date value_12 () {
      RuleImportTask task = getimportTask();
      return task == null ? null : task.getStartTime();
    }

    public Rule value_15 () {
      RuleImportTask task = getimportTask();
      return task == null ? null : task.getRuleType();
    }

    public IteratorEntryExpressionsImpl(Object iterationTarget) {
      // The public constructor fixes the depth at 1 for a row inside the screen. The protected one
      // lets a subclass choose another depth.
      super(iterationTarget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object iterationTarget, int depth) {
      super(iterationTarget, depth);
    }

    /**
     * Returns the same user whose display name value_9 shows, or null when there is no task.
     */
    public Object valueRoot_10 () {
      RuleImportTask task = getimportTask();
      return task == null ? null : task.getStartedBy();
    }

    /**
     * Returns the row's task itself, which is the object that value_12 and value_15 read their
     * properties from.
     */
    public Object valueRoot_13 () {
      return getimportTask();
    }

    public String value_18 () {
      RuleImportTask task = getimportTask();
      return task == null ? null : task.getSourceName();
    }

    /**
     * Builds the status from the controller and this row's task, then stores it in taskStatus at
     * depth 1. If either link to the controller is missing, RuleExportImportTaskStatus.of receives
     * null for it. Every later gettaskStatus call in this row sees this stored snapshot until it
     * is set again.
     */
    public void initializeVariables_40 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      settaskStatus(RuleExportImportTaskStatus.of(controller == null ? null
          : controller.getExportImportController(), getimportTask()));
    }

    /**
     * Computes the same status as initializeVariables_40 but returns it without storing it.
     */
    public RuleExportImportTaskStatus initialValue_8 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      return RuleExportImportTaskStatus.of(controller == null ? null
          : controller.getExportImportController(), getimportTask());
    }

    public Object label_38 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType completed = RuleExportImportTaskStatus.StatusType.COMPLETED;
      // Shows the Review text only for a COMPLETED status. Every other state, including no status
      // at all, shows the CompleteImport text.
      return (type == completed || type != null && type.equals(completed))
          ? DisplayKey.get("BizRules.RuleExportImportStatusScreen.Review")
          : DisplayKey.get("BizRules.RuleExportImportStatusScreen.CompleteImport");
    }

    public String tooltip_39 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType completed = RuleExportImportTaskStatus.StatusType.COMPLETED;
      // Picks the tooltip with the same COMPLETED test as label_38, so the label and its tooltip
      // always match.
      return (type == completed || type != null && type.equals(completed))
          ? DisplayKey.get("BizRules.RuleExportImportStatusScreen.ReviewTooltip")
          : DisplayKey.get("BizRules.RuleExportImportStatusScreen.CompleteImportTooltip");
    }

    public Boolean visible_21 () {
      // Visible only when the progress percentage is zero or more. For example, 0 is shown and -1
      // is hidden.
      return gettaskStatus().getProgressPercentage() >= 0;
    }

    public Boolean visible_35 () {
      RuleImportTask task = getimportTask();
      // If the task has no batch-process-completed value, or there is no task, the method returns
      // false at once and skips the permission check.
      if ((task == null ? null : task.getBatchProcessCompleted()) == null) {
        return false;
      }
      RuleImportTask importTask = getimportTask();
      Rule rule = importTask == null ? null : importTask.getRuleType();
      // After that, visibility depends on the import permission for the rule type's entity type. A
      // missing rule type passes null to the check.
      return RulePermissionUIHelper.canImportRule(rule == null ? null : rule.getEntityType());
    }

    public Boolean visible_32 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType inProgress = RuleExportImportTaskStatus.StatusType.IN_PROGRESS;
      // True only for IN_PROGRESS. It uses the same two-step comparison as the COMPLETED checks,
      // so a null status gives false.
      return type == inProgress || type != null && type.equals(inProgress);
    }

    public Boolean available_23 () {
      RuleImportTask task = getimportTask();
      Rule rule = task == null ? null : task.getRuleType();
      // Availability depends only on the import permission for this row's rule entity type, with
      // no check on the task's state.
      return RulePermissionUIHelper.canImportRule(rule == null ? null : rule.getEntityType());
    }

    // Only the user who started the import may cancel it
    public Boolean available_31 () {
      RuleImportTask task = getimportTask();
      User user = task == null ? null : task.getStartedBy();
      PublicUserUtil util = User.util;
      User currentUser = util == null ? null : util.getCurrentUser();
      // The == test also yields true when the starter and the current user are both null, for
      // example when User.util returns null and the task has no starter.
      return user == currentUser || user != null && currentUser != null && user.equals(currentUser);
    }

    public String confirmMessage_34 () {
      RuleImportTask task = getimportTask();
      // Puts the task's source name into the cancel confirmation text. With no task, the argument
      // is null.
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Import.CancelConfirmation",
          task == null ? null : task.getSourceName());
    }

    public Double percentage_22 () {
      // Widens the progress value to double and boxes it, so a progress of 40 becomes 40.0.
      return (double) gettaskStatus().getProgressPercentage();
    }

    public String value_27 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      // Returns null when either the status or its type is missing. Otherwise it returns the
      // type's display name.
      return type == null ? null : type.getDisplayName();
    }

    /**
     * Returns the status type whose display name value_27 shows.
     */
    public Object valueRoot_28 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      return status == null ? null : status.getStatus();
    }

    public Boolean actionAvailable_26 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      // True only when a failure reason is present, so a status that has no reason, or no status
      // at all, gives false.
      return (status == null ? null : status.getFailureReason()) != null;
    }

    // Coerces the stored value when it is not already a RuleExportImportTaskStatus
    public RuleExportImportTaskStatus gettaskStatus() {
      // Reads the row-level variable written by settaskStatus at depth 1, not a value from the
      // screen scope.
      Object variableValue = getVariableValue("taskStatus", 1);
      return !(variableValue instanceof RuleExportImportTaskStatus) && variableValue != null
          ? (RuleExportImportTaskStatus) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.management.RuleExportImportTaskStatus", "_default_"),
              RuntimeCoercer.instance())
          : (RuleExportImportTaskStatus) variableValue;
    }

    public void settaskStatus(RuleExportImportTaskStatus taskStatus) {
      setVariableValue("taskStatus", 1, taskStatus);
    }

    // Coerces the iterated value when it is not already a RuleImportTask
    public RuleImportTask getimportTask() {
      // Depth 1 selects the current element of the row iteration.
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleImportTask) && iteratedValue != null
          ? (RuleImportTask) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTask) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


  /**
   * Expression scope for one export-task row. Like the import row, it keeps taskStatus at depth 1,
   * and it also keeps a stored count of exported rules.
   */
  public static class IteratorEntry2ExpressionsImpl extends RuleExportImportStatusScreenExpressionsImpl
      implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Asks the export/import controller to terminate this row's export task, reaching it the same
     * way as the import row's cancel action.
     */
    public void action_70 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      (controller == null ? null : controller.getExportImportController())
          .requestExportImportTaskTermination(getexportTask());
    }

    /**
     * Asks the export/import controller to send this row's exported rules to the web client.
     */
    public void action_73 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      (controller == null ? null : controller.getExportImportController())
          .sendExportedRulesToWebClient(getexportTask());
    }

    public IteratorEntry2ExpressionsImpl(Object iterationTarget) {
      super(iterationTarget, 1);
    }

    protected IteratorEntry2ExpressionsImpl(Object iterationTarget, int depth) {
      super(iterationTarget, depth);
    }

    public Object valueRoot_48 () {
      RuleExportTask task = getexportTask();
      return task == null ? null : task.getStartedBy();
    }

    public Object valueRoot_51 () {
      return getexportTask();
    }

    /**
     * Returns the stored count string instead of running the entries query again.
     */
    public String value_58 () {
      return getexportedRulesCountAsString();
    }

    public Rule value_53 () {
      RuleExportTask task = getexportTask();
      return task == null ? null : task.getRuleType();
    }

    public String value_47 () {
      RuleExportTask task = getexportTask();
      User user = task == null ? null : task.getStartedBy();
      return user == null ? null : user.getDisplayName();
    }

    public Date value_50 () {
      RuleExportTask task = getexportTask();
      return task == null ? null : task.getStartTime();
    }

    public void action_56 () {
      // Opens the export details popup with only the navigation support and the task. Unlike the
      // import details popup, it passes no completion flag.
      RuleExportDetailsPopup.push(getnavigationSupport(), getexportTask());
    }

    public Destination action_dest_57 () {
      return RuleExportDetailsPopup.createDestination(getnavigationSupport(), getexportTask());
    }

    public void action_62 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportFailurePopup.push(status == null ? null : status.getFailureReason());
    }

    public Destination action_dest_63 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      return RuleExportImportFailurePopup.createDestination(status == null ? null : status.getFailureReason());
    }

    // Only the user who started the export may cancel it
    public Boolean available_68 () {
      RuleExportTask task = getexportTask();
      User user = task == null ? null : task.getStartedBy();
      PublicUserUtil util = User.util;
      User currentUser = util == null ? null : util.getCurrentUser();
      // Uses the same user comparison as the import row. Both null also counts as a match here.
      return user == currentUser || user != null && currentUser != null && user.equals(currentUser);
    }

    public Boolean visible_69 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      RuleExportImportTaskStatus.StatusType inProgress = RuleExportImportTaskStatus.StatusType.IN_PROGRESS;
      return type == inProgress || type != null && type.equals(inProgress);
    }

    public String confirmMessage_71 () {
      // Puts the stored exported-rule count into the cancel confirmation text, where the import
      // row uses the source name.
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Export.CancelConfirmation",
          getexportedRulesCountAsString());
    }

    public Double percentage_61 () {
      // Widens the progress value to double, just as percentage_22 does for import rows.
      return (double) gettaskStatus().getProgressPercentage();
    }

    public String value_65 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportTaskStatus.StatusType type = status == null ? null : status.getStatus();
      return type == null ? null : type.getDisplayName();
    }

    public Boolean actionAvailable_64 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      return (status == null ? null : status.getFailureReason()) != null;
    }

    public Boolean visible_60 () {
      // Uses the same rule as the import row: a negative progress percentage hides the element.
      return gettaskStatus().getProgressPercentage() >= 0;
    }

    public Boolean visible_72 () {
      // Visible only when the export task reports that it has data.
      return getexportTask().hasData();
    }

    /**
     * Fills both row variables in turn. First it stores the status, then it counts the rows of the
     * export-task entries query and stores that count as a string.
     */
    public void initializeVariables_74 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      settaskStatus(RuleExportImportTaskStatus.of(controller == null ? null
          : controller.getExportImportController(), getexportTask()));
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      BizRulesVersionController versionController = navigationSupport == null ? null : navigationSupport.getVersionController();
      // String.valueOf turns the query count into text, so 12 entries are stored as "12". The
      // count is fixed at the moment the row variables are set up.
      setexportedRulesCountAsString(String.valueOf((versionController == null ? null
          : versionController.getExportImportController()).createExportTaskEntriesQuery(getexportTask()).select()
          .getCount()));
    }

    public RuleExportImportTaskStatus initialValue_45 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      return RuleExportImportTaskStatus.of(controller == null ? null
          : controller.getExportImportController(), getexportTask());
    }

    /**
     * Computes the same count string as initializeVariables_74 but returns it without storing it.
     */
    public String initialValue_46 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      return String.valueOf((controller == null ? null
          : controller.getExportImportController()).createExportTaskEntriesQuery(getexportTask()).select()
          .getCount());
    }

    /**
     * Returns the status type that value_65 shows by display name.
     */
    public Object valueRoot_66 () {
      RuleExportImportTaskStatus status = gettaskStatus();
      return status == null ? null : status.getStatus();
    }

    // Converts the stored value to a String when it is not one already
    public String getexportedRulesCountAsString() {
      // Uses the coercion manager's makeStringFrom for any non-String value. A null value is
      // returned as null.
      Object variableValue = getVariableValue("exportedRulesCountAsString", 1);
      return !(variableValue instanceof String) && variableValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(variableValue) : (String) variableValue;
    }

    public void setexportedRulesCountAsString(String exportedRulesCountAsString) {
      setVariableValue("exportedRulesCountAsString", 1, exportedRulesCountAsString);
    }

    // Coerces the stored value when it is not already a RuleExportImportTaskStatus
    public RuleExportImportTaskStatus gettaskStatus() {
      Object variableValue = getVariableValue("taskStatus", 1);
      return !(variableValue instanceof RuleExportImportTaskStatus) && variableValue != null
          ? (RuleExportImportTaskStatus) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.management.RuleExportImportTaskStatus", "_default_"),
              RuntimeCoercer.instance())
          : (RuleExportImportTaskStatus) variableValue;
    }

    public void settaskStatus(RuleExportImportTaskStatus taskStatus) {
      setVariableValue("taskStatus", 1, taskStatus);
    }

    // Coerces the iterated value when it is not already a RuleExportTask
    public RuleExportTask getexportTask() {
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleExportTask) && iteratedValue != null
          ? (RuleExportTask) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("entity.RuleExportTask", "_default_"), RuntimeCoercer.instance())
          : (RuleExportTask) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


  /**
   * Screen-level scope at depth 0. It holds navigationSupport, which both row classes inherit and
   * read through getnavigationSupport.
   */
  public static class RuleExportImportStatusScreenExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public void action_1 () {
      // Opens the start-import popup for the current navigation support.
      StartRuleImportPopup.push(getnavigationSupport());
    }

    public void action_3 () {

    }

    public Destination action_dest_2 () {
      // Returns the start-import popup target as a Destination, without pushing it.
      return StartRuleImportPopup.createDestination(getnavigationSupport());
    }

    public Object sortValue_5 (RuleImportTask importTask) {
      // Each sortValue method returns one column's sort key for a task, and returns null when the
      // task is null.
      return importTask == null ? null : importTask.getStartTime();
    }

    public Object sortValue_6 (RuleImportTask importTask) {
      return importTask == null ? null : importTask.getRuleType();
    }

    public Boolean visible_0 () {
      // Uses the import permission check with no entity type, whereas the row-level checks pass
      // the rule's entity type.
      return RulePermissionUIHelper.canImportRule();
    }

    public Object sortValue_7 (RuleImportTask importTask) {
      return importTask == null ? null : importTask.getSourceName();
    }

    public IQueryBeanResult<RuleImportTask> value_41 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      // Builds the import tasks query through the export/import controller and runs select on it,
      // returning the query result.
      return (controller == null ? null : controller.getExportImportController())
          .createImportTasksQuery().select();
    }

    public Object sortValue_4 (RuleImportTask importTask) {
      return importTask == null ? null : importTask.getStartedBy();
    }

    public Boolean visible_76 () {
      // Visibility depends only on the view-rule permission.
      return RulePermissionUIHelper.canViewRule();
    }

    public Object sortValue_42 (RuleExportTask exportTask) {
      return exportTask == null ? null : exportTask.getStartedBy();
    }

    public BizRulesPageNavigationSupport getnavigationSupport() {
      // Reads the required value at depth 0 and always passes it through coercion. The row
      // getters, by contrast, coerce only when the value is not already the target type.
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(getRequireValue("navigationSupport", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"),
          RuntimeCoercer.instance());
    }

    public RuleExportImportStatusScreenExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleExportImportStatusScreenExpressionsImpl(Object widget, int depth) {
      super(widget, depth);
    }

    public Object sortValue_43 (RuleExportTask exportTask) {
      return exportTask == null ? null : exportTask.getStartTime();
    }

    public IQueryBeanResult<RuleExportTask> value_75 () {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support == null ? null : support.getVersionController();
      return (controller == null ? null : controller.getExportImportController())
          .createExportTasksQuery().select();
    }

    public Object sortValue_44 (RuleExportTask exportTask) {
      return exportTask == null ? null : exportTask.getRuleType();
    }

    public void setnavigationSupport(BizRulesPageNavigationSupport navigationSupport) {
      // Stores the value at depth 0, which is where getnavigationSupport reads it in this scope
      // and in both row scopes.
      setRequireValue("navigationSupport", 0, navigationSupport);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
