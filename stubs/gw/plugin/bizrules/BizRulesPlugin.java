// Stands in for the application's implementation of the business rules plugin: its navigation
// offers the application's page that creates a lookup table, and keeps each visit to it.
package gw.plugin.bizrules;

import entity.Rule;

import gw.bizrules.IBizRulesPlugin;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;

import java.util.ArrayList;
import java.util.List;

public class BizRulesPlugin implements IBizRulesPlugin {
  private final List<Rule> createLookupPageVisits = new ArrayList<>();

  public BizRulesPageNavigationSupport getAppBizRulesPageNavigation(Rule rule) {
    return new BizRulesPageNavigationSupport(new BizRulesVersionController(true)) {
      @Override
      public boolean shouldDisplayCreateLookupButton() {
        return true;
      }

      @Override
      public void gotoCreateLookupPage() {
        createLookupPageVisits.add(rule);
      }
    };
  }

  /** The rule of each visit to the create-lookup page, in order. */
  public List<Rule> getCreateLookupPageVisits() {
    return createLookupPageVisits;
  }
}
