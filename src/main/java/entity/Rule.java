package entity;

import gw.api.database.Query;
import gw.pl.persistence.core.Bean;

import java.util.Comparator;
import java.util.List;

/**
 * A business rule of one subtype, with its versions and the version deployed, if any.
 */
public class Rule extends Bean {
  private String name;
  private boolean availableToRun;
  private typekey.Rule subtype;
  private RuleVersion deployedVersion;

  public Rule(typekey.Rule subtype, String name) {
    this.subtype = subtype;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isAvailableToRun() {
    return availableToRun;
  }

  public void setAvailableToRun(boolean availableToRun) {
    this.availableToRun = availableToRun;
  }

  public typekey.Rule getSubtype() {
    return subtype;
  }

  public RuleVersion getDeployedVersion() {
    return deployedVersion;
  }

  public void setDeployedVersion(RuleVersion deployedVersion) {
    this.deployedVersion = deployedVersion;
  }

  /** The validity of the latest version (null: not known, or no version). */
  public Boolean isValid() {
    List<RuleVersion> versions = getVersions();
    return versions.isEmpty() ? null : versions.get(versions.size() - 1).isValid();
  }

  /** The versions of this rule, oldest first. */
  public List<RuleVersion> getVersions() {
    List<RuleVersion> versions = Query.make(RuleVersion.class).where(v -> v.getRule() == this).select().toList();
    versions.sort(Comparator.comparingInt(RuleVersion::getVersionNumber));
    return versions;
  }

  @Override
  public String toString() {
    return name;
  }
}
