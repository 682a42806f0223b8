// Stands in for the host platform's location widget: a picker location hands back its picked value
// and closes.
package com.guidewire.pl.web.navigation;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.config.PCFElement;

public class Location extends PCFElement {
  private final LocationBase location;
  private Object pickedValue;

  public Location(LocationBase location) {
    this.location = location;
  }

  public void setPickedValueAndCommitChanges(Object value) {
    pickedValue = value;
    location.commit();
  }
}
