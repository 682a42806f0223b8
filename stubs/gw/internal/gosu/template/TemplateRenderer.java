// Stands in for the scripting runtime's template renderer: runs a template class's evaluate with its
// arguments, escaper and writer, named as the parameters of the template's static render method.
package gw.internal.gosu.template;

import gw.lang.parser.template.StringEscaper;
import gw.lang.reflect.gs.IExternalSymbolMap;
import gw.lang.reflect.gs.ITemplateType;

import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;

public class TemplateRenderer {
  public static void render(ITemplateType type, Writer writer, StringEscaper escaper, Object[] args) {
    Class<?> cls = type.getBackingClass();
    try {
      Map<String, Object> symbols = new HashMap<>();
      for (Method method : cls.getMethods()) {
        Parameter[] parameters = method.getParameters();
        // Parameters are matched by the names reflection reports, which are arg0, arg1 and so on
        // unless the template class keeps its parameter names; with no matching render, every
        // symbol reads null.
        if (method.getName().equals("render") && parameters.length == args.length + 2
            && parameters[1].getType() == StringEscaper.class) {
          symbols.put(parameters[0].getName(), writer);
          symbols.put(parameters[1].getName(), escaper);
          for (int i = 0; i < args.length; i++) {
            symbols.put(parameters[i + 2].getName(), args[i]);
          }
        }
      }
      cls.getMethod("evaluate", IExternalSymbolMap.class).invoke(cls.getDeclaredConstructor().newInstance(),
          (IExternalSymbolMap) symbols::get);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void render(ITemplateType type, Writer writer, Object[] args) {
    render(type, writer, null, args);
  }

  public static String renderToString(ITemplateType type, Object[] args) {
    StringWriter writer = new StringWriter();
    render(type, writer, null, args);
    return writer.toString();
  }
}
