// Stands in for the host platform's reference to an entity type (a subtype of T).
package gw.pl.persistence.type;

import gw.entity.IEntityType;
import gw.entity.TypeKey;

public class EntityTypeReference<T> {
  private final IEntityType type;

  public EntityTypeReference(Class<T> entityClass, TypeKey subtypeKey) {
    type = new IEntityType() {
      public String getName() {
        return entityClass.getName();
      }

      public TypeKey getSubtypeTypeKey() {
        return subtypeKey;
      }
    };
  }

  public IEntityType get() {
    return type;
  }
}
