/*
 * Supplies the values behind a panel that lists rule drafts left out of an export: a title, an
 * array of ExcludedDraftInfo rows, two column-visibility flags and a navigation helper. Each is
 * stored in the widget's scope under a string key and read back through typed getters that coerce
 * whatever is stored. The outer impl serves panel-wide cells, sorting and visibility. The row impl
 * extends it, so each iterated entry can reach those panel values while resolving its own rule
 * name, version labels, availability flag and popup actions. The entry-to-rule lookups stop at the
 * first null and yield null rather than throwing.
 */
package pcfc.expressions;

public class ExportExclusionsPanelSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // Runs when the class is first loaded, so the bootstrap happens before any instance or static
    // member is used.
    manifold.internal.runtime.Bootstrap.init();
  }

  @Override
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope for the panel itself. The public constructor fixes scope depth 0, and the protected one
   * lets the row subclass pass its own depth.
   */
  public static class ExportExclusionsPanelSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public ExportExclusionsPanelSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ExportExclusionsPanelSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public java.lang.String value_0 ()  {
      return gettitle();
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    /**
     * Sort key for the availability column, built as entry, then draft version, then rule, then
     * isAvailableToRun. It returns null as soon as any link is null, so an entry with no draft
     * version sorts on a null key.
     */
    public java.lang.Object sortValue_2 (gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo entry) {
      entity.RuleVersion version = entry == null ? null : entry.getDraftVersion();
      entity.Rule rule = version == null ? null : version.getRule();
      return (rule == null) ? (java.lang.Boolean) null : rule.isAvailableToRun();
    }

    /**
     * Sort key for the name column, built through the same null-stopping chain as sortValue_2 but
     * ending in the rule name.
     */
    public java.lang.Object sortValue_3 (gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo entry) {
      entity.RuleVersion version = entry == null ? null : entry.getDraftVersion();
      entity.Rule rule = version == null ? null : version.getRule();
      return rule == null ? null : rule.getName();
    }

    public java.lang.Boolean visible_4 ()  {
      return isdraftVersionColumnVisible();
    }

    public java.lang.Boolean visible_5 ()  {
      return isexportingVersionColumnVisible();
    }

    public gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo[] value_21 ()  {
      return getexclusions();
    }

    /**
     * A null exclusions array yields null rather than false. A non-null array is judged by
     * CoreArrayEnhancement.isHasElements.
     */
    public java.lang.Boolean visible_22 ()  {
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo[] infos = getexclusions();
      return ((infos == null) ? (java.lang.Boolean)null : gw.lang.enhancements.CoreArrayEnhancement.isHasElements(infos));
    }

    public boolean isdraftVersionColumnVisible() {
      // A stored Boolean or null passes through unchanged. Any other object is coerced to Boolean
      // by the runtime coercer instead of being cast directly.
      java.lang.Object o = getRequireValue("draftVersionColumnVisible", 0 );
      java.lang.Boolean v = (java.lang.Boolean) (((o instanceof java.lang.Boolean) || o == null) ? o :
                  (java.lang.Boolean) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.get( java.lang.Boolean.class ),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));

      // Null maps to false, so a flag that was never set reads as false.
      return v == null ? false : v.booleanValue();
    }

    public void setdraftVersionColumnVisible(boolean value) {
      setRequireValue("draftVersionColumnVisible", 0, value);
    }

    public gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo[] getexclusions() {
      // Unlike most getters here, this one has no instanceof shortcut: the stored value always
      // goes through coerceValue, targeting the array type of ExcludedDraftInfo looked up by full
      // name.
      return (gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo[])
                  gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(getRequireValue("exclusions", 0 ),
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo", "_default_").getArrayType(),
                      gw.lang.parser.coercers.RuntimeCoercer.instance());
    }

    public void setexclusions(gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo[] value) {
      setRequireValue("exclusions", 0, value);
    }

    public boolean isexportingVersionColumnVisible() {
      // Same handling as isdraftVersionColumnVisible: null becomes false, and a non-Boolean value
      // is coerced. This flag drives the second version column.
      java.lang.Object o = getRequireValue("exportingVersionColumnVisible", 0 );
      java.lang.Boolean v = (java.lang.Boolean) (((o instanceof java.lang.Boolean) || o == null) ? o :
                  (java.lang.Boolean) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.get( java.lang.Boolean.class ),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));

      return v == null ? false : v.booleanValue();
    }

    public void setexportingVersionColumnVisible(boolean value) {
      setRequireValue("exportingVersionColumnVisible", 0, value);
    }

    public gw.bizrules.pcf.BizRulesPageNavigationSupport getnavigationSupport() {
      // Always coerces the stored value to BizRulesPageNavigationSupport. value_14, value_18 and
      // the row action methods reach the version controller and the popups through it.
      return (gw.bizrules.pcf.BizRulesPageNavigationSupport)
                  gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(getRequireValue("navigationSupport", 0 ),
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance());
    }

    public void setnavigationSupport(gw.bizrules.pcf.BizRulesPageNavigationSupport value) {
      setRequireValue("navigationSupport", 0, value);
    }

    public java.lang.String gettitle() {
      java.lang.Object o = getRequireValue("title", 0 );
      // A stored String is returned as is, and null stays null. Any other object is turned into
      // text by the coercion manager's makeStringFrom rather than cast.
      return (java.lang.String) (((o instanceof java.lang.String) || o == null) ? o :
                  (java.lang.String) gw.config.CommonServices.getCoercionManager().makeStringFrom(o));
    }

    public void settitle(java.lang.String value) {
      setRequireValue("title", 0, value);
    }
  }


  /**
   * Row scope for each iterated exclusion. It extends the panel scope so row expressions can call
   * panel getters such as getnavigationSupport and the visibility flags. Its public constructor
   * passes scope depth 1.
   */
  public static class IteratorEntryExpressionsImpl extends ExportExclusionsPanelSetExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl(Object widget) {
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    /**
     * Root object for row cells bound to the rule: the entry's draft version's rule, or null if
     * the entry or its draft version is missing.
     */
    public java.lang.Object valueRoot_7 ()  {
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      entity.RuleVersion version = info == null ? null : info.getDraftVersion();
      return version == null ? null : version.getRule();
    }

    /**
     * Row cells reuse the panel-level flags, so the visibility of each column's row cells and of
     * its panel-level binding comes from one stored value.
     */
    public java.lang.Boolean visible_15 ()  {
      return isdraftVersionColumnVisible();
    }

    public java.lang.Boolean visible_19 ()  {
      return isexportingVersionColumnVisible();
    }

    public gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo getentry() {
      // Reads the current row's object from the iterated value at index 1, the same 1 the public
      // constructor passes as depth. A non-matching object is coerced to ExcludedDraftInfo.
      java.lang.Object o = getIteratedValue(1);
      return (gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo) (((o instanceof gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo) || o == null) ? o :
                  (gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o,
                      gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo", "_default_"),
                      gw.lang.parser.coercers.RuntimeCoercer.instance()));
    }

    public java.lang.String value_10 ()  {
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      entity.RuleVersion version = info == null ? null : info.getDraftVersion();
      entity.Rule rule = version == null ? null : version.getRule();
      return rule == null ? null : rule.getName();
    }

    /**
     * The version controller comes from the panel's navigation support. It labels the entry's
     * draft version (null if the entry is null), with false as the second argument.
     */
    public java.lang.String value_14 ()  {
      gw.bizrules.pcf.BizRulesPageNavigationSupport support = getnavigationSupport();
      gw.bizrules.management.BizRulesVersionController controller = support == null ? null : support.getVersionController();
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      return controller.getLabelForExistingVersion(info == null ? null : info.getDraftVersion(), false);
    }

    /**
     * Same as value_14, but labels the entry's exporting version instead of its draft version.
     */
    public java.lang.String value_18 ()  {
      gw.bizrules.pcf.BizRulesPageNavigationSupport support = getnavigationSupport();
      gw.bizrules.management.BizRulesVersionController controller = support == null ? null : support.getVersionController();
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      return controller.getLabelForExistingVersion(info == null ? null : info.getExportingVersion(), false);
    }

    /**
     * Availability value for the row cell, using the same chain as sortValue_2 so that displayed
     * and sorted values agree.
     */
    public java.lang.Boolean value_6 ()  {
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      entity.RuleVersion version = info == null ? null : info.getDraftVersion();
      entity.Rule rule = version == null ? null : version.getRule();
      return rule == null ? (java.lang.Boolean) null : rule.isAvailableToRun();
    }
    
    
    /**
     * Opens the version details popup through the navigation support for the entry's draft
     * version, passing false as the flag.
     */
    public void action_9 ()  {
      gw.bizrules.pcf.BizRulesPageNavigationSupport support = getnavigationSupport();
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      support.pushRuleVersionDetailsPopup(info == null ? null : info.getDraftVersion(), false);
    }

    /**
     * Does exactly what action_9 does, so both bindings open the same popup for the draft version.
     */
    public void action_13 ()  {
      gw.bizrules.pcf.BizRulesPageNavigationSupport support = getnavigationSupport();
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      support.pushRuleVersionDetailsPopup(info == null ? null : info.getDraftVersion(), false);
    }

    /**
     * Opens the same popup for the entry's exporting version instead, matching the label from
     * value_18.
     */
    public void action_17 ()  {
      gw.bizrules.pcf.BizRulesPageNavigationSupport support = getnavigationSupport();
      gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo info = getentry();
      support.pushRuleVersionDetailsPopup(info == null ? null : info.getExportingVersion(), false);
    }

  }
}
