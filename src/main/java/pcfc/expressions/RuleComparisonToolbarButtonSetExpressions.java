/*
 * Drives the toolbar for a single rule import entry, reading three scope values (the entry, an
 * import page helper and a navigation support object) that are stored by name at depth 0 through
 * the setters and read back through the getters. Two actions settle a conflict in favour of the
 * existing or the importing side and then close the current location, while two other actions open
 * an edit popup for one side and leave the location open. The visible and available methods derive
 * button state from the entry's status, whether its existing version is a draft, and whether that
 * version may be edited.
 */
package pcfc.expressions;

import entity.RuleImportTaskEntry;

import gw.bizrules.domain.GWRuleImportTaskEntryEnhancement;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.TypeSystem;

import manifold.internal.runtime.Bootstrap;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

public class RuleComparisonToolbarButtonSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {

  static {
    // Runs once when the class is initialised, so the bootstrap happens before any method here can
    // be called.
    Bootstrap.init();
  }
  @Override
public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}
  /**
   * Scope object for the toolbar; the one-argument constructor fixes the depth at 0, the same
   * depth every getter and setter below uses.
   */
  public static class RuleComparisonToolbarButtonSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public RuleComparisonToolbarButtonSetExpressionsImpl (Object outer) {
      super (outer, 0);
    }

    protected RuleComparisonToolbarButtonSetExpressionsImpl(Object outer, int scopeDepth) {
      super (outer, scopeDepth);
    }

    
  public void action_1() {
    // Keeps the existing side; the location is cancelled only after resolveConflict returns, so if
    // that call throws the location stays open.
    getimportHelper().resolveConflict(getimportEntry(), RuleImportSide.TC_EXISTING);
    getCurrentLocation().cancel();
  }

   public void action_3() {
    // Keeps the importing side, with the same order of resolving first and closing second.
    getimportHelper().resolveConflict(getimportEntry(), RuleImportSide.TC_IMPORTING);
    getCurrentLocation().cancel();
  }

   public void action_5() {
    // Opens the edit popup for the existing side without closing the current location, so the
    // toolbar's page remains underneath.
    getnavSupport().pushRuleComparisonEditPopup(getimportEntry(), getimportHelper(), RuleImportSide.TC_EXISTING);
  }

   public void action_7() {
    getnavSupport().pushRuleComparisonEditPopup(getimportEntry(), getimportHelper(), RuleImportSide.TC_IMPORTING);
  }

  public Boolean available_8() {
    RuleImportTaskEntry importEntry = getimportEntry();
    // Available unless the existing version is a draft; a null entry yields false inside the
    // negation, so the button is available when no entry is set.
    return !(importEntry == null ? false : GWRuleImportTaskEntryEnhancement.isExistingVersionDraft(importEntry));
  }

   public Boolean visible_0() {
    RuleImportTaskEntry importEntry = getimportEntry();
    // A null entry gives a null status, and a null status makes the button hidden rather than
    // throwing.
    RuleImportStatus status = importEntry == null ? null : importEntry.getStatus();
    return status == null ? false : GWRuleImportStatusEnhancement.isConflict(status);
  }

   public Boolean visible_4() {
    RuleImportTaskEntry importEntry = getimportEntry();
    RuleImportStatus status = importEntry == null ? null : importEntry.getStatus();
    // Visible for every status except TC_EDITEDRESOLVEDCONFLICT, including a null status; both the
    // identity test and the equals test must pass, so the button is hidden whether the status is
    // that constant itself or only equals it.
    return status != RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT && (status == null || !status.equals(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT));
  }

   public Boolean visible_9() {
    RuleImportTaskEntry importEntry = getimportEntry();
    RuleImportStatus status = importEntry == null ? null : importEntry.getStatus();
    // Shown only for a conflict that the user may edit; the entry is read from scope again, and
    // canEditRule receives null when that entry or its existing version is null.
    if (status == null ? false : GWRuleImportStatusEnhancement.isConflict(status)) {
      RuleImportTaskEntry entry = getimportEntry();
      return RulePermissionUIHelper.canEditRule(entry == null ? null : entry.getExistingVersion());
    }
    return false;
  }


    //## property begin: importEntry(RuleImportTaskEntry)
    public entity.RuleImportTaskEntry getimportEntry() {
      // Null or an existing RuleImportTaskEntry passes through a plain cast; any other non-null
      // value is converted by the runtime coercer to the entity type looked up by name.
      Object requireValue = getRequireValue( "importEntry", 0 );
      return !(requireValue instanceof RuleImportTaskEntry) && requireValue != null
          ? (RuleImportTaskEntry) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("entity.RuleImportTaskEntry", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTaskEntry) requireValue;
    }

    /**
     * Writes under the same name and depth that getimportEntry reads, so the two must change
     * together.
     */
    public void setimportEntry( entity.RuleImportTaskEntry __importEntry ) {
      setRequireValue( "importEntry", 0, __importEntry );
    }

    //## property end: importEntry(RuleImportTaskEntry)
    //## property begin: importHelper(RuleExportImportPageHelper)
    public gw.bizrules.pcf.RuleExportImportPageHelper getimportHelper() {
      // Same pattern as getimportEntry: only a non-null value of another type goes through the
      // coercer.
      Object requireValue = getRequireValue( "importHelper", 0 );
      return !(requireValue instanceof RuleExportImportPageHelper) && requireValue != null
          ? (RuleExportImportPageHelper) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_"), RuntimeCoercer.instance())
          : (RuleExportImportPageHelper) requireValue;
    }

    public void setimportHelper( gw.bizrules.pcf.RuleExportImportPageHelper __importHelper ) {
      setRequireValue( "importHelper", 0, __importHelper );
    }

    //## property end: importHelper(RuleExportImportPageHelper)
    //## property begin: navSupport(BizRulesPageNavigationSupport)
    public gw.bizrules.pcf.BizRulesPageNavigationSupport getnavSupport() {
      // Unlike the other two getters, every value, null or already typed, is passed to
      // coerceValue.
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(getRequireValue( "navSupport", 0 ),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"), RuntimeCoercer.instance());
    }

    public void setnavSupport( gw.bizrules.pcf.BizRulesPageNavigationSupport __navSupport ) {
      setRequireValue( "navSupport", 0, __navSupport );
    }

    //## property end: navSupport(BizRulesPageNavigationSupport)
    public gw.lang.reflect.IType getIntrinsicType() {return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);}

  }


}
