// Stands in for the host platform's section widget: binds a section's arguments by the names of
// its onEnter parameters.
package com.guidewire.pl.web.config;

import com.guidewire.pl.web.codegen.SectionBase;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public class SectionWidget {
  private final SectionBase section;

  public SectionWidget(SectionBase section) {
    this.section = section;
  }

  public void setVariables(boolean refresh, Object... values) {
    for (Method method : section.getClass().getMethods()) {
      if (method.getName().equals("onEnter") && method.getParameterCount() == values.length) {
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < values.length; i++) {
          section.requireValues.put(parameters[i].getName().replaceFirst("^\\$", ""), values[i]);
        }
        return;
      }
    }
    throw new IllegalArgumentException("no onEnter of " + values.length + " arguments in " + section.getClass());
  }
}
