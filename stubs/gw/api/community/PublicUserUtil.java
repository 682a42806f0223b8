// Stands in for the host platform's user utilities: the current user, set by the host's part.
package gw.api.community;

import entity.User;

public class PublicUserUtil {
  private User currentUser;

  public User getCurrentUser() {
    return currentUser;
  }

  public void setCurrentUser(User user) {
    currentUser = user;
  }
}
