/*
 * A template that writes a controller's read-only condition text inside a pre element. The static
 * entry points pack the controller and helper into an argument array and pass this type, looked up
 * by its full name, to the template renderer. evaluate then reads the controller, escaper and
 * writer back from the symbol map. main calls evaluate with no symbols, so it writes nothing.
 */
package pcfc.expressions;

import gw.bizrules.pcf.ConditionBuilderController;
import gw.lang.reflect.gs.IExternalSymbolMap;
import gw.lang.reflect.gs.IGosuClassObject;

import java.io.Writer;

import manifold.internal.runtime.Bootstrap;

public class ConditionBuilderPanelSet_TemplatePanel1 implements IGosuClassObject {

  public static void main(String[] mainArgs) {
    gw.lang.Gosu.setRawArgs(mainArgs);
    new pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1().evaluate((IExternalSymbolMap) null);
  }

  /**
   * Returns the rendered output as a string instead of writing it to a writer.
   */
  public static String  renderToString(ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    return gw.internal.gosu.template.TemplateRenderer.renderToString((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __args);
  }}

  public static void render(Writer __writer, ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    gw.internal.gosu.template.TemplateRenderer.render((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __writer, __args);
  }}

  /**
   * The escaper is passed to the renderer separately from the argument array, and evaluate looks
   * it up under "__escaper".
   */
  public static void render(Writer __writer, gw.lang.parser.template.StringEscaper __escaper, ConditionBuilderController controller, gw.api.web.template.TemplatePanelHelper  templatePanelHelper) {{
    Object __args[] = new Object[]{controller, templatePanelHelper};
    gw.internal.gosu.template.TemplateRenderer.render((gw.lang.reflect.gs.ITemplateType)gw.lang.reflect.TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), __writer, __escaper, __args);
  }}

  /**
   * The template body: writes the controller's condition as read-only text, escaped when the page
   * gives an escaper. With no controller there is nothing to write.
   */
  public void evaluate(IExternalSymbolMap symbols) {
    // A null symbol map is treated like a missing controller, so evaluate returns before reading
    // anything else.
    ConditionBuilderController controller = symbols == null ? null : (ConditionBuilderController) symbols.getValue("controller");
    if (controller == null) {
      return;
    }
    // A null escaper means the text is written unescaped.
    gw.lang.parser.template.StringEscaper escaper = (gw.lang.parser.template.StringEscaper) symbols.getValue("__escaper");
    String text = controller.getReadOnlyConditionText();
    try {
      ((Writer) symbols.getValue("__writer")).write("<pre>" + (escaper == null ? text : escaper.escape(text)) + "</pre>");
    } catch (java.io.IOException e) {
      // Writer failures are rethrown unchecked because evaluate declares no checked exceptions.
      throw new java.io.UncheckedIOException(e);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  static {
    Bootstrap.init();
  }

}
