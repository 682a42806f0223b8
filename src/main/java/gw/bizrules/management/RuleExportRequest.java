package gw.bizrules.management;

import entity.Rule;
import entity.RuleVersion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import typekey.RuleStatus;

/**
 * The rule versions to export for a rule type and, for an export of all rules, the drafts left out.
 */
public class RuleExportRequest {
  private final typekey.Rule ruleType;
  private final List<RuleVersion> versions;
  private final List<ExcludedDraftInfo> noDeployedDrafts = new ArrayList<>();
  private final List<ExcludedDraftInfo> previouslyDeployedDrafts = new ArrayList<>();
  private final List<ExcludedDraftInfo> draftsWithDeploymentUncertainty = new ArrayList<>();

  /** Exports the versions as they are. */
  public RuleExportRequest(typekey.Rule ruleType, List<RuleVersion> versions) {
    this.ruleType = ruleType;
    this.versions = versions;
  }

  /**
   * Exports the latest of the versions of each rule. A draft is left out: its rule's deployed
   * version is exported instead; a rule never deployed is left out, and when it has earlier
   * versions, which of them to export is uncertain.
   */
  public static RuleExportRequest forAllRules(typekey.Rule ruleType, List<RuleVersion> versions) {
    Map<Rule, RuleVersion> latest = new LinkedHashMap<>();
    for (RuleVersion version : versions) {
      latest.merge(version.getRule(), version, (a, b) -> a.getVersionNumber() > b.getVersionNumber() ? a : b);
    }
    RuleExportRequest request = new RuleExportRequest(ruleType, new ArrayList<>());
    for (RuleVersion version : latest.values()) {
      RuleVersion deployed = version.getRule().getDeployedVersion();
      if (version.getStatus() != RuleStatus.TC_DRAFT) {
        request.versions.add(version);
      } else if (deployed != null) {
        request.previouslyDeployedDrafts.add(new ExcludedDraftInfo(version, deployed));
        request.versions.add(deployed);
      } else {
        (version.getVersionNumber() > 1 ? request.draftsWithDeploymentUncertainty : request.noDeployedDrafts)
            .add(new ExcludedDraftInfo(version, null));
      }
    }
    return request;
  }

  public typekey.Rule getRuleType() {
    return ruleType;
  }

  public List<RuleVersion> getVersions() {
    return versions;
  }

  public List<ExcludedDraftInfo> getNoDeployedDrafts() {
    return noDeployedDrafts;
  }

  public List<ExcludedDraftInfo> getPreviouslyDeployedDrafts() {
    return previouslyDeployedDrafts;
  }

  public List<ExcludedDraftInfo> getDraftsWithDeploymentUncertainty() {
    return draftsWithDeploymentUncertainty;
  }

  public boolean hasExclusions() {
    return !(noDeployedDrafts.isEmpty() && previouslyDeployedDrafts.isEmpty() && draftsWithDeploymentUncertainty.isEmpty());
  }

  /**
   * A draft left out of an export, with the version of its rule exported instead, if any.
   */
  public static class ExcludedDraftInfo {
    private final RuleVersion draftVersion;
    private final RuleVersion exportingVersion;

    public ExcludedDraftInfo(RuleVersion draftVersion, RuleVersion exportingVersion) {
      this.draftVersion = draftVersion;
      this.exportingVersion = exportingVersion;
    }

    public RuleVersion getDraftVersion() {
      return draftVersion;
    }

    public RuleVersion getExportingVersion() {
      return exportingVersion;
    }
  }
}
