/*
 * Exercises the page expressions behind the rule details screens: the status toolbar, the
 * available-to-run input, the execution and validation cells, the execution bar and the audit
 * link. Each test builds a page section and calls onEnter with its arguments. It then wraps the
 * section in its generated expressions class and calls the numbered expressions, asserting
 * visibility, labels, messages and what actions do to the rule versions. Bean store, location
 * stack, rolling-upgrade flag and current user are static, so setUp resets them before creating a
 * validation rule named limit and its first version v1.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleHead;
import entity.RuleVariable;
import entity.RuleVersion;
import entity.User;

import gw.api.database.Query;
import gw.api.web.color.GWColor;
import gw.bizrules.management.BizRulesRollingUpgradeManager;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.pl.persistence.core.Bean;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.AvailableToRunInputSetExpressions.AvailableToRunInputSetExpressionsImpl;
import pcfc.expressions.RuleExecutionInfoBar_defaultExpressions.RuleExecutionInfoBarExpressionsImpl;
import pcfc.expressions.RuleExecutionInfoCell_defaultExpressions.RuleExecutionInfoCellExpressionsImpl;
import pcfc.expressions.RuleManagementAuditLinkInputSetExpressions.RuleManagementAuditLinkInputSetExpressionsImpl;
import pcfc.expressions.RuleValidationInfoCell_defaultExpressions.RuleValidationInfoCellExpressionsImpl;
import pcfc.expressions.StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl;

import typekey.RuleExecutionStatus;
import typekey.RuleStatus;

class RuleDetailsPagesTest {
  /**
   * Every permission the full-access user gets; the permission test swaps in a user with only the
   * first one to show the buttons hiding.
   */
  static final String[] ALL = {"ruleview", "ruleedit", "ruleapprove", "ruledeploy", "ruleimport"};

  /**
   * JUnit makes a new test instance per test method by default, so each test gets its own
   * controller.
   */
  BizRulesVersionController controller = new BizRulesVersionController(true);
  Rule rule;
  RuleVersion v1;

  @BeforeEach
  void setUp() {
    // Without these resets, entities, popups or flags left by an earlier test would show up in
    // queries, in getTopLocation and in available_25.
    Bean.resetStore();
    LocationBase.clearStack();
    BizRulesRollingUpgradeManager.getInstance().setRollingUpgradeProcessStartedInDB(false);
    User.util.setCurrentUser(new User("Ann", ALL));
    rule = new Rule(typekey.Rule.TC_VALIDATIONRULE, "limit");
    rule.setAvailableToRun(true);
    // v1 starts as a draft: the first test edits it in place and later moves it through staged,
    // approved and deployed.
    v1 = new RuleVersion(rule);
  }

  /**
   * onEnter receives the holder before the section is wrapped, so every expression the tests call
   * reads that holder.
   */
  StatusTransitionToolbarButtonSetExpressionsImpl toolbar(RuleDetailsStateHolder holder) {
    StatusTransitionToolbarButtonSet section = new StatusTransitionToolbarButtonSet();
    section.onEnter(holder);
    return new StatusTransitionToolbarButtonSetExpressionsImpl(section);
  }

  RuleDetailsStateHolder holder(boolean importInProgress) {
    // importInProgress passes straight through; the permission test passes true to show
    // available_0 turning false.
    return new RuleDetailsStateHolder(controller.getRuleHead(v1), controller, importInProgress);
  }

  @Test
  void toolbarEditsSubmitsApprovesDeploysAndDeletesTheNewDraft() {
    RuleDetailsStateHolder holder = holder(false);
    StatusTransitionToolbarButtonSetExpressionsImpl toolbar = toolbar(holder);
    // The pushed popup in read mode is the current location the toolbar acts on: action_2 switches
    // it to edit mode and action_3 pops it, leaving no top location.
    RuleVersionDetailsPopup.push(v1, false);
    assertTrue(toolbar.visible_1());
    toolbar.action_2();
    assertTrue(toolbar.getCurrentLocation().isInEditMode());
    // Editing a draft keeps history at v1 alone, whereas editing the deployed v1 further down
    // appends a new draft v2.
    assertEquals(List.of(v1), holder.getHistory(), "a draft is edited as it is");
    toolbar.action_3();
    assertNull(LocationBase.getTopLocation());

    // action_21 stages, action_24 approves and action_27 deploys, the last only once v1 is marked
    // valid; each button hides once its step is done.
    assertTrue(toolbar.visible_20());
    toolbar.action_21();
    assertEquals(RuleStatus.TC_STAGED, v1.getStatus());
    assertFalse(toolbar.visible_20());
    assertTrue(toolbar.visible_23());
    toolbar.action_24();
    assertEquals(RuleStatus.TC_APPROVED, v1.getStatus());
    v1.setValid(true);
    assertTrue(toolbar.visible_26());
    // The confirmation takes the rule name and version label as its argument, here "limit v1".
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.DeployConfirmation(limit v1)", toolbar.confirmMessage_28());
    toolbar.action_27();
    assertTrue(v1.isDeployed());
    assertFalse(toolbar.visible_26());

    // Cancel (action_4) pops the popup and removes the draft v2 that editing created, so history
    // returns to v1 alone.
    RuleVersionDetailsPopup.push(v1, false);
    toolbar.action_2();
    RuleVersion v2 = holder.getSelectedVersion();
    assertEquals(List.of(v1, v2), holder.getHistory(), "an approved version is edited as a new draft");
    toolbar.action_4();
    assertNull(LocationBase.getTopLocation());
    assertEquals(List.of(v1), holder.getHistory(), "cancel puts back what editing made");
    // Editing and saving keeps a new draft; action_14 then discards it, leaving v1 as both history
    // and selection.
    RuleVersionDetailsPopup.push(v1, false);
    toolbar.action_2();
    toolbar.action_3();
    assertTrue(toolbar.visible_13());
    assertFalse(toolbar.visible_16());
    toolbar.action_14();
    assertEquals(List.of(v1), holder.getHistory());
    assertEquals(v1, holder.getSelectedVersion());
  }

  @Test
  void toolbarTogglesBranchesFromAnOlderVersionAndDeletesTheRuleWithItsOnlyVersion() {
    RuleDetailsStateHolder holder = holder(false);
    StatusTransitionToolbarButtonSetExpressionsImpl toolbar = toolbar(holder);
    // The toggle label follows the version's state: Disable while v1 is enabled, Enable after
    // action_6 disables it.
    assertTrue(toolbar.visible_5());
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.Disable", toolbar.label_8());
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.DisableConfirmation(limit v1)", toolbar.confirmMessage_7());
    toolbar.action_6();
    assertFalse(v1.isEnabled());
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.Enable", toolbar.label_8());

    // While v1 is the rule's only version, the delete button asks to delete the whole rule.
    assertTrue(toolbar.visible_16());
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.DeleteRuleConfirmation", toolbar.confirmMessage_18());
    // Approving v1 and adding a staged v2 makes v1 an older version; selecting it reveals the
    // branch button visible_10.
    v1.setStatus(RuleStatus.TC_APPROVED);
    RuleVersion v2 = new RuleVersion(rule);
    v2.setStatus(RuleStatus.TC_STAGED);
    holder.setSelectedVersion(v1);
    assertTrue(toolbar.visible_10());
    RuleComparisonPagesTest.fill(v1);
    RuleVersionDetailsPopup.push(v1, false);
    // Branching copies the selected older v1 into a new draft v3, appended after v2 and opened in
    // edit mode.
    toolbar.action_11();
    assertTrue(LocationBase.getTopLocation().isInEditMode());
    RuleVersion v3 = holder.getSelectedVersion();
    assertEquals(List.of(v1, v2, v3), holder.getHistory());
    assertFalse(v3.isEnabled(), "the draft copies the older version");
    RuleVersionComparisonController copy = new RuleVersionComparisonController(v1, v3);
    // Every variable and action pair reads NONE and both condition sides match, so the draft
    // carries v1's variables, condition and actions unchanged.
    assertEquals("age NONE, limit NONE, gone NONE; BizRules.Import.Comparison.Condition: (age < limit) | (age < limit); Reject NONE, Warn NONE",
        RuleComparisonPagesTest.pairs(copy.getVariableDiffs(), RuleVariable::getName) + "; " + RuleComparisonPagesTest.text(copy.getConditionRow())
            + "; " + RuleComparisonPagesTest.pairs(copy.getCommandDefinitionDiffs(), (RuleCommandDefinition action) -> action.getRuleActionKey()),
        "with its variables, condition and actions");
    assertEquals(RuleStatus.TC_DRAFT, v3.getStatus());

    // Once the draft is discarded, the delete button asks to delete a version rather than the
    // rule, and action_17 leaves only v1.
    toolbar.action_14();
    assertEquals("BizRules.StatusTransitionToolbarButtonSet.DeleteVersionConfirmation", toolbar.confirmMessage_18());
    toolbar.action_17();
    assertEquals(List.of(v1), holder.getHistory());
    // With v1 a draft and the only version left, action_17 deletes the rule itself, and no Rule or
    // RuleHead rows remain.
    v1.setStatus(RuleStatus.TC_DRAFT);
    toolbar.action_17();
    assertTrue(Query.make(Rule.class).select().isEmpty());
    assertTrue(Query.make(RuleHead.class).select().isEmpty());
  }

  @Test
  void toolbarButtonsNeedTheirPermissionAndWaitForImportAndRollingUpgrade() {
    // A user with only view permission sees neither the edit, toggle, delete and approve buttons
    // nor deploy, even for an approved valid version.
    User.util.setCurrentUser(new User("Bob", "ruleview"));
    v1.setStatus(RuleStatus.TC_STAGED);
    StatusTransitionToolbarButtonSetExpressionsImpl toolbar = toolbar(holder(false));
    assertFalse(toolbar.visible_1() || toolbar.visible_5() || toolbar.visible_16() || toolbar.visible_23());
    v1.setStatus(RuleStatus.TC_APPROVED);
    v1.setValid(true);
    assertFalse(toolbar.visible_26());
    // The same toolbar shows the buttons once the current user changes, so visibility is computed
    // on each call rather than at onEnter.
    User.util.setCurrentUser(new User("Ann", ALL));
    assertTrue(toolbar.visible_1() && toolbar.visible_5() && toolbar.visible_26());

    assertTrue(toolbar.available_0());
    assertFalse(toolbar(holder(true)).available_0());
    assertTrue(toolbar.available_25());
    // Setting the rolling-upgrade flag disables deploy (available_25) without a new toolbar.
    BizRulesRollingUpgradeManager.getInstance().setRollingUpgradeProcessStartedInDB(true);
    assertFalse(toolbar.available_25());
  }

  @Test
  void availableToRunShowsAndSetsTheFlagWithItsNoteInEditMode() {
    AvailableToRunInputSet section = new AvailableToRunInputSet();
    section.onEnter(v1);
    AvailableToRunInputSetExpressionsImpl input = new AvailableToRunInputSetExpressionsImpl(section);
    // value_0 reads the rule's flag set in setUp, and valueRoot_2 shows the flag lives on the
    // rule, not the version.
    assertTrue(input.value_0());
    assertEquals(rule, input.valueRoot_2());
    assertFalse(input.visible_4());
    // The note appears only once the details popup is pushed in edit mode; setting the string
    // "false" clears the flag and switches the note to WillNotRun.
    RuleVersionDetailsPopup.push(v1, true);
    assertTrue(input.visible_4());
    assertEquals("BizRules.RuleDetailsPage.AvailableToRun.Note.WillRun", input.value_5());
    input.defaultSetter_1("false");
    assertFalse(rule.isAvailableToRun());
    assertEquals("BizRules.RuleDetailsPage.AvailableToRun.Note.WillNotRun", input.value_5());
  }

  @Test
  void executionCellShowsTheStatusOfTheVersionsHead() {
    v1.setStatus(RuleStatus.TC_APPROVED);
    // Deploying v1 and then adding a newer version leaves the head undeployed while an earlier
    // version is deployed, which the cell reports as PREVENABLED.
    controller.deploy(List.of(v1));
    new RuleVersion(rule);
    RuleExecutionInfoCell_default section = new RuleExecutionInfoCell_default();
    section.onEnter(v1, controller);
    RuleExecutionInfoCellExpressionsImpl cell = new RuleExecutionInfoCellExpressionsImpl(section);
    // The status variable is initialised after the head variable, in the order the section
    // declares them.
    cell.sethead(cell.initialValue_0());
    cell.setstatus(cell.initialValue_1());
    assertEquals(RuleExecutionStatus.TC_PREVENABLED, cell.getstatus());
    assertTrue(cell.visible_8() && cell.visible_14());
    assertFalse(cell.visible_2() || cell.visible_5() || cell.visible_11());
    assertEquals(GWColor.THEME_ALERT_WARNING, cell.iconColor_10());
    assertEquals("BizRules.RuleExecutionInfo.PrevEnabledTooltip(1)", cell.tooltip_9());
    assertEquals("An earlier version runs, not the head version", cell.tooltip_3());
  }

  @Test
  void executionBarShowsTheGivenStatusAsIconAndText() {
    RuleExecutionInfoBar_default section = new RuleExecutionInfoBar_default();
    section.onEnter(controller.getRuleHead(v1), RuleExecutionStatus.TC_NOTDEPLOYED, controller);
    RuleExecutionInfoBarExpressionsImpl bar = new RuleExecutionInfoBarExpressionsImpl(section);
    assertTrue(bar.visible_3());
    assertFalse(bar.visible_0() || bar.visible_6() || bar.visible_9());
    assertEquals("No version of the rule is ready to run", bar.value_1());
    // Only the earlier-version text is null for a head with no running version; with a null head
    // and status both texts become empty strings.
    assertNull(bar.value_7(), "no earlier version runs");
    section.onEnter(null, null, controller);
    assertEquals("", bar.value_1());
    assertEquals("", bar.value_7());
    assertFalse(bar.visible_3());
  }

  @Test
  void validationCellShowsWhetherTheRuleIsValid() {
    RuleValidationInfoCell_default section = new RuleValidationInfoCell_default();
    section.onEnter(rule);
    RuleValidationInfoCellExpressionsImpl cell = new RuleValidationInfoCellExpressionsImpl(section);
    // v1's validity is never set in setUp, and that starting state shows visible_3; setting it
    // false or true shows visible_0 or visible_2 instead.
    assertTrue(cell.visible_3() && cell.visible_5());
    v1.setValid(false);
    assertTrue(cell.visible_0());
    assertFalse(cell.visible_2() || cell.visible_3());
    v1.setValid(true);
    assertTrue(cell.visible_2());
    // With a null rule, visible_3 shows and visible_5 hides.
    section.onEnter((Rule) null);
    assertTrue(cell.visible_3());
    assertFalse(cell.visible_5());
  }

  @Test
  void auditLinkSummarisesTheMostImportantActivityAndOpensTheAudit() {
    RuleManagementAuditLinkInputSet section = new RuleManagementAuditLinkInputSet();
    section.onEnter(controller, false, v1);
    RuleManagementAuditLinkInputSetExpressionsImpl link = new RuleManagementAuditLinkInputSetExpressionsImpl(section);
    link.setcontroller(link.initialValue_0());
    link.setmostImportantActivity(link.initialValue_1());
    assertTrue(link.visible_5());
    // The summary names the rule's creation and the user who created it; startsWith leaves the
    // remaining arguments unchecked.
    assertTrue(((String) link.label_2()).startsWith("BizRules.RuleManagementAuditLink.Summary(BizRules.RuleManagementAudit.ActivityType.CREATED, Ann, "));
    // action_3 opens the audit popup, passing the link's controller and v1 as initialVersion.
    link.action_3();
    LocationBase popup = LocationBase.getTopLocation();
    assertTrue(popup instanceof RuleManagementAuditPopup);
    assertEquals(link.getcontroller(), popup.variables.get("controller"));
    assertEquals(v1, popup.variables.get("initialVersion"));
  }
}
