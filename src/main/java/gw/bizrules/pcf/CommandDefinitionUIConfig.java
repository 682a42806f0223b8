package gw.bizrules.pcf;

/**
 * How the page shows the command definitions of an action key (declared here for the rules list's
 * command configuration; its members come with the command definitions).
 */
public class CommandDefinitionUIConfig {
}
