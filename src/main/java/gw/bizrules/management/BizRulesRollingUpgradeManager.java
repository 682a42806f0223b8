package gw.bizrules.management;

/**
 * Knows whether a rolling upgrade of the application has started; deployments wait until it ends.
 */
public class BizRulesRollingUpgradeManager {
  private static final BizRulesRollingUpgradeManager INSTANCE = new BizRulesRollingUpgradeManager();

  private boolean rollingUpgradeProcessStartedInDB;

  public static BizRulesRollingUpgradeManager getInstance() {
    return INSTANCE;
  }

  public boolean isRollingUpgradeProcessStartedInDB() {
    return rollingUpgradeProcessStartedInDB;
  }

  public void setRollingUpgradeProcessStartedInDB(boolean started) {
    rollingUpgradeProcessStartedInDB = started;
  }
}
