/*
 * Tests of the rule details logic: which status transitions the toolbar offers for a selected
 * version, how a rule head's execution status and tooltip follow deployment, and which audit
 * activity counts as most important. Each test starts from an empty bean store, with Ann as
 * current user holding the edit, approve and deploy roles, and one validation rule that is
 * available to run. Versions are made through a helper and changed in place, so each assertion
 * depends on every step before it in its test.
 */
package gw.bizrules.pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;
import entity.User;

import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.RuleManagementAuditController.Activity;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.pl.persistence.core.Bean;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcf.StatusTransitionToolbarButtonSet;
import pcfc.expressions.StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl;

import typekey.RuleExecutionStatus;
import typekey.RuleStatus;

class RuleDetailsRulesTest {
  /**
   * true turns deployment on; the execution status test builds a second controller with false to
   * compare against.
   */
  BizRulesVersionController controller = new BizRulesVersionController(true);
  Rule rule;

  @BeforeEach
  void setUp() {
    // Clears stored beans so versions from earlier tests do not join this rule's history.
    Bean.resetStore();
    User.util.setCurrentUser(new User("Ann", "ruleedit", "ruleapprove", "ruledeploy"));
    rule = new Rule(typekey.Rule.TC_VALIDATIONRULE, "limit");
    rule.setAvailableToRun(true);
  }

  /**
   * Each call adds another version to the shared rule; the tests treat the latest one made as the
   * rule's head.
   */
  RuleVersion version(RuleStatus status) {
    RuleVersion version = new RuleVersion(rule);
    version.setStatus(status);
    return version;
  }

  /** The toolbar's transitions: delete draft, delete work in progress, new draft, submit, approve, deploy. */
  static String offered(RuleDetailsStateHolder holder) {
    StatusTransitionToolbarButtonSet section = new StatusTransitionToolbarButtonSet();
    section.onEnter(holder);
    StatusTransitionToolbarButtonSetExpressionsImpl toolbar = new StatusTransitionToolbarButtonSetExpressionsImpl(section);
    // One letter per visible button in a fixed order, so "-W-S--" means only delete work in
    // progress and submit are offered.
    return (toolbar.visible_13() ? "D" : "-") + (toolbar.visible_16() ? "W" : "-") + (toolbar.visible_10() ? "N" : "-")
        + (toolbar.visible_20() ? "S" : "-") + (toolbar.visible_23() ? "A" : "-") + (toolbar.visible_26() ? "P" : "-");
  }

  @Test
  void transitionsOfferedDependOnTheSelectedVersionsStatusAndPlace() {
    RuleVersion v1 = version(RuleStatus.TC_DRAFT);
    RuleDetailsStateHolder holder = new RuleDetailsStateHolder(controller.getRuleHead(v1), controller, false);
    assertEquals("-W-S--", offered(holder), "the only draft deletes the rule");
    v1.setStatus(RuleStatus.TC_STAGED);
    assertEquals("-W--A-", offered(holder));
    v1.setStatus(RuleStatus.TC_APPROVED);
    assertEquals("------", offered(holder), "deploy waits for the version to be known valid");
    v1.setValid(true);
    assertEquals("-----P", offered(holder));
    controller.deploy(List.of(v1));
    // Once deployed, the version offers no transition at all.
    assertEquals("------", offered(holder));

    RuleVersion v2 = version(RuleStatus.TC_DRAFT);
    holder.setSelectedVersion(v2);
    // With the newer draft v2 over a deployed v1, delete draft replaces delete work in progress.
    assertEquals("D--S--", offered(holder));
    holder.setSelectedVersion(v1);
    assertEquals("------", offered(holder), "no second draft while the head is a draft");
    v2.setStatus(RuleStatus.TC_APPROVED);
    v2.setValid(true);
    assertEquals("--N---", offered(holder));
    holder.setSelectedVersion(v2);
    assertEquals("-----P", offered(holder));
    controller.deploy(List.of(v2));
    holder.setSelectedVersion(v1);
    assertEquals("--N---", offered(holder), "an older version than the deployed one is not deployable");
  }

  @Test
  void executionStatusFollowsWhichVersionRunsAndWhetherItMayRun() {
    RuleHead head = new RuleHead(rule);
    // A head with no versions, and a null head, both read as unknown.
    assertEquals(RuleExecutionStatus.TC_UNKNOWN, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
    assertEquals(RuleExecutionStatus.TC_UNKNOWN, GWRuleHeadEnhancement.getExecutionStatus(null, controller));
    RuleVersion v1 = version(RuleStatus.TC_APPROVED);
    assertEquals(RuleExecutionStatus.TC_NOTDEPLOYED, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
    BizRulesVersionController withoutDeployment = new BizRulesVersionController(false);
    assertEquals(RuleExecutionStatus.TC_ENABLED, GWRuleHeadEnhancement.getExecutionStatus(head, withoutDeployment),
        "without deployment the latest approved version runs");
    controller.deploy(List.of(v1));
    assertEquals(RuleExecutionStatus.TC_ENABLED, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
    assertNull(GWRuleHeadEnhancement.getPrevExecutionTooltip(head, controller));

    // A newer approved version over the deployed v1 makes the status previously enabled; without
    // deployment, the latest approved version still counts as enabled.
    version(RuleStatus.TC_APPROVED);
    assertEquals(RuleExecutionStatus.TC_PREVENABLED, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
    assertEquals("BizRules.RuleExecutionInfo.PrevEnabledTooltip(1)", GWRuleHeadEnhancement.getPrevExecutionTooltip(head, controller));
    assertEquals(RuleExecutionStatus.TC_ENABLED, GWRuleHeadEnhancement.getExecutionStatus(head, withoutDeployment));
    // Disabling the running version and making the rule unavailable to run both give disabled.
    v1.setEnabled(false);
    assertEquals(RuleExecutionStatus.TC_DISABLED, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
    v1.setEnabled(true);
    rule.setAvailableToRun(false);
    assertEquals(RuleExecutionStatus.TC_DISABLED, GWRuleHeadEnhancement.getExecutionStatus(head, controller));
  }

  @Test
  void mostImportantActivityIsTheHighestRecordedTypeOfTheVersionByItsUser() {
    RuleManagementAuditController audit = new RuleManagementAuditController(controller, false);
    RuleVersion v1 = version(RuleStatus.TC_DRAFT);
    assertEquals(ActivityType.CREATED, audit.getMostImportantActivity(v1).getActivityType());
    User.util.setCurrentUser(new User("Bob"));
    v1.setStatus(RuleStatus.TC_STAGED);
    v1.setStatus(RuleStatus.TC_APPROVED);
    User.util.setCurrentUser(new User("Cid"));
    // Cid deploys v1 after Bob staged and approved it, so DEPLOYED outranks the earlier activities
    // and carries Cid's name.
    controller.deploy(List.of(v1));
    RuleVersion v2 = version(RuleStatus.TC_STAGED);
    // v2 went from staged back to draft, yet STAGED stays its most important activity.
    v2.setStatus(RuleStatus.TC_DRAFT);
    Activity activity = audit.getMostImportantActivity(v1);
    assertEquals(ActivityType.DEPLOYED, activity.getActivityType());
    assertEquals("Cid", activity.getUserName());
    assertEquals(ActivityType.STAGED, audit.getMostImportantActivity(v2).getActivityType());
    User.util.setCurrentUser(new User("Dan"));
    // Dan approves and deploys v1 again, recording a second DEPLOYED of equal rank.
    v1.setStatus(RuleStatus.TC_APPROVED);
    controller.deploy(List.of(v1));
    assertEquals("Dan", audit.getMostImportantActivity(v1).getUserName(), "the latest among equals");
  }
}
