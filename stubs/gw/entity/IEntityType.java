// Stands in for the host platform's entity type: an entity class with its subtype key.
package gw.entity;

public interface IEntityType {
  String getName();

  TypeKey getSubtypeTypeKey();
}
