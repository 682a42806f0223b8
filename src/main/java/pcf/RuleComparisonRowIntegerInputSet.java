/*
 * Passes a single RuleComparisonRow of Integer values to the widget behind this section. Entry and
 * refresh share one path: find the widget reflectively, then call setVariables. onEnter passes
 * false and refreshVariables passes true, and both rethrow any throwable as is.
 */
package pcf;

@SuppressWarnings({"unchecked","unused"})
public class RuleComparisonRowIntegerInputSet extends com.guidewire.pl.web.codegen.SectionBase implements gw.lang.reflect.gs.IGosuClassObject
{
  static
  {
    manifold.internal.runtime.Bootstrap.init();
  }

  public void onEnter(gw.bizrules.pcf.RuleComparisonRow<java.lang.Integer> $row)
  {
    // __widgetOf is reached by reflection on SectionBase with this object,
    // RuleComparisonRowIntegerInputSet.class and the Class stored in SectionBase's
    // SECTION_WIDGET_CLASS field. The result is cast to SectionWidget, and the row goes in a raw
    // RuleComparisonRow array, so the Integer type argument is not kept at run time.
    try
    {
      ((com.guidewire.pl.web.config.SectionWidget)gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonRowIntegerInputSet.class, ((java.lang.Class)(gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS")).get(null))})).setVariables(false, new gw.bizrules.pcf.RuleComparisonRow[]{$row});
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(gw.bizrules.pcf.RuleComparisonRow<java.lang.Integer> $row)
  {
    // Same lookup as onEnter; only the true flag differs.
    try
    {
      ((com.guidewire.pl.web.config.SectionWidget)gw.internal.gosu.runtime.GosuRuntimeMethods.invokeMethod(com.guidewire.pl.web.codegen.SectionBase.class, "__widgetOf", new Class[]{com.guidewire.pl.web.codegen.ScopeBase.class, java.lang.Class.class, java.lang.Class.class}, null, new Object[]{this, RuleComparisonRowIntegerInputSet.class, ((java.lang.Class)(gw.internal.gosu.ir.transform.AbstractElementTransformer.getDeclaredField(com.guidewire.pl.web.codegen.SectionBase.class, "SECTION_WIDGET_CLASS")).get(null))})).setVariables(true, new gw.bizrules.pcf.RuleComparisonRow[]{$row});
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType()
  {
    // Returns the runtime Gosu type of this instance, which IGosuClassObject asks for.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable unchanged, bypassing checked-exception declarations.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
