// Stands in for the host platform's typelist filter: a subset of a typelist's keys.
package gw.entity;

import java.util.List;

public class TypeFilter<T extends TypeKey> {
  private final List<T> typeKeys;

  @SafeVarargs
  public TypeFilter(T... typeKeys) {
    this.typeKeys = List.of(typeKeys);
  }

  public List<T> getTypeKeys() {
    return typeKeys;
  }
}
