// Stands in for the host platform's expression base: reads and writes a scope's values at a depth.
package gw.api.web;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import pcf.api.Location;

public class ScopeBaseClass {
  private final ScopeBase widget;
  private final int depth;

  public ScopeBaseClass(Object widget, int depth) {
    this.widget = (ScopeBase) widget;
    this.depth = depth;
  }

  private ScopeBase scopeAt(int d) {
    ScopeBase scope = widget;
    for (int i = depth; i > d; i--) {
      scope = scope.parent;
    }
    return scope;
  }

  public Object getRequireValue(String name, int d) {
    return scopeAt(d).requireValues.get(name);
  }

  public void setRequireValue(String name, int d, Object value) {
    scopeAt(d).requireValues.put(name, value);
  }

  public Object getVariableValue(String name, int d) {
    return scopeAt(d).variables.get(name);
  }

  public void setVariableValue(String name, int d, Object value) {
    scopeAt(d).variables.put(name, value);
  }

  public Object getIteratedValue(int d) {
    return scopeAt(d).iteratedValue;
  }

  public Object getCurrentSelection(int d) {
    return scopeAt(d).currentSelection;
  }

  public void setCurrentSelection(int d, Object value) {
    scopeAt(d).currentSelection = value;
  }

  public Location getCurrentLocation() {
    for (ScopeBase scope = widget; scope != null; scope = scope.parent) {
      if (scope instanceof LocationBase) {
        return (LocationBase) scope;
      }
    }
    return LocationBase.getTopLocation();
  }
}
