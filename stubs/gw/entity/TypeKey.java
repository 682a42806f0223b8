// Stands in for the host platform's typekey: one value of a typelist.
package gw.entity;

public interface TypeKey {
  String getCode();

  String getName();

  String getDisplayName();

  String getDescription();
}
