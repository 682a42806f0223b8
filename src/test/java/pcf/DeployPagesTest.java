/*
 * Drives the rule deployment pages through their expression classes, with no web host running.
 * Before each test the setup clears the bean store, the location stack and the rolling-upgrade
 * flag, signs in a user holding every rule permission and builds five rule versions in different
 * states. A toolbar or panel section is entered with the navigation support, the checked-row list
 * and a query, then wrapped in an expressions object whose members answer the page's visible,
 * available, value and action bindings by kind and number. Actions push locations onto the shared
 * LocationBase stack, and assertions read the top location back from it. Each toolbar() call
 * enters a fresh section, so a changed user or navigation field takes effect on the next call.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.Rule;
import entity.RuleVersion;
import entity.User;

import gw.api.database.Query;
import gw.bizrules.management.BizRulesRollingUpgradeManager;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.ContextHelpExpressions.ContextHelpExpressionsImpl;
import pcfc.expressions.CreateRuleToolbarButtonSetExpressions.CreateRuleToolbarButtonSetExpressionsImpl;
import pcfc.expressions.DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl;
import pcfc.expressions.DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl;
import pcfc.expressions.RuleEditPopupToolbarButtonSetExpressions.RuleEditPopupToolbarButtonSetExpressionsImpl;
import pcfc.expressions.RuleListPanelSetExpressions.IteratorEntryExpressionsImpl;
import pcfc.expressions.RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl;

class DeployPagesTest {
  /**
   * Permission codes of the fully entitled user; ExportImportPagesTest reuses this array for users
   * who must hold every rule permission.
   */
  static final String[] ALL = {"ruleview", "ruleedit", "ruleapprove", "ruledeploy", "ruleimport"};

  /**
   * The true argument turns deployment on; the permission test replaces this field with a
   * controller built with false to show that the deploy button then disappears.
   */
  BizRulesPageNavigationSupport navigation = new BizRulesPageNavigationSupport(new BizRulesVersionController(true));
  /**
   * Validation-rule subtype given to the toolbars; the create test expects it back as the ruleType
   * variable of the pushed page.
   */
  EntityTypeReference<Rule> ruleType = new EntityTypeReference<>(Rule.class, typekey.Rule.TC_VALIDATIONRULE);
  /**
   * Rows the list reports as checked. The accessor reads the list through toArray each time it is
   * asked, so a test may add rows after the section has been entered.
   */
  List<Object> checked = new ArrayList<>();
  /**
   * ready is approved and valid, draft is a valid draft, invalid is approved but not valid, and
   * outdated and deployed are two approved versions of the rule named twice.
   */
  RuleVersion ready, draft, invalid, deployed, outdated;

  @BeforeEach
  void setUp() {
    // Clears state a previous test left behind; one test turns the rolling-upgrade flag on, so it
    // is switched off again here.
    Bean.resetStore();
    LocationBase.clearStack();
    BizRulesRollingUpgradeManager.getInstance().setRollingUpgradeProcessStartedInDB(false);
    User.util.setCurrentUser(new User("Ann", ALL));
    ready = version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "ready"), typekey.RuleStatus.TC_APPROVED, true);
    draft = version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "draft"), typekey.RuleStatus.TC_DRAFT, true);
    invalid = version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "invalid"), typekey.RuleStatus.TC_APPROVED, false);
    Rule twice = new Rule(typekey.Rule.TC_VALIDATIONRULE, "twice");
    outdated = version(twice, typekey.RuleStatus.TC_APPROVED, true);
    deployed = version(twice, typekey.RuleStatus.TC_APPROVED, true);
    // Only the later of the two versions is set as deployed, which puts the rule twice into both
    // the 13 and 15 lists of the confirmation popup.
    twice.setDeployedVersion(deployed);
  }

  /**
   * Builds one version of the rule with the given status and validity, the two properties the
   * popup's lists are checked against.
   */
  static RuleVersion version(Rule rule, typekey.RuleStatus status, boolean valid) {
    RuleVersion version = new RuleVersion(rule);
    version.setStatus(status);
    version.setValid(valid);
    return version;
  }

  /** The deploy toolbar as the rules list shows it. */
  DeployRulesToolbarButtonSetExpressionsImpl toolbar() {
    // Enters a new section with the current navigation field, the checked-row accessor, a query
    // over all rule versions, the subtype and a list helper on the same version controller.
    DeployRulesToolbarButtonSet section = new DeployRulesToolbarButtonSet();
    section.onEnter(navigation, new RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor(checked::toArray),
        Query.make(RuleVersion.class), ruleType, new RuleListPageHelper<>(navigation.getVersionController()));
    return new DeployRulesToolbarButtonSetExpressionsImpl(section);
  }

  /** Names of the rules that a list panel of the popup shows, or null when it is hidden. */
  static List<String> panel(DeployConfirmationPopupExpressionsImpl popup, int onEnter) throws Exception {
    RuleListPanelSet section = new RuleListPanelSet();
    // Reflection calls the popup's def_onEnter_N, which fills the panel section with one of the
    // popup's lists; the tests pass 6, 9, 11, 13 and 15.
    DeployConfirmationPopupExpressionsImpl.class.getMethod("def_onEnter_" + onEnter, RuleListPanelSet.class).invoke(popup, section);
    RuleListPanelSetExpressionsImpl list = new RuleListPanelSetExpressionsImpl(section);
    // The page helper variable is set from its initial value before visibility and rows are read,
    // as the host does on entering the panel.
    list.setpageHelper(list.initialValue_0());
    // A hidden panel yields null while a shown empty one yields an empty list, so tests can tell
    // the two cases apart.
    if (!list.visible_15()) {
      return null;
    }
    List<String> names = new ArrayList<>();
    for (RuleVersion version : list.value_14()) {
      // Each row's rule name is read through an iterator entry scoped to the section and that
      // version.
      names.add(new IteratorEntryExpressionsImpl(new ScopeBase(section, version)).value_11());
    }
    return names;
  }

  @Test
  void deployAllOpensTheConfirmationWithFiveListsAndDeploysTheReadyOnes() throws Exception {
    DeployRulesToolbarButtonSetExpressionsImpl toolbar = toolbar();
    assertTrue(toolbar.visible_5());
    // action_3 deploys all; it pushes the confirmation popup, which the next line wraps from the
    // top of the stack.
    toolbar.action_3();
    DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressionsImpl(LocationBase.getTopLocation());
    assertTrue(DeployConfirmationPopupExpressionsImpl.canVisit_18(popup.getpageHelper()));
    // The 13 and 15 lists both show twice because that rule has an approved version besides its
    // deployed one.
    assertEquals(List.of("ready"), panel(popup, 6));
    assertEquals(List.of("draft"), panel(popup, 9));
    assertEquals(List.of("invalid"), panel(popup, 11));
    assertEquals(List.of("twice"), panel(popup, 13));
    assertEquals(List.of("twice"), panel(popup, 15));
    assertTrue(popup.available_0());
    assertTrue(popup.visible_17());

    // After deploying, only ready is deployed, the deploy action is no longer available, ready
    // joins twice in the 15 list, and the 6 list stays shown although empty.
    popup.action_1();
    assertTrue(ready.isDeployed());
    assertFalse(draft.isDeployed());
    assertFalse(popup.available_0());
    assertEquals(List.of(), panel(popup, 6), "the ready list shows even when empty");
    assertEquals(List.of("ready", "twice"), panel(popup, 15));
  }

  @Test
  void deployCheckedSendsOnlyTheCheckedRowsAndDeploysTheNewestOfARule() throws Exception {
    Rule two = new Rule(typekey.Rule.TC_VALIDATIONRULE, "two");
    RuleVersion v1 = version(two, typekey.RuleStatus.TC_APPROVED, true);
    RuleVersion v2 = version(two, typekey.RuleStatus.TC_APPROVED, true);
    // Only these three rows are checked, so the popup sees draft and the two versions of the rule
    // two, none of the other fixture versions.
    checked.addAll(List.of(draft, v2, v1));
    // action_1 deploys the checked rows through the same confirmation popup that deploy-all uses.
    toolbar().action_1();
    DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressionsImpl(LocationBase.getTopLocation());
    assertEquals(List.of("draft"), panel(popup, 9));
    // None of the checked versions is invalid, so that list is empty and hidden.
    assertNull(panel(popup, 11), "an empty exception list is hidden");
    popup.action_1();
    // Of two approved versions of one rule, v2, the one created second, ends up deployed, even
    // though it was checked before v1.
    assertEquals(v2, two.getDeployedVersion());
    assertFalse(popup.available_0());
    // action_2 closes the popup, leaving the stack empty.
    popup.action_2();
    assertNull(LocationBase.getTopLocation());
  }

  @Test
  void rollingUpgradeBlocksDeploymentAndLinksBackToTheRulesList() {
    toolbar().action_3();
    DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressionsImpl(LocationBase.getTopLocation());
    // The flag is set after the popup is open; the expressions read it again on each call and show
    // the blocked state.
    BizRulesRollingUpgradeManager.getInstance().setRollingUpgradeProcessStartedInDB(true);
    assertFalse(toolbar().available_4());
    assertFalse(popup.available_0());
    assertTrue(popup.visible_3());
    // The return link's label carries the subtype's display name as its argument.
    assertEquals("BizRules.RulesPage.Alert.RollingUpgradeInProgress.Return(Validation Rule)", popup.label_5());
    // The link pushes the rules page above the popup; cancelling that page leaves the stack empty,
    // so the popup has closed too.
    popup.action_4();
    assertTrue(LocationBase.getTopLocation() instanceof RulesPage);
    LocationBase.getTopLocation().cancel();
    assertNull(LocationBase.getTopLocation(), "the popup is closed");
  }

  @Test
  void withoutDeployPermissionOrDeploymentTheButtonsAreHidden() {
    // A user with only view and edit codes sees neither of the two toolbar elements.
    User.util.setCurrentUser(new User("Bob", "ruleview", "ruleedit"));
    assertFalse(toolbar().visible_0());
    assertFalse(toolbar().visible_5());
    User.util.setCurrentUser(new User("Ann", ALL));
    // With deployment off, the fully entitled user still sees visible_0 but not the deploy button
    // visible_5.
    navigation = new BizRulesPageNavigationSupport(new BizRulesVersionController(false));
    assertTrue(toolbar().visible_0());
    assertFalse(toolbar().visible_5());
  }

  @Test
  void aRowShowsNameAvailabilityAndStatusAndOpensTheVersionDetails() {
    // Availability and the deployed version feed the row's availability flag and its deployed
    // status text.
    ready.getRule().setAvailableToRun(true);
    ready.getRule().setDeployedVersion(ready);
    RuleListPanelSet section = new RuleListPanelSet();
    section.onEnter(navigation, new LVDataHolder("Mine", List.of(ready), false));
    RuleListPanelSetExpressionsImpl list = new RuleListPanelSetExpressionsImpl(section);
    assertEquals("Mine", list.value_1());
    assertTrue(list.visible_4());
    IteratorEntryExpressionsImpl row = new IteratorEntryExpressionsImpl(new ScopeBase(section, ready));
    assertEquals("ready", row.value_11());
    assertTrue(row.value_5());
    // A deployed approved version shows the deployed status key wrapping the plain status name,
    // while a draft's status text is just Draft.
    assertEquals("BizRules.RulesPage.Status.Deployed(Approved)", row.value_8());
    assertEquals("Draft", RuleListPageHelper.getStatusText(draft));
    // The row action pushes the version details popup with the row's version as its ruleVersion
    // variable.
    row.action_10();
    assertTrue(LocationBase.getTopLocation() instanceof RuleVersionDetailsPopup);
    assertEquals(ready, LocationBase.getTopLocation().variables.get("ruleVersion"));
  }

  @Test
  void createRuleOfTheListSubtypeOrCloneTheSingleCheckedRule() {
    CreateRuleToolbarButtonSet section = new CreateRuleToolbarButtonSet();
    section.onEnter(navigation, new RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor(checked::toArray), ruleType);
    CreateRuleToolbarButtonSetExpressionsImpl buttons = new CreateRuleToolbarButtonSetExpressionsImpl(section);
    assertTrue(buttons.visible_0());
    // With nothing checked, create pushes a page whose ruleType variable is the list's subtype.
    buttons.action_1();
    assertEquals(typekey.Rule.TC_VALIDATIONRULE, LocationBase.getTopLocation().variables.get("ruleType"));
    checked.add(draft);
    // With one checked row, the checked-rows action pushes the clone page for that version's rule.
    buttons.allCheckedRowsAction_3(checked.toArray(), null);
    assertTrue(LocationBase.getTopLocation() instanceof CloneRulePage);
    assertEquals(draft.getRule(), LocationBase.getTopLocation().variables.get("rule"));
    // Visibility is read again after switching to a view-only user, so it follows the current
    // user, not the user at section entry.
    User.util.setCurrentUser(new User("Bob", "ruleview"));
    assertFalse(buttons.visible_0());
  }

  @Test
  void contextHelpHasTheBaseURLAndTheEditToolbarClosesThePopup() {
    ContextHelp.push();
    ContextHelpExpressionsImpl help = new ContextHelpExpressionsImpl(LocationBase.getTopLocation());
    // baseURL is set from its initial value as the host sets page variables, then read back.
    help.setbaseURL(help.initialValue_0());
    assertEquals("http://localhost:8080/", help.getbaseURL());
    assertTrue(help.getCurrentLocation() instanceof ContextHelp);

    // The details popup is pushed over the help location: action_0 closes the popup and leaves
    // help on top, while action_1 leaves the stack empty.
    RuleVersionDetailsPopup.push(ready, true);
    RuleEditPopupToolbarButtonSet section = new RuleEditPopupToolbarButtonSet();
    section.onEnter();
    new RuleEditPopupToolbarButtonSetExpressionsImpl(section).action_0();
    assertTrue(LocationBase.getTopLocation() instanceof ContextHelp);
    new RuleEditPopupToolbarButtonSetExpressionsImpl(section).action_1();
    assertNull(LocationBase.getTopLocation());
  }
}
