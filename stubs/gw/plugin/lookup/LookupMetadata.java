// Stands in for the host platform's metadata of a lookup table: its ID, name, description, the
// column it gives and the columns it is looked up by.
package gw.plugin.lookup;

import java.util.List;

public class LookupMetadata {
  private final String tableID;
  private final String tableName;
  private final String description;
  private final LookupMetaColumn output;
  private final List<LookupMetaColumn> inputs;

  public LookupMetadata(String tableID, String tableName, String description, LookupMetaColumn output,
      List<LookupMetaColumn> inputs) {
    this.tableID = tableID;
    this.tableName = tableName;
    this.description = description;
    this.output = output;
    this.inputs = inputs;
  }

  public String getTableID() {
    return tableID;
  }

  public String getTableName() {
    return tableName;
  }

  public String getDescription() {
    return description;
  }

  public LookupMetaColumn getOutput() {
    return output;
  }

  public List<LookupMetaColumn> getInputs() {
    return inputs;
  }
}
