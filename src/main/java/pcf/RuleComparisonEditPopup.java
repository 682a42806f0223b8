/*
 * Page class of a popup that edits either the existing or the importing version of one rule import
 * entry, with the entry, page helper and side kept as location variables and read back by key.
 * getVersion picks the version by side, the popup always opens in edit mode, and commit asks the
 * page helper to resolve the entry's conflict by editing that side before the base commit runs.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Destination;
import pcf.api.Location;

import typekey.RuleImportSide;

/**
 * The popup that edits one side's version of an import entry in conflict; saving it resolves the
 * conflict by the edited side.
 */
public class RuleComparisonEditPopup extends LocationBase implements IGosuClassObject {
  static {
    // Runs the runtime bootstrap when the class is initialised, which happens before any of its
    // static methods can run.
    Bootstrap.init();
  }

  public static Destination createDestination (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper, RuleImportSide side) {
    // createDestination only builds the destination; push builds the same one and pushes it as a
    // popup over the current location.
    return __newDestinationForLocation( RuleComparisonEditPopup.class, new Object[] {entry, pageHelper, side}, 0 );
  }

  public static Location push (RuleImportTaskEntry entry, RuleExportImportPageHelper pageHelper, RuleImportSide side) {
    return __newDestinationForLocation( RuleComparisonEditPopup.class, new Object[] {entry, pageHelper, side}, 0 ).push();
  }

  /** The version of the side, which this popup edits. */
  public RuleVersion getVersion() {
    RuleImportTaskEntry entry = (RuleImportTaskEntry) variables.get("entry");
    // The typekey constants are single instances, so == is enough here; any side other than
    // TC_EXISTING, null included, yields the imported version.
    return variables.get("side") == RuleImportSide.TC_EXISTING ? entry.getExistingVersion() : entry.getImportedVersion();
  }

  @Override
  protected boolean startsInEditMode() {
    return true;
  }

  @Override
  public void commit() {
    ((RuleExportImportPageHelper) variables.get("pageHelper"))
        .resolveConflictByEditing((RuleImportTaskEntry) variables.get("entry"), (RuleImportSide) variables.get("side"));
    // The helper call comes first, so if it throws, super.commit is never reached.
    super.commit();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType( this );
  }
}
