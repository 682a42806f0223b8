// Stands in for the host platform's page scope: required values, variables, an iterated value,
// a current selection and a parent scope.
package com.guidewire.pl.web.codegen;

import java.util.HashMap;
import java.util.Map;

public class ScopeBase {
  public final Map<String, Object> requireValues = new HashMap<>();
  public final Map<String, Object> variables = new HashMap<>();
  public Object iteratedValue;
  public Object currentSelection;
  public ScopeBase parent;

  public ScopeBase() {
  }

  /** A row scope of an iterator: the row's value inside its parent scope. */
  public ScopeBase(ScopeBase parent, Object iteratedValue) {
    this.parent = parent;
    this.iteratedValue = iteratedValue;
  }
}
