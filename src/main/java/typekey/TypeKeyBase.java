package typekey;

import gw.entity.TypeKey;

/**
 * One value of a typelist: its code, its name (also its display name) and its description.
 */
public abstract class TypeKeyBase implements TypeKey {
  private final String code;
  private final String name;
  private final String description;

  protected TypeKeyBase(String code, String name, String description) {
    this.code = code;
    this.name = name;
    this.description = description;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return name;
  }
}
