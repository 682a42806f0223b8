/*
 * Passes an import task entry, an import/export page helper and a navigation support object to
 * this section's widget via setVariables. onEnter sends them with false and refreshVariables with
 * true. Both find the widget by the same reflective lookup and rethrow any failure as is.
 */
package pcf;

@SuppressWarnings({"unchecked","unused"})
public class RuleComparisonToolbarButtonSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject
{
  static
  {
    manifold.internal.runtime.Bootstrap.init();
  }

  public void onEnter(entity.RuleImportTaskEntry $importEntry, gw.bizrules.pcf.RuleExportImportPageHelper $importHelper, gw.bizrules.pcf.BizRulesPageNavigationSupport $navSupport)
  {
    // __widgetOf is invoked reflectively on SectionBase with this object, this class and the Class
    // read from SECTION_WIDGET_CLASS, and the result is cast to SectionWidget.
    try
    {
      ((com.guidewire.pl.web.config.SectionWidget)gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonToolbarButtonSet.class, ((java.lang.Class)(gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS")).get(null))})).setVariables(false, new Object[]{$importEntry, $importHelper, $navSupport});
    }
    catch (Throwable undeclared$)
    {
      // Checked exceptions escape here too, although onEnter declares none.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(entity.RuleImportTaskEntry $importEntry, gw.bizrules.pcf.RuleExportImportPageHelper $importHelper, gw.bizrules.pcf.BizRulesPageNavigationSupport $navSupport)
  {
    // The three values keep parameter order in the Object array: entry, helper, then navigation
    // support.
    try
    {
      ((com.guidewire.pl.web.config.SectionWidget)gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonToolbarButtonSet.class, ((java.lang.Class)(gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS")).get(null))})).setVariables(true, new Object[]{$importEntry, $importHelper, $navSupport});
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType()
  {
    // Returns the Gosu runtime type of this object.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable unchanged, bypassing checked-exception declarations.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // Always throws, so the caller's throw is never reached.
    throw (T) thrown;
  }
}
