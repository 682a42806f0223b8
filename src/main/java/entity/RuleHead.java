package entity;

import gw.pl.persistence.core.Bean;

import java.util.List;

/**
 * The head of a rule: the rule with its latest version, to which edits and status changes apply.
 */
public class RuleHead extends Bean {
  private final Rule rule;

  public RuleHead(Rule rule) {
    this.rule = rule;
  }

  public Rule getRule() {
    return rule;
  }

  /** The latest version of the rule, null when it has none. */
  public RuleVersion getHeadVersion() {
    List<RuleVersion> versions = rule.getVersions();
    return versions.isEmpty() ? null : versions.get(versions.size() - 1);
  }
}
