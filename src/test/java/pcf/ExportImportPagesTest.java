/*
 * Exercises rule export and import end to end through the controller and the page expressions.
 * exported() starts an export task, runs the batch queue and sends the file to the web client;
 * imported() turns a web file back into an import task whose entries the details popup counts,
 * filters, imports or discards. Each test starts with the batch queue run, an empty bean store and
 * location stack, and the fully entitled user signed in. Tasks stay in progress until
 * BatchWorkQueue.runStarted is called, so running states are checked before that call. Changes
 * made to the rules between export and import decide each entry's status.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.CodeExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleConditionLine;
import entity.RuleExportTask;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleLookupParameterDef;
import entity.RuleVariable;
import entity.RuleVersion;
import entity.SumExpressionFragment;
import entity.User;

import gw.api.batch.BatchWorkQueue;
import gw.api.database.Query;
import gw.api.filters.IFilter;
import gw.api.web.WebClientFile;
import gw.api.web.WebFile;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.type.EntityTypeReference;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.ExportExclusionsPanelSetExpressions;
import pcfc.expressions.ExportExclusionsPanelSetExpressions.ExportExclusionsPanelSetExpressionsImpl;
import pcfc.expressions.RuleExportAllConfirmationPopupExpressions.RuleExportAllConfirmationPopupExpressionsImpl;
import pcfc.expressions.RuleExportImportStatusScreenExpressions.IteratorEntry2ExpressionsImpl;
import pcfc.expressions.RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl;
import pcfc.expressions.RuleExportImportStatusScreenExpressions.RuleExportImportStatusScreenExpressionsImpl;
import pcfc.expressions.RuleImportAllPopupExpressions.RuleImportAllPopupExpressionsImpl;
import pcfc.expressions.RuleImportDetailsPopupExpressions;
import pcfc.expressions.RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl;
import pcfc.expressions.RuleListMoreButtonMenuItemSetExpressions.RuleListMoreButtonMenuItemSetExpressionsImpl;
import pcfc.expressions.StartRuleImportPopupExpressions.StartRuleImportPopupExpressionsImpl;

import typekey.RuleImportStatus;
import typekey.RuleOperator;
import typekey.RuleStatus;

class ExportImportPagesTest {
  /**
   * Every rule, export request and expected ruleType variable in these tests uses this subtype.
   */
  static final typekey.Rule TYPE = typekey.Rule.TC_VALIDATIONRULE;

  /**
   * Deployment is off here; the more menu shows its enable and disable items only then, and one
   * test swaps in a controller with deployment on to hide them.
   */
  BizRulesPageNavigationSupport navigation = new BizRulesPageNavigationSupport(new BizRulesVersionController(false));
  /**
   * Taken once from the first navigation, so it stays tied to that controller even after a test
   * replaces the navigation field.
   */
  BizRulesExportImportController controller = navigation.getVersionController().getExportImportController();
  List<Object> checked = new ArrayList<>();
  /**
   * Starter of the tasks; the cancel test switches to another user and then back to this same
   * object.
   */
  User ann = new User("Ann", DeployPagesTest.ALL);
  /**
   * approved is available to run; deployedDraft is a draft of a rule with a deployed approved
   * version; neverDeployed is a lone draft; uncertainDraft's rule also has an invalid staged
   * version that no field holds.
   */
  RuleVersion approved, deployedDraft, neverDeployed, uncertainDraft;
  /**
   * Location of the last popup opened by details(); entryRow scopes its rows to it, so details()
   * must run first.
   */
  LocationBase detailsPopup;

  @BeforeEach
  void setUp() {
    // Runs batch work that a previous test left started before the store is cleared.
    BatchWorkQueue.runStarted();
    Bean.resetStore();
    LocationBase.clearStack();
    User.util.setCurrentUser(ann);
    approved = version(new Rule(TYPE, "approved"), RuleStatus.TC_APPROVED, true);
    approved.getRule().setAvailableToRun(true);
    Rule deployed = new Rule(TYPE, "deployed");
    deployed.setDeployedVersion(version(deployed, RuleStatus.TC_APPROVED, true));
    // Drafts get null validity; the round-trip test expects this draft's rule to come back with
    // null validity too.
    deployedDraft = version(deployed, RuleStatus.TC_DRAFT, null);
    neverDeployed = version(new Rule(TYPE, "never"), RuleStatus.TC_DRAFT, null);
    Rule uncertain = new Rule(TYPE, "uncertain");
    version(uncertain, RuleStatus.TC_STAGED, false);
    uncertainDraft = version(uncertain, RuleStatus.TC_DRAFT, null);
  }

  /**
   * Same as the deploy test's helper, but takes a Boolean so drafts can carry null validity.
   */
  static RuleVersion version(Rule rule, RuleStatus status, Boolean valid) {
    RuleVersion version = new RuleVersion(rule);
    version.setStatus(status);
    version.setValid(valid);
    return version;
  }

  static LocationBase top() {
    return LocationBase.getTopLocation();
  }

  RuleListMoreButtonMenuItemSetExpressionsImpl moreMenu() {
    // Enters a fresh menu section on each call, so a replaced navigation field or changed checked
    // list shows in the next menu.
    RuleListMoreButtonMenuItemSet section = new RuleListMoreButtonMenuItemSet();
    section.onEnter(navigation, new RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor(checked::toArray),
        Query.make(RuleVersion.class), new EntityTypeReference<>(Rule.class, TYPE),
        new RuleListPageHelper<>(navigation.getVersionController()), Map.of());
    return new RuleListMoreButtonMenuItemSetExpressionsImpl(section);
  }

  /** Rule names of an exclusion panel of the export-all confirmation. */
  static List<String> panel(RuleExportAllConfirmationPopupExpressionsImpl popup, int onEnter, List<ExportExclusionsPanelSetExpressions.IteratorEntryExpressionsImpl> rows)
      throws Exception {
    ExportExclusionsPanelSet section = new ExportExclusionsPanelSet();
    // Reflection calls the popup's def_onEnter_N to fill the panel with one exclusion list; the
    // test uses 2, 4 and 6.
    popup.getClass().getMethod("def_onEnter_" + onEnter, ExportExclusionsPanelSet.class).invoke(popup, section);
    List<String> names = new ArrayList<>();
    for (Object info : new ExportExclusionsPanelSetExpressionsImpl(section).value_21()) {
      // Rows pile up in the caller's list across calls, so after the three panels the second row
      // belongs to the rule named deployed.
      rows.add(new ExportExclusionsPanelSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(section, info)));
      names.add(rows.get(rows.size() - 1).value_10());
    }
    return names;
  }

  RuleExportImportStatusScreen screenSection() {
    // A fresh section entered with the current navigation, used as the scope of every row built
    // below.
    RuleExportImportStatusScreen section = new RuleExportImportStatusScreen();
    section.onEnter(navigation);
    return section;
  }

  IteratorEntryExpressionsImpl importRow(RuleImportTask task) {
    IteratorEntryExpressionsImpl row = new IteratorEntryExpressionsImpl(new ScopeBase(screenSection(), task));
    // Row variables are initialized before any value is read, as the host does for each iterator
    // entry; exportRow does the same for export rows.
    row.initializeVariables_40();
    return row;
  }

  IteratorEntry2ExpressionsImpl exportRow(RuleExportTask task) {
    IteratorEntry2ExpressionsImpl row = new IteratorEntry2ExpressionsImpl(new ScopeBase(screenSection(), task));
    row.initializeVariables_74();
    return row;
  }

  /** Exports the versions, runs the batch work and sends the file to the web client. */
  WebFile exported(RuleVersion... versions) {
    // Starts the export, runs the batch work that writes the file, sends it, and returns the file
    // the web client last received.
    RuleExportTask task = controller.startRulesExport(new RuleExportRequest(TYPE, List.of(versions)));
    BatchWorkQueue.runStarted();
    controller.sendExportedRulesToWebClient(task);
    return WebClientFile.getLastSent();
  }

  RuleImportTask imported(WebFile file) {
    // Starts the import and runs its batch work, so the task has reached its next state when
    // returned.
    RuleImportTask task = controller.startRulesImportFromWebFile(file);
    BatchWorkQueue.runStarted();
    return task;
  }

  /** The import details popup of the task, its page variables set as the host sets them. */
  RuleImportDetailsPopupExpressionsImpl details(RuleImportTask task) {
    // Pushes the popup for the task with the completed flag false, then sets its page variables
    // from their initial values in the host's order.
    detailsPopup = (LocationBase) RuleImportDetailsPopup.push(navigation, task, false);
    RuleImportDetailsPopupExpressionsImpl popup = new RuleImportDetailsPopupExpressionsImpl(detailsPopup);
    popup.setrulesDisposition(popup.initialValue_0());
    popup.setpageHelper(popup.initialValue_1());
    popup.setruleVersionController(popup.initialValue_2());
    // Opening the popup this way compares the entries again with the rules as they now stand,
    // which the comparison test checks.
    popup.initialValue_3();
    return popup;
  }

  RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl entryRow(RuleImportDetailsPopupExpressionsImpl popup, String ruleName) {
    // Returns the initialized row of the first entry with that rule name, or null when none
    // matches.
    for (RuleImportTaskEntry entry : popup.value_112()) {
      if (entry.getRuleName().equals(ruleName)) {
        var row = new RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl(new ScopeBase(detailsPopup, entry));
        row.initializeVariables_111();
        return row;
      }
    }
    return null;
  }

  static List<String> shown(RuleImportDetailsPopupExpressionsImpl popup, IFilter filter) {
    // Names of the entries the filter accepts, sorted so the result does not depend on entry
    // order.
    return popup.value_112().toList().stream().filter(filter::accepts).map(RuleImportTaskEntry::getRuleName).sorted().collect(Collectors.toList());
  }

  @Test
  void moreMenuStartsAnImportExportsTheCheckedVersionsAndEnablesOrDisablesRules() {
    RuleListMoreButtonMenuItemSetExpressionsImpl menu = moreMenu();
    assertTrue(menu.visible_0());
    // action_1 pushes the start-import popup.
    menu.action_1();
    assertTrue(top() instanceof StartRuleImportPopup);

    checked.add(deployedDraft);
    // With one checked row, export pushes the status page and creates a task holding only that
    // version.
    menu.action_3();
    assertTrue(top() instanceof RuleExportImportStatusPage);
    assertEquals(List.of(deployedDraft), Bean.all(RuleExportTask.class).get(0).getVersions());

    assertTrue(menu.visible_5());
    assertEquals("BizRules.RulesPage.DisableSelected.Confirmation", menu.confirmMessage_10());
    // action_9 disables and action_6 enables the checked version.
    menu.action_9();
    assertFalse(deployedDraft.isEnabled());
    menu.action_6();
    assertTrue(deployedDraft.isEnabled());
    navigation = new BizRulesPageNavigationSupport(new BizRulesVersionController(true));
    assertFalse(moreMenu().visible_5(), "hidden when deployment is enabled");
  }

  @Test
  void exportAllConfirmsTheLeftOutDraftsAndExportsTheRest() throws Exception {
    // action_4 is export all; it first pushes a confirmation of what is left out.
    moreMenu().action_4();
    RuleExportAllConfirmationPopupExpressionsImpl popup = new RuleExportAllConfirmationPopupExpressionsImpl(top());
    List<ExportExclusionsPanelSetExpressions.IteratorEntryExpressionsImpl> rows = new ArrayList<>();
    // The three exclusion lists hold the lone draft, the draft of the deployed rule, and the rule
    // whose versions are a draft and an invalid staged one.
    assertEquals(List.of("never"), panel(popup, 2, rows));
    assertEquals(List.of("deployed"), panel(popup, 4, rows));
    assertEquals(List.of("uncertain"), panel(popup, 6, rows));
    var previouslyDeployed = rows.get(1);
    // The deployed rule's row shows its draft as version 2 and its deployed approved version as
    // version 1; action_17 opens the deployed one.
    assertTrue(previouslyDeployed.visible_15() && previouslyDeployed.visible_19());
    assertEquals("BizRules.VersionLabel(2, Draft)", previouslyDeployed.value_14());
    assertEquals("BizRules.VersionLabel(1, BizRules.RulesPage.Status.Deployed(Approved))", previouslyDeployed.value_18());
    previouslyDeployed.action_17();
    assertEquals(deployedDraft.getRule().getDeployedVersion(), top().variables.get("ruleVersion"));
    // Cancelling the version popup puts the confirmation back on top for its action.
    top().cancel();

    popup.action_0();
    assertTrue(top() instanceof RuleExportImportStatusPage);
    // For the deployed rule the export takes the deployed version, not the draft, after approved;
    // the other two rules stay out.
    assertEquals(List.of(approved, deployedDraft.getRule().getDeployedVersion()), Bean.all(RuleExportTask.class).get(0).getVersions());
  }

  @Test
  void anExportTaskRunsThenSendsItsFileAndShowsItsDetails() {
    RuleExportTask task = controller.startRulesExport(new RuleExportRequest(TYPE, List.of(approved, neverDeployed)));
    IteratorEntry2ExpressionsImpl row = exportRow(task);
    // The screen's export list holds the task while it is still running.
    assertEquals(List.of(task), new RuleExportImportStatusScreenExpressionsImpl(screenSection()).value_75().toList());
    assertEquals("Ann", row.value_47());
    assertEquals(TYPE, row.value_53());
    // The request held two versions, and the row shows that count as text.
    assertEquals("2", row.value_58());
    assertEquals("BizRules.RuleExportImportTaskStatus.IN_PROGRESS", row.value_65());
    // While running, visible_60, visible_69 and the cancel availability available_68 are on and
    // visible_72 is off; once the batch has run these swap.
    assertTrue(row.visible_60() && row.visible_69() && row.available_68());
    assertFalse(row.visible_72());

    BatchWorkQueue.runStarted();
    row = exportRow(task);
    assertEquals("BizRules.RuleExportImportTaskStatus.COMPLETED", row.value_65());
    assertFalse(row.visible_60() || row.visible_69());
    assertTrue(row.visible_72());
    // action_73 sends the exported file to the client; action_56 opens the export details with the
    // task as exportTask.
    row.action_73();
    assertTrue(WebClientFile.getLastSent().getName().endsWith(".properties"));
    row.action_56();
    assertEquals(task, top().variables.get("exportTask"));
  }

  @Test
  void statusScreenListsImportsCancelsThemShowsFailuresAndOpensTheDetails() {
    RuleExportImportStatusScreenExpressionsImpl screen = new RuleExportImportStatusScreenExpressionsImpl(screenSection());
    assertTrue(screen.visible_0() && screen.visible_76());
    // Started but not run, so the task is still running when its row is read.
    RuleImportTask running = controller.startRulesImportFromWebFile(exported(approved));
    IteratorEntryExpressionsImpl row = importRow(running);
    assertEquals("Ann", row.value_9());
    assertTrue(running.getSourceName().endsWith(".properties"));
    assertEquals(running.getSourceName(), row.value_18());
    // Progress is 0.0 because no batch work has run yet.
    assertEquals(0.0, row.percentage_22());
    assertTrue(row.visible_32() && row.available_31());
    assertEquals("BizRules.RuleExportImportStatusScreen.Import.CancelConfirmation(" + running.getSourceName() + ")", row.confirmMessage_34());
    // action_33 requests cancellation; after the batch runs the task is cancelled and has created
    // no entries.
    row.action_33();
    BatchWorkQueue.runStarted();
    assertEquals("BizRules.RuleExportImportTaskStatus.CANCELLED", importRow(running).value_27());
    assertEquals(0, controller.createImportTaskEntriesQuery(running).select().getCount());

    // A text file that is not a rules export makes the import fail, and the failure reason names
    // the file.
    RuleImportTask failed = imported(new WebFile("notes.txt", "hello".getBytes(StandardCharsets.ISO_8859_1)));
    row = importRow(failed);
    assertEquals("BizRules.RuleExportImportTaskStatus.FAILED", row.value_27());
    assertTrue(row.actionAvailable_26());
    assertFalse(row.visible_35());
    // action_24 opens the failure details with the reason as a page variable.
    row.action_24();
    assertEquals("BizRules.RuleImport.NotARulesFile(notes.txt)", top().variables.get("reason"));

    // After the rename no rule named approved exists, and this import stops awaiting completion
    // instead of finishing.
    approved.getRule().setName("renamed");
    RuleImportTask done = imported(WebClientFile.getLastSent());
    row = importRow(done);
    assertEquals(TYPE, row.value_15());
    assertEquals("BizRules.RuleExportImportTaskStatus.AWAITING_COMPLETION", row.value_27());
    assertTrue(row.visible_35() && row.available_23());
    assertEquals("BizRules.RuleExportImportStatusScreen.CompleteImport", row.label_38());
    // The complete-import action opens the details with completed false and this task.
    row.action_36();
    assertEquals(false, top().variables.get("completed"));
    assertEquals(done, top().variables.get("importTask"));
    // The screen lists the three imports in the order they were started.
    assertEquals(List.of(running, failed, done), screen.value_41().toList());
  }

  @Test
  void startImportUploadsTheFileThenGoesToTheStatusPage() {
    // Visiting needs import permission, which the view-only user at the end lacks.
    assertTrue(StartRuleImportPopupExpressionsImpl.canVisit_8(navigation));
    StartRuleImportPopup.push(navigation);
    StartRuleImportPopupExpressionsImpl popup = new StartRuleImportPopupExpressionsImpl(top());
    assertEquals("BizRules.StartRuleImportPopup.FileDescription(properties)", popup.value_3());
    // The start action stays unavailable until defaultSetter_6 supplies a file.
    assertFalse(popup.available_0());
    popup.defaultSetter_6(exported(approved));
    assertTrue(popup.available_0());
    popup.action_1();
    assertTrue(top() instanceof RuleExportImportStatusPage);
    // The new task takes the uploaded file's name as its source name.
    assertEquals(WebClientFile.getLastSent().getName(), Bean.all(RuleImportTask.class).get(0).getSourceName());
    User.util.setCurrentUser(new User("Bob", "ruleview"));
    assertFalse(StartRuleImportPopupExpressionsImpl.canVisit_8(navigation));
  }

  @Test
  void importDetailsCountFilterImportAndDiscardTheCheckedEntries() {
    // After export, approved is renamed and both drafts are marked valid; the popup then counts
    // one entry under value_32 and two under value_38, and labels approved New.
    WebFile file = exported(approved, uncertainDraft, neverDeployed);
    approved.getRule().setName("renamed");
    neverDeployed.setValid(true);
    uncertainDraft.setValid(true);
    RuleImportDetailsPopupExpressionsImpl popup = details(imported(file));
    // All three entries start outstanding.
    assertEquals("BizRules.RuleImportDetailsPopup.DispositionPlural(3)", popup.title_11());
    assertEquals("BizRules.RuleImportDetailsPopup.StatusWithCount(BizRules.Import.Disposition.Outstanding, 3)", popup.value_12());
    assertEquals(1, popup.value_32());
    assertEquals(2, popup.value_38());
    assertEquals(List.of("approved", "never", "uncertain"), shown(popup, popup.filter_63()));
    assertEquals("New", entryRow(popup, "approved").label_78());
    assertEquals("BizRules.RuleImportDetailsPopup.AvailableAction.new", entryRow(popup, "approved").label_80());

    // Before import the new entry has a checkbox and no validation cell; after import the checkbox
    // goes and the cell shows in default mode.
    var newRow = entryRow(popup, "approved");
    assertTrue(newRow.checkBoxVisible_110());
    assertFalse(newRow.condition_71());
    // Both checked entries are sent to import, but only approved is imported; never stays
    // outstanding.
    popup.allCheckedRowsAction_52(new RuleImportTaskEntry[] {newRow.getentry(), entryRow(popup, "never").getentry()}, null);
    assertEquals(List.of("approved"), shown(popup, popup.filter_64()), "the unresolved conflict stays outstanding");
    assertEquals(1, popup.value_41());
    newRow = entryRow(popup, "approved");
    assertFalse(newRow.checkBoxVisible_110());
    assertTrue(newRow.condition_71());
    assertEquals("default", newRow.mode_74());
    RuleValidationInfoCell_default cell = new RuleValidationInfoCell_default();
    // Entering the cell hands it the rule created for the imported head version.
    newRow.def_onEnter_72(cell);
    Rule created = newRow.getentry().getNewHeadVersion().getRule();
    assertEquals("approved", created.getName());
    assertEquals(created, cell.requireValues.get("rule"));

    // Discarding never puts it in the discarded filter, while filter_68 still shows all three
    // entries.
    popup.allCheckedRowsAction_54(new RuleImportTaskEntry[] {entryRow(popup, "never").getentry()}, null);
    assertEquals(List.of("never"), shown(popup, popup.filter_65()));
    assertEquals(1, popup.value_44());
    assertEquals(3, shown(popup, popup.filter_68()).size());
    assertTrue(popup.available_59());
    // Discard-all confirms with the count of remaining entries, one here; afterwards the completed
    // alert's return link pushes a page for this subtype.
    assertEquals("BizRules.RuleImportDetailsPopup.DiscardAllRemaining.Confirmation(1)", popup.confirmMessage_62());
    popup.action_61();
    assertTrue(popup.visible_5());
    assertEquals("BizRules.RuleImportDetailsPopup.Alert.ImportCompleted.WithReturnToRules", popup.label_7());
    popup.action_6();
    assertEquals(TYPE, top().variables.get("ruleType"));
  }

  @Test
  void importDetailsResolveConflictsOpenVersionsWarnOfDuplicateNamesAndImportAll() {
    WebFile file = exported(uncertainDraft, approved);
    // After export, uncertainDraft is made invalid, a second rule named approved is created and
    // approved is made invalid.
    uncertainDraft.setValid(false);
    new Rule(TYPE, "approved");
    approved.setValid(false);
    RuleImportDetailsPopupExpressionsImpl popup = details(imported(file));
    var conflict = entryRow(popup, "uncertain");
    assertTrue(conflict.visible_85() && conflict.visible_91() && conflict.visible_97() && conflict.visible_101());
    // Import all stays unavailable while the uncertain conflict is open.
    assertFalse(popup.available_55());
    // The existing draft shows as version 2; actions 102, 106 and 99 open the existing version,
    // the imported version and the comparison.
    assertEquals("BizRules.VersionLabel(2, Draft)", conflict.value_104());
    assertEquals("BizRules.RuleImportDetailsPopup.ImportingVersion(Draft)", conflict.value_108());
    conflict.action_102();
    assertEquals(uncertainDraft, top().variables.get("ruleVersion"));
    conflict.action_106();
    assertEquals(conflict.getentry().getImportedVersion(), top().variables.get("ruleVersion"));
    conflict.action_99();
    assertTrue(top() instanceof RuleComparisonPopup);
    assertEquals(conflict.getentry(), top().variables.get("entry"));

    // action_92 and action_86 each show their own marker; after action_86, import all becomes
    // available and, later, the existing draft is seen to be kept.
    conflict.action_92();
    assertTrue(conflict.visible_93());
    assertFalse(conflict.visible_91());
    conflict.action_86();
    assertTrue(conflict.visible_87());
    assertTrue(popup.available_55());

    var duplicate = entryRow(popup, "approved");
    assertTrue(duplicate.visible_76());
    // The duplicate-name warning lists both rules named approved; the uncertain entry has a unique
    // name and shows none.
    duplicate.action_77();
    assertEquals(2, ((List<?>) top().variables.get("rules")).size());
    assertFalse(entryRow(popup, "uncertain").visible_76());

    // action_57 pushes the import-all popup, whose action imports what remains and closes it.
    popup.action_57();
    RuleImportAllPopupExpressionsImpl importAll = new RuleImportAllPopupExpressionsImpl(top());
    assertTrue(RuleImportAllPopupExpressionsImpl.canVisit_2(importAll.getimportTask(), importAll.getpageHelper()));
    importAll.action_0();
    assertFalse(top() instanceof RuleImportAllPopup, "the import-all popup closes");
    assertEquals(RuleImportStatus.TC_NOACTION, entryRow(popup, "uncertain").getentry().getStatus());
    assertFalse(uncertainDraft.isValid(), "the existing draft is kept");
    assertTrue(popup.visible_5());
  }

  @Test
  void exportThenImportBringsTheSameRulesBack() {
    neverDeployed.setEnabled(false);
    // A sum over drivers' ages with a nested condition comparing age to a one-parameter lookup, so
    // the round trip covers property, code, lookup and sum fragments.
    SumExpressionFragment sum = new SumExpressionFragment();
    sum.setIterable(new PropertyReferenceExpressionFragment("policy.Drivers"));
    sum.setNumericTransform(new CodeExpressionFragment("it.Age"));
    RuleConditionLine line = new RuleConditionLine();
    line.setLeftOperand(new CodeExpressionFragment("it.Age"));
    line.setOperator(RuleOperator.TC_LESSTHAN);
    LookupExpressionFragment lookup = new LookupExpressionFragment();
    lookup.getParameters().add(new RuleLookupParameterDef("state", "String"));
    lookup.getParameters().get(0).setSymbol("policy.State");
    lookup.setTableID("limits");
    line.setRightOperand(lookup);
    sum.getLines().add(line);
    RuleComparisonPagesTest.variable(neverDeployed, "total", null, sum);
    // approved is filled by the comparison test's helper; the store is then reset so the import
    // creates all three rules anew.
    WebFile file = exported(RuleComparisonPagesTest.fill(approved), deployedDraft, neverDeployed);
    Bean.resetStore();
    RuleImportTask task = imported(file);
    details(task).getpageHelper().importAllRemainingRules(task);
    List<Rule> rules = Bean.all(Rule.class);
    // Names, availability, status, validity and enabled flags survive the round trip, null
    // validity and the disabled draft included.
    assertEquals(List.of("approved", "deployed", "never"), rules.stream().map(Rule::getName).collect(Collectors.toList()));
    assertTrue(rules.get(0).isAvailableToRun());
    assertFalse(rules.get(1).isAvailableToRun());
    assertEquals(List.of(RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT, RuleStatus.TC_DRAFT),
        rules.stream().map(rule -> rule.getVersions().get(0).getStatus()).collect(Collectors.toList()));
    assertEquals(true, rules.get(0).getVersions().get(0).isValid());
    assertNull(rules.get(1).getVersions().get(0).isValid());
    assertEquals(List.of(true, true, false), rules.stream().map(rule -> rule.getVersions().get(0).isEnabled()).collect(Collectors.toList()));
    // The expected text pairs each variable and action with NONE and shows the same condition on
    // both sides.
    RuleVersionComparisonController content = new RuleVersionComparisonController(
        RuleComparisonPagesTest.fill(new RuleVersion(new Rule(TYPE, "filled"))), rules.get(0).getVersions().get(0));
    assertEquals("age NONE, limit NONE, gone NONE; BizRules.Import.Comparison.Condition: (age < limit) | (age < limit); Reject NONE, Warn NONE",
        RuleComparisonPagesTest.pairs(content.getVariableDiffs(), RuleVariable::getName) + "; " + RuleComparisonPagesTest.text(content.getConditionRow())
            + "; " + RuleComparisonPagesTest.pairs(content.getCommandDefinitionDiffs(), (RuleCommandDefinition action) -> action.getRuleActionKey()),
        "variables, condition and actions come back with each kind of expression");
    assertTrue(sum.equalsTo(rules.get(2).getVersions().get(0).getVariables().get(0).getExpression()),
        "a sum comes back with its parts and its nested condition, whose lookup has its table and parameter");

    // Importing the same file again needs no action for the first entry.
    assertEquals(RuleImportStatus.TC_NOACTION, controller.createImportTaskEntriesQuery(imported(file)).select().toList().get(0).getStatus(),
        "importing the same rules again needs no action");
  }

  @Test
  void eachEntryIsComparedWithTheLatestVersionOfTheExistingRuleOfItsName() {
    RuleVersion deployedApproved = deployedDraft.getRule().getDeployedVersion();
    Rule onlyDeployed = new Rule(TYPE, "onlyDeployed");
    onlyDeployed.setDeployedVersion(version(onlyDeployed, RuleStatus.TC_APPROVED, true));
    // After export, approved is renamed gone, never is made available to run and onlyDeployed's
    // version is made invalid; the statuses follow export order.
    WebFile file = exported(approved, deployedApproved, neverDeployed, onlyDeployed.getDeployedVersion(), uncertainDraft);
    approved.getRule().setName("gone");
    neverDeployed.getRule().setAvailableToRun(true);
    onlyDeployed.getDeployedVersion().setValid(false);
    RuleImportTask task = imported(file);
    List<RuleImportStatus> statuses = controller.createImportTaskEntriesQuery(task).select().toList().stream()
        .map(RuleImportTaskEntry::getStatus).collect(Collectors.toList());
    assertEquals(List.of(RuleImportStatus.TC_NEW, RuleImportStatus.TC_CONFLICT, RuleImportStatus.TC_CONFLICT,
        RuleImportStatus.TC_DEPLOYED, RuleImportStatus.TC_NOACTION), statuses);

    // A new approved version of onlyDeployed and the restored name change the comparison, which
    // the popup redoes: the fourth entry becomes no conflict and the first no action.
    new RuleVersion(onlyDeployed).setStatus(RuleStatus.TC_APPROVED);
    approved.getRule().setName("approved");
    details(task);
    assertEquals(RuleImportStatus.TC_NOCONFLICT, controller.createImportTaskEntriesQuery(task).select().toList().get(3).getStatus(),
        "the popup compares again as the rules now stand");
    assertEquals(RuleImportStatus.TC_NOACTION, controller.createImportTaskEntriesQuery(task).select().toList().get(0).getStatus());
  }

  @Test
  void onlyTheStarterMayCancelATaskInProgress() {
    // A different user, even with every permission, cannot cancel; after the batch runs, the
    // starter cannot either, and the task keeps its data.
    RuleExportTask task = controller.startRulesExport(new RuleExportRequest(TYPE, List.of(approved)));
    User.util.setCurrentUser(new User("Bob", DeployPagesTest.ALL));
    assertFalse(exportRow(task).available_68());
    assertThrows(IllegalStateException.class, () -> controller.requestExportImportTaskTermination(task));
    User.util.setCurrentUser(ann);
    BatchWorkQueue.runStarted();
    assertThrows(IllegalStateException.class, () -> controller.requestExportImportTaskTermination(task), "no longer in progress");
    assertTrue(task.hasData());
  }

  @Test
  void importAllIsRefusedWhileAConflictIsOpen() {
    WebFile file = exported(uncertainDraft);
    uncertainDraft.setValid(true);
    RuleImportDetailsPopupExpressionsImpl popup = details(imported(file));
    // Both the button and the helper refuse import all while the draft conflict is open.
    assertFalse(popup.available_55());
    assertThrows(IllegalStateException.class, () -> popup.getpageHelper().importAllRemainingRules(popup.getimportTask()));
    // Importing the checked conflict leaves it outstanding.
    popup.allCheckedRowsAction_52(new RuleImportTaskEntry[] {entryRow(popup, "uncertain").getentry()}, null);
    assertEquals(1, popup.getrulesDisposition().getOutstanding());
    // action_92 resolves the conflict so the imported version replaces the draft, whose validity
    // returns to null, and the entry is imported.
    entryRow(popup, "uncertain").action_92();
    popup.getpageHelper().importAllRemainingRules(popup.getimportTask());
    assertNull(uncertainDraft.isValid(), "the importing version replaces the draft");
    assertEquals(RuleImportStatus.TC_IMPORTED, entryRow(popup, "uncertain").getentry().getStatus());
  }
}
