package gw.bizrules;

import entity.RuleLookupParameterDef;

/**
 * Shows lookup parameters.
 */
public class GWRuleLookupParameterDefEnhancement {
  /** The input column that the parameter fills, after which it is named. */
  public static String getColumnName(RuleLookupParameterDef thiz) {
    return thiz.getParameterName();
  }
}
