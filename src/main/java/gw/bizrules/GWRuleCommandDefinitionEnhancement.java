package gw.bizrules;

import entity.RuleCommandDefinition;

/**
 * The place of a command definition among the actions of its rule version.
 */
public class GWRuleCommandDefinitionEnhancement {
  /** The position, from 1, in the order the version's actions run, whatever gaps their order numbers have. */
  public static Integer getSequenceNumber(RuleCommandDefinition thiz) {
    return thiz.getRuleVersion().getCommandDefinitions().indexOf(thiz) + 1;
  }
}
