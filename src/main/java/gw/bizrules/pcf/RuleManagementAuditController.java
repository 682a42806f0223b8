package gw.bizrules.pcf;

import entity.RuleVersion;
import entity.User;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;
import gw.pl.persistence.core.Bean;

import java.util.Date;

/**
 * The audit of rule versions (published or being imported): the activities recorded when a version
 * is created, changes status or is deployed, and the most important one of a version.
 */
public class RuleManagementAuditController {
  public RuleManagementAuditController(BizRulesVersionController versionController, boolean importingVersion) {
  }

  /** Records that the current user did an activity on a version, now. */
  public static void record(RuleVersion version, ActivityType type) {
    User user = User.util.getCurrentUser();
    new Activity(version, type, user == null ? null : user.getDisplayName(), new Date());
  }

  /** The activity of the highest type on the version, the latest among equals; null when none. */
  public Activity getMostImportantActivity(RuleVersion version) {
    Activity mostImportant = null;
    for (Activity activity : Query.make(Activity.class).where(a -> a.version == version).select()) {
      if (mostImportant == null || activity.activityType.compareTo(mostImportant.activityType) >= 0) {
        mostImportant = activity;
      }
    }
    return mostImportant;
  }

  /** Kinds of activity, least important first; a status change is named after the new status. */
  public enum ActivityType {
    CREATED, DRAFT, STAGED, APPROVED, DEPLOYED;

    public String getDisplayName() {
      return DisplayKey.get("BizRules.RuleManagementAudit.ActivityType." + name());
    }
  }

  /** One recorded activity: what was done to which version, by whom and when. */
  public static class Activity extends Bean {
    private final RuleVersion version;
    private final ActivityType activityType;
    private final String userName;
    private final Date timestamp;

    Activity(RuleVersion version, ActivityType activityType, String userName, Date timestamp) {
      this.version = version;
      this.activityType = activityType;
      this.userName = userName;
      this.timestamp = timestamp;
    }

    public ActivityType getActivityType() {
      return activityType;
    }

    public String getUserName() {
      return userName;
    }

    public Date getTimestamp() {
      return timestamp;
    }
  }
}
