package entity;

import gw.pl.persistence.core.Bean;

/**
 * A named parameter of a rule's action, with its value as an expression (null: not entered).
 */
public class RuleCommandParameter extends Bean {
  private final RuleCommandDefinition commandDefinition;
  private final String name;
  private ExpressionFragment value;

  public RuleCommandParameter(RuleCommandDefinition commandDefinition, String name) {
    this.commandDefinition = commandDefinition;
    this.name = name;
  }

  public RuleCommandDefinition getCommandDefinition() {
    return commandDefinition;
  }

  public String getName() {
    return name;
  }

  public ExpressionFragment getValue() {
    return value;
  }

  public void setValue(ExpressionFragment value) {
    this.value = value;
  }
}
