/*
 * Typelist of the states that one rule import entry takes. Before import an entry is new,
 * noconflict, deployed or conflict, and a conflict becomes editedresolvedconflict once an edited
 * version resolves it. After the import runs, an entry is imported, importededitedconflict or
 * discarded, or noaction when the existing rule is kept.
 */
package typekey;

/**
 * Status of one entry of a rule import: outstanding until it is imported, discarded or needs no
 * action.
 */
public class RuleImportStatus extends TypeKeyBase {
  public static final RuleImportStatus TC_NEW = new RuleImportStatus("new", "New", "No rule of this name exists; importing creates it");
  public static final RuleImportStatus TC_NOCONFLICT = new RuleImportStatus("noconflict", "No conflict", "Importing adds a new version to the existing rule");
  public static final RuleImportStatus TC_DEPLOYED = new RuleImportStatus("deployed", "Deployed", "The existing rule's latest version is deployed; importing adds a new version");
  /**
   * Only this state asks for a choice between the two sides of RuleImportSide.
   */
  public static final RuleImportStatus TC_CONFLICT = new RuleImportStatus("conflict", "Conflict", "The existing rule's latest version is a draft; keep it or take the importing version");
  public static final RuleImportStatus TC_EDITEDRESOLVEDCONFLICT = new RuleImportStatus("editedresolvedconflict", "Edited resolved conflict", "The conflict is resolved by an edited version");
  public static final RuleImportStatus TC_IMPORTED = new RuleImportStatus("imported", "Imported", "The rule is imported");
  public static final RuleImportStatus TC_IMPORTEDEDITEDCONFLICT = new RuleImportStatus("importededitedconflict", "Imported edited conflict", "The edited version of a conflict is imported");
  public static final RuleImportStatus TC_DISCARDED = new RuleImportStatus("discarded", "Discarded", "The rule is not imported");
  public static final RuleImportStatus TC_NOACTION = new RuleImportStatus("noaction", "No action", "The existing rule is kept as it is");

  /**
   * The constructor is private, so the constants above are the only instances and can be compared
   * by reference.
   */
  private RuleImportStatus(String code, String name, String description) {
    super(code, name, description);
  }
}
