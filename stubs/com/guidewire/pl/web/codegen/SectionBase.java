// Stands in for the host platform's section base: a scope with its own widget.
package com.guidewire.pl.web.codegen;

import com.guidewire.pl.web.config.SectionWidget;

public class SectionBase extends ScopeBase {
  private static final Class<?> SECTION_WIDGET_CLASS = SectionWidget.class;

  private final SectionWidget widget = new SectionWidget(this);

  private static SectionWidget __widgetOf(ScopeBase scope, Class<?> sectionClass, Class<?> widgetClass) {
    return ((SectionBase) scope).widget;
  }
}
