/*
 * Binds one rule-variable holder to the section widget behind this section, both on first entry
 * and on refresh. Both public methods look up the widget through SectionBase's static __widgetOf.
 * They pass this scope, this class and the widget class read from SectionBase's
 * SECTION_WIDGET_CLASS field. They then call setVariables with a one-element array and differ only
 * in its boolean flag. Any throwable raised on the way leaves through rethrow unwrapped.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.RuleVariableHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class VariableExpressionFragCell_formula extends SectionBase implements IGosuClassObject {

  public VariableExpressionFragCell_formula () {
  }

  public void onEnter (gw.bizrules.pcf.RuleVariableHolder ruleVarHolder) {
    try {
      // __widgetOf is not accessible from here, so it is invoked reflectively
      Class[] paramTypes = new Class[] {ScopeBase.class, Class.class, Class.class};
      // SECTION_WIDGET_CLASS is read as a static field, so get takes null instead of an instance.
      Object[] args = new Object[] {this, VariableExpressionFragCell_formula.class,
        (Class) AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null)};
      // The null target matches a static method; the three argument types must line up with
      // paramTypes for the lookup to find __widgetOf.
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      // false marks the first entry; refreshVariables passes true for the same holder.
      widget.setVariables(false, new RuleVariableHolder[] {ruleVarHolder});
    } catch (Throwable undeclared) {
      // rethrow never returns normally; the throw keyword only tells the compiler the method ends
      // here, so checked exceptions pass out undeclared.
      throw rethrow(undeclared);
    }
  }

  /**
   * Same lookup as onEnter, repeated rather than shared, so each call fetches the widget afresh.
   */
  public void refreshVariables (gw.bizrules.pcf.RuleVariableHolder ruleVarHolder) {
    try {
      Class[] paramTypes = new Class[] {ScopeBase.class, Class.class, Class.class};
      Object[] args = new Object[] {this, VariableExpressionFragCell_formula.class,
        (Class) AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null)};
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      widget.setVariables(true, new RuleVariableHolder[] {ruleVarHolder});
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  static {Bootstrap.init();}

  /**
   * Reports this object's Gosu type as computed by the Gosu runtime.
   */
  public  IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  // Rethrows any throwable unchanged, without declaring or wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable leaves as is and the caller
    // need not declare it.
    throw (T) thrown;
  }
}
