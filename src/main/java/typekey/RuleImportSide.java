package typekey;

/**
 * The side chosen to resolve an import conflict: the existing version or the importing one.
 */
public class RuleImportSide extends TypeKeyBase {
  public static final RuleImportSide TC_EXISTING = new RuleImportSide("existing", "Existing", "Keep the existing version");
  public static final RuleImportSide TC_IMPORTING = new RuleImportSide("importing", "Importing", "Take the importing version");

  private RuleImportSide(String code, String name, String description) {
    super(code, name, description);
  }
}
