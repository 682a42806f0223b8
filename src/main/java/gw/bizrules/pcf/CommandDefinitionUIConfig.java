package gw.bizrules.pcf;

import gw.entity.TypeKey;

import java.util.List;

/**
 * How the pages show the command definitions of an action key: the parameters that the action takes,
 * in order, each with its input. The application gives one for each action key.
 */
public class CommandDefinitionUIConfig {
  private final List<CommandParameterUIConfig> parameterConfigs;

  public CommandDefinitionUIConfig(CommandParameterUIConfig... parameterConfigs) {
    this.parameterConfigs = List.of(parameterConfigs);
  }

  public List<CommandParameterUIConfig> getParameterConfigs() {
    return parameterConfigs;
  }

  /**
   * One parameter of an action: its name, its label, whether a value is required, whether the page
   * shows it, the input modes that its value may be entered in (the first one for a new value) and,
   * for a typekey, the typekeys offered.
   */
  public static class CommandParameterUIConfig {
    private final String name;
    private final String label;
    private final boolean required;
    private final boolean visible;
    private final List<ExpressionInputMode> legalModes;
    private final List<TypeKey> typeKeyRange;

    public CommandParameterUIConfig(String name, String label, boolean required, boolean visible,
        List<ExpressionInputMode> legalModes, TypeKey... typeKeyRange) {
      this.name = name;
      this.label = label;
      this.required = required;
      this.visible = visible;
      this.legalModes = legalModes;
      this.typeKeyRange = List.of(typeKeyRange);
    }

    public String getName() {
      return name;
    }

    public String getLabel() {
      return label;
    }

    public boolean isRequired() {
      return required;
    }

    public boolean isVisible() {
      return visible;
    }

    public List<ExpressionInputMode> getLegalModes() {
      return legalModes;
    }

    public List<TypeKey> getTypeKeyRange() {
      return typeKeyRange;
    }
  }
}
