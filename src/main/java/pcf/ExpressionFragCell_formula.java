/*
 * Connects a page section to its widget and supplies two variables, an expression fragment holder
 * and a rule condition line holder. Each public method first finds the widget by calling
 * SectionBase.__widgetOf reflectively as a static method, with this scope, this class and
 * SectionBase's SECTION_WIDGET_CLASS. It then passes the two holders in a positional array to
 * setVariables. onEnter sends false and refreshVariables sends true; nothing else differs between
 * them.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.ExpressionFragment;

import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ExpressionFragCell_formula extends SectionBase implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  public void onEnter(ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder,
      RuleConditionLineHolder lineHolder) {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = ExpressionFragCell_formula.class;
      // The static SECTION_WIDGET_CLASS field is fetched with get(null). If the field lookup or
      // the read fails, the catch block hands that throwable to rethrow$.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass,
          "__widgetOf", paramTypes, null, args);
      // Slot 0 holds the fragment holder and slot 1 the line holder. This two-element layout is
      // repeated in refreshVariables and must match it.
      Object[] variables = new Object[2];
      variables[0] = fragHolder;
      variables[1] = lineHolder;
      widget.setVariables(false, variables);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder,
      RuleConditionLineHolder lineHolder) {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class sectionBaseClass = SectionBase.class;
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = ExpressionFragCell_formula.class;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(sectionBaseClass,
          "__widgetOf", paramTypes, null, args);
      Object[] variables = new Object[2];
      variables[0] = fragHolder;
      variables[1] = lineHolder;
      // This call is the only point where refreshVariables departs from onEnter: the flag here is
      // true.
      widget.setVariables(true, variables);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without having to declare it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred at the call site, so a checked throwable passes through here as if it were
    // unchecked.
    throw (T) thrown;
  }

}
