package pcfc.expressions;

import gw.bizrules.pcf.ConditionBuilderController;
import gw.lang.reflect.gs.IExternalSymbolMap;
import gw.lang.reflect.gs.IGosuClassObject;

import java.io.Writer;

import manifold.internal.runtime.Bootstrap;

/**
 * Renders this template by looking up its own type by full name on each call. Every entry point
 * builds the argument array in the same order: controller, then helper.
 */
public class ConditionBuilderPanelSet_TemplatePanel1 implements IGosuClassObject {

  /**
   * Evaluates the template with no external symbols after recording the raw arguments.
   */
  public static void main(String[] mainArgs) {
    gw.lang.Gosu.setRawArgs(mainArgs);
    new pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1().evaluate((IExternalSymbolMap) null);
  }

  public static String  renderToString(ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    return gw.internal.gosu.template.TemplateRenderer.renderToString((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __args);
  }}

  public static void render(Writer __writer, ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    gw.internal.gosu.template.TemplateRenderer.render((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __writer, __args);
  }}

  /**
   * Same as the overload above, but passes the caller's escaper to the renderer; the panel set's
   * renderCall_34 uses this one.
   */
  public static void render(Writer __writer, gw.lang.parser.template.StringEscaper __escaper, ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    gw.internal.gosu.template.TemplateRenderer.render((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __writer, __escaper, __args);
  }}

  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  static {
    Bootstrap.init();
  }

}
