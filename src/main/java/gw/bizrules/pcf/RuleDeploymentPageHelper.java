/*
 * Sorts the rule versions chosen for deployment into five disjoint lists: ready, unapproved,
 * invalid, outdated and already deployed. The constructor sorts the versions once. The getters
 * wrap each list with a localized title for the confirmation page. deployQualifiedRulesInNewBundle
 * passes the ready versions to the version controller in ascending version order. It then sorts
 * again, so the lists reflect the state after the deploy. A failed deploy is recorded in a flag
 * rather than thrown.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.lang.reflect.LazyTypeResolver;
import gw.pl.persistence.type.EntityTypeReference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pcf.DeployConfirmationPopup;
import typekey.RuleStatus;

/**
 * Sorts the rule versions chosen for deployment into the deployment confirmation's lists, and
 * deploys the ready ones.
 */
public class RuleDeploymentPageHelper<T extends Rule> {
  private final BizRulesPageNavigationSupport navigationSupport;
  private final EntityTypeReference<T> ruleTypeReference;
  private final List<RuleVersion> versions;
  private final List<RuleVersion> ready = new ArrayList<>();
  private final List<RuleVersion> unapproved = new ArrayList<>();
  private final List<RuleVersion> invalid = new ArrayList<>();
  private final List<RuleVersion> outdated = new ArrayList<>();
  private final List<RuleVersion> alreadyDeployed = new ArrayList<>();
  private boolean deployFailed;

  public RuleDeploymentPageHelper(BizRulesPageNavigationSupport navigationSupport, EntityTypeReference<T> ruleTypeReference,
      List<RuleVersion> versions) {
    this.navigationSupport = navigationSupport;
    this.ruleTypeReference = ruleTypeReference;
    this.versions = versions;
    sortVersions();
  }

  /** Opens the deployment confirmation for the checked versions. */
  public static <T extends Rule> void deployFromList(LazyTypeResolver ruleType, BizRulesPageNavigationSupport navigationSupport,
      EntityTypeReference<T> ruleTypeRef, List<RuleVersion> versions) {
    // The chosen list is kept as given, and sortVersions reads it again on each re-sort.
    DeployConfirmationPopup.push(new RuleDeploymentPageHelper(navigationSupport, ruleTypeRef, versions));
  }

  /** Opens the deployment confirmation for all the versions the query selects. */
  public static <T extends Rule> void deployFromQuery(LazyTypeResolver ruleType, BizRulesPageNavigationSupport navigationSupport,
      EntityTypeReference<T> ruleTypeRef, Query<RuleVersion> query) {
    // Loads every version the query selects into memory before sorting.
    deployFromList(ruleType, navigationSupport, ruleTypeRef, query.select().toList());
  }

  private void sortVersions() {
    // The lists are cleared first so that the re-sort after a deploy does not add versions twice.
    for (List<RuleVersion> list : List.of(ready, unapproved, invalid, outdated, alreadyDeployed)) {
      list.clear();
    }
    // Each version lands in the first list whose check it meets, so the order of checks matters.
    // For example, approved and valid version 3 of a rule whose deployed version is 5 goes to
    // outdated, not ready.
    for (RuleVersion version : versions) {
      RuleVersion deployed = version.getRule().getDeployedVersion();
      if (version.isDeployed()) {
        alreadyDeployed.add(version);
      } else if (deployed != null && deployed.getVersionNumber() > version.getVersionNumber()) {
        outdated.add(version);
      } else if (version.getStatus() != RuleStatus.TC_APPROVED) {
        unapproved.add(version);
      } else if (!Boolean.TRUE.equals(version.isValid())) {
        invalid.add(version);
      } else {
        ready.add(version);
      }
    }
  }

  public BizRulesPageNavigationSupport getNavigationSupport() {
    return navigationSupport;
  }

  public EntityTypeReference<T> getRuleTypeReference() {
    return ruleTypeReference;
  }

  public LVDataHolder getReadyVersions() {
    return new LVDataHolder(DisplayKey.get("BizRules.Deploy.ReadyVersions"), ready, true);
  }

  public LVDataHolder getUnapprovedVersions() {
    return new LVDataHolder(DisplayKey.get("BizRules.Deploy.UnapprovedVersions"), unapproved, false);
  }

  public LVDataHolder getInvalidVersions() {
    return new LVDataHolder(DisplayKey.get("BizRules.Deploy.InvalidVersions"), invalid, false);
  }

  public LVDataHolder getOutdatedVersions() {
    return new LVDataHolder(DisplayKey.get("BizRules.Deploy.OutdatedVersions"), outdated, false);
  }

  public LVDataHolder getAlreadyDeployedVersions() {
    return new LVDataHolder(DisplayKey.get("BizRules.Deploy.AlreadyDeployedVersions"), alreadyDeployed, false);
  }

  public boolean hasQualifiedRules() {
    return !ready.isEmpty();
  }

  /** Whether any chosen version is left out of the deployment. */
  public boolean hasExceptions() {
    // This counts every chosen version that is not ready. For example, 5 chosen and 3 ready gives
    // true.
    return ready.size() < versions.size();
  }

  public boolean isDeployFailed() {
    return deployFailed;
  }

  /** Deploys the ready versions in version order, so the newest of a rule ends up deployed. */
  public void deployQualifiedRulesInNewBundle() {
    List<RuleVersion> inOrder = new ArrayList<>(ready);
    // With versions 2 and 4 of one rule both ready, the controller receives 2 before 4.
    inOrder.sort(Comparator.comparingInt(RuleVersion::getVersionNumber));
    try {
      navigationSupport.getVersionController().deploy(inOrder);
    } catch (IllegalStateException e) {
      deployFailed = true;
    }
    // The re-sort runs even after a failure. Versions that are now deployed move to
    // alreadyDeployed, and hasQualifiedRules then reflects what is left.
    sortVersions();
  }
}
