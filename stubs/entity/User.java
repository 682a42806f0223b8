// Stands in for the host platform's user: a display name and a set of permission codes.
package entity;

import gw.api.community.PublicUserUtil;
import gw.pl.persistence.core.Bean;

import java.util.Set;

public class User extends Bean {
  public static final PublicUserUtil util = new PublicUserUtil();

  private final String displayName;
  private final Set<String> permissions;

  public User(String displayName, String... permissions) {
    this.displayName = displayName;
    this.permissions = Set.of(permissions);
  }

  public String getDisplayName() {
    return displayName;
  }

  public boolean hasPermission(String code) {
    return permissions.contains(code);
  }

  @Override
  public String toString() {
    return displayName;
  }
}
