/*
 * Runs a popup in which the user picks a rules file and starts an import. The page variables file
 * and navigationSupport are held at depth 0, and the file field reads and writes the chosen file.
 * The import action is available only once a file is set, and the description text joins a display
 * key with the rules file extension. The import action goes from navigationSupport to its version
 * controller and export-import controller, starts the import from the web file, cancels the popup
 * and then opens the export-import status page. The other action only cancels. Entry into the
 * popup depends only on import permission.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.api.web.WebFile;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.StartRuleImportPopup;
import pcf.api.Location;

public class StartRuleImportPopupExpressions implements IGosuClassObject
{  
  static
  {
      Bootstrap.init();
  }
  
  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
  public StartRuleImportPopupExpressions () { super(); }

  public static class StartRuleImportPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public StartRuleImportPopupExpressionsImpl (Object root)
    { 
      super(root, 0);
    }
  
    protected StartRuleImportPopupExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public static int __constructorIndex (BizRulesPageNavigationSupport navigationSupport)
    {return 0;}
  
    /**
     * Static and ignoring its argument, so only the user's permission to import rules decides
     * whether the popup can open.
     */
    public static Boolean canVisit_8 (BizRulesPageNavigationSupport navigationSupport )  {
      return RulePermissionUIHelper.canImportRule();
    }
  
    public Boolean available_0 ()  {
      // Keeps the import action unavailable until a file has been chosen.
      return getfile() != null;
    }
  
    public void action_1 ()  {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController versionController = support == null ? null : support.getVersionController();
      // A null at any step leaves exportImportController null, so the import needs the full
      // controller chain to be present.
      BizRulesExportImportController exportImportController = versionController == null ? null
          : versionController.getExportImportController();
      exportImportController.startRulesImportFromWebFile(getfile());
      // The popup is cancelled before navigating, so the status page opens after the popup has
      // closed.
      getCurrentLocation().cancel();
      getnavigationSupport().goToExportImportStatusPage();
    }
  
    public void action_2 ()  {
      // Closing without importing just cancels the location; the chosen file is not used.
      getCurrentLocation().cancel();
    }
  
    public void defaultSetter_6 (Object __VALUE) {
      // Whatever the upload field supplies is coerced to WebFile before it is stored as the file
      // variable.
      setfile((WebFile) TypeAsTransformer.coerceValue(__VALUE,
          TypeSystem.getByFullName("gw.api.web.WebFile", "_default_"), RuntimeCoercer.instance()));
    }
  
    public String value_3 ()  {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController versionController = support == null ? null : support.getVersionController();
      BizRulesExportImportController exportImportController = versionController == null ? null
          : versionController.getExportImportController();
      // If the controller chain is incomplete, null is passed as the extension argument to the
      // display key.
      return DisplayKey.get("BizRules.StartRuleImportPopup.FileDescription",
          exportImportController == null ? null : exportImportController.getRulesFileExtension());
    }
  
    public WebFile value_5 ()  {
      return getfile();
    }
  
    @Override
    public StartRuleImportPopup getCurrentLocation() {
      // Narrows the inherited location to this popup type; a location of another type is coerced,
      // and null is returned as is.
      Location location = super.getCurrentLocation();
      return !(location instanceof StartRuleImportPopup) && location != null
          ? (StartRuleImportPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.StartRuleImportPopup", "_default_"), RuntimeCoercer.instance())
          : (StartRuleImportPopup) location;
    }
  
    public WebFile getfile() {
      // Unlike the required-value getters in this package, this reads a page variable and always
      // runs the coercer, even when the value is already a WebFile.
      return (WebFile) TypeAsTransformer.coerceValue(getVariableValue("file", 0),
          TypeSystem.getByFullName("gw.api.web.WebFile", "_default_"), RuntimeCoercer.instance());
    }
  
    public void setfile (WebFile value) {
      setVariableValue("file", 0, value);
    }
  
    public BizRulesPageNavigationSupport getnavigationSupport() {
      return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(getVariableValue("navigationSupport", 0),
          TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_"),
          RuntimeCoercer.instance());
    }
  
    public void setnavigationSupport (BizRulesPageNavigationSupport value) {
      setVariableValue("navigationSupport", 0, value);
    }
  }
}
