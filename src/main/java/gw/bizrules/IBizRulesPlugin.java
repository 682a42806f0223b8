package gw.bizrules;

import entity.Rule;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;

/**
 * The application's part of the business rules module, which the host registers as a plugin.
 */
public interface IBizRulesPlugin {
  /** The application's navigation for the pages of a rule (null: not known), or null when it has none. */
  BizRulesPageNavigationSupport getAppBizRulesPageNavigation(Rule rule);
}
