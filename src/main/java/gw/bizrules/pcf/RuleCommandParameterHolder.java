package gw.bizrules.pcf;

import entity.Rule;

/**
 * Holds a parameter of a command definition of a rule, for its input.
 */
public class RuleCommandParameterHolder {
  private final Rule rule;

  public RuleCommandParameterHolder(Rule rule) {
    this.rule = rule;
  }

  /** The rule whose command definition has the parameter. */
  public Rule getRule() {
    return rule;
  }
}
