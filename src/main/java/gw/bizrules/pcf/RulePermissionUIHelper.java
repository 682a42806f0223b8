package gw.bizrules.pcf;

import entity.RuleVersion;
import entity.User;

import gw.entity.IEntityType;

/**
 * Tells whether the current user holds the permission for an action on rules of a type.
 */
public class RulePermissionUIHelper {
  /** Whether the current user may view rules of any type. */
  public static boolean canViewRule() {
    return hasPermission("ruleview");
  }

  public static boolean canViewRule(IEntityType ruleType) {
    return hasPermission("ruleview");
  }

  public static boolean canEditRule(IEntityType ruleType) {
    return hasPermission("ruleedit");
  }

  public static boolean canDeployRule(IEntityType ruleType) {
    return hasPermission("ruledeploy");
  }

  public static boolean canEditRule(RuleVersion version) {
    return hasPermission("ruleedit");
  }

  public static boolean canApproveRule(RuleVersion version) {
    return hasPermission("ruleapprove");
  }

  public static boolean canDeployRule(RuleVersion version) {
    return hasPermission("ruledeploy");
  }

  /** Whether the current user may import rules of any type. */
  public static boolean canImportRule() {
    return hasPermission("ruleimport");
  }

  public static boolean canImportRule(IEntityType ruleType) {
    return hasPermission("ruleimport");
  }

  private static boolean hasPermission(String code) {
    User user = User.util.getCurrentUser();
    return user != null && user.hasPermission(code);
  }
}
