// Stands in for the host platform's metadata of a lookup table column: its name and data type.
package gw.plugin.lookup;

import gw.lang.reflect.IType;

public class LookupMetaColumn {
  private final String name;
  private final IType dataType;

  public LookupMetaColumn(String name, IType dataType) {
    this.name = name;
    this.dataType = dataType;
  }

  public String getName() {
    return name;
  }

  public IType getDataType() {
    return dataType;
  }
}
