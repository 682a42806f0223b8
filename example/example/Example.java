/*
 * Sets up a user with all four rule permissions and four validation rules whose versions differ in
 * status, validity and deployment. It then enters the rule list's deploy toolbar and fires its
 * action. Next it reads the deployment confirmation popup from the top location, which comes after
 * that action. It prints the popup's lists and whether Deploy is available, runs Deploy, and
 * prints both again so the two states can be compared.
 */
package example;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.Rule;
import entity.RuleVersion;
import entity.User;

import gw.api.database.Query;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.pl.persistence.type.EntityTypeReference;

import pcf.DeployRulesToolbarButtonSet;
import pcf.RuleListPanelSet;
import pcfc.expressions.DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl;
import pcfc.expressions.DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl;
import pcfc.expressions.RuleListPanelSetExpressions.IteratorEntryExpressionsImpl;
import pcfc.expressions.RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl;

import typekey.RuleStatus;

/**
 * Does the host's part: a user, a few rules, the rules list's deploy-all button, and the
 * deployment confirmation that it opens.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    User.util.setCurrentUser(new User("Ann Admin", "ruleview", "ruleedit", "ruleapprove", "ruledeploy"));
    version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "Driver age at least 16"), RuleStatus.TC_APPROVED, true);
    version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "Vehicle has a VIN"), RuleStatus.TC_STAGED, true);
    version(new Rule(typekey.Rule.TC_VALIDATIONRULE, "Premium is positive"), RuleStatus.TC_APPROVED, false);
    Rule limits = new Rule(typekey.Rule.TC_VALIDATIONRULE, "Coverage limits in range");
    version(limits, RuleStatus.TC_APPROVED, true);
    // The constructor numbers a version after the rule's existing ones, so this is v2 of the rule,
    // after the v1 made just above. Deploying it leaves the rule's deployed version equal to its
    // latest.
    limits.setDeployedVersion(version(limits, RuleStatus.TC_APPROVED, true));

    BizRulesPageNavigationSupport navigation = new BizRulesPageNavigationSupport(new BizRulesVersionController(true));
    DeployRulesToolbarButtonSet toolbar = new DeployRulesToolbarButtonSet();
    // The checked-values supplier returns an empty array, so no row of the list is checked.
    toolbar.onEnter(navigation, new RuleListPageHelper.IteratorCheckedValuesRuleVersionAccessor(() -> new Object[0]),
        Query.make(RuleVersion.class), new EntityTypeReference<>(Rule.class, typekey.Rule.TC_VALIDATIONRULE),
        new RuleListPageHelper<>(navigation.getVersionController()));
    new DeployRulesToolbarButtonSetExpressionsImpl(toolbar).action_3();

    DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressionsImpl(LocationBase.getTopLocation());
    printLists(popup);
    System.out.println("Deploy available: " + popup.available_0());
    popup.action_1();
    System.out.println("\nAfter Deploy:");
    printLists(popup);
    System.out.println("Deploy available: " + popup.available_0());
  }

  /**
   * The new version starts as a draft, so setting another status, such as approved, records one
   * status change for the audit.
   */
  private static RuleVersion version(Rule rule, RuleStatus status, boolean valid) {
    RuleVersion version = new RuleVersion(rule);
    version.setStatus(status);
    version.setValid(valid);
    return version;
  }

  /** Prints each of the popup's five rule lists that is shown, with its rows. */
  private static void printLists(DeployConfirmationPopupExpressionsImpl popup) throws Exception {
    // Each number is the suffix of one of the popup's def_onEnter_ methods, found by name through
    // reflection. A renamed method fails here with NoSuchMethodException.
    for (int onEnter : new int[] {6, 9, 11, 13, 15}) {
      RuleListPanelSet section = new RuleListPanelSet();
      popup.getClass().getMethod("def_onEnter_" + onEnter, RuleListPanelSet.class).invoke(popup, section);
      RuleListPanelSetExpressionsImpl list = new RuleListPanelSetExpressionsImpl(section);
      list.setpageHelper(list.initialValue_0());
      // Hidden lists are skipped, so only shown sections print a heading.
      if (!list.visible_15()) {
        continue;
      }
      System.out.println(list.value_1() + ":");
      for (RuleVersion version : list.value_14()) {
        // Each row's expressions are scoped to the section and that row's version.
        IteratorEntryExpressionsImpl row = new IteratorEntryExpressionsImpl(new ScopeBase(section, version));
        System.out.println("  " + row.value_11() + " v" + version.getVersionNumber() + " - " + row.value_8());
      }
    }
  }
}
