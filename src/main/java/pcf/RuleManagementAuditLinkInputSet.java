package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleVersion;

import gw.bizrules.management.BizRulesVersionController;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleManagementAuditLinkInputSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs once on class initialization, before either method.
    Bootstrap.init();
  }

  public void onEnter (BizRulesVersionController versionController, boolean importingVersion, RuleVersion version) {
    try {
      // SectionBase.__widgetOf is not accessible here, so it is called reflectively
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      // The three values must line up with the ScopeBase, Class and Class types in cs, or the
      // reflective call will not match.
      Object[] os = new Object[] { this, RuleManagementAuditLinkInputSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // importingVersion is autoboxed to a Boolean inside the Object array, between
      // versionController and version.
      widget.setVariables(false, new Object[] { versionController, importingVersion, version });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables (BizRulesVersionController versionController, boolean importingVersion, RuleVersion version) {
    try {
      Class c = SectionBase.class;
      Class[] cs = new Class[] { ScopeBase.class, Class.class, Class.class };
      Object[] os = new Object[] { this, RuleManagementAuditLinkInputSet.class,
          AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null) };
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(c, "__widgetOf", cs, null, os);
      // Same array as onEnter; only the leading flag is true.
      widget.setVariables(true, new Object[] { versionController, importingVersion, version });
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to erased T rethrows any throwable unchanged and undeclared.
    throw (T) thrown;
  }
}
