package entity;

/**
 * An import of the rules of an uploaded rules file; its entries are made by the batch work.
 */
public class RuleImportTask extends RuleExportImportTask {
  private final String sourceName;

  public RuleImportTask(String sourceName, byte[] data) {
    this.sourceName = sourceName;
    setData(data);
  }

  /** The name of the uploaded file. */
  public String getSourceName() {
    return sourceName;
  }
}
