// Stands in for the host platform's location widget: a picker location closes once a value is picked.
package com.guidewire.pl.web.navigation;

import com.guidewire.pl.web.codegen.LocationBase;

public class Location {
  private final LocationBase location;

  public Location(LocationBase location) {
    this.location = location;
  }

  public void setPickedValueAndCommitChanges(Object value) {
    location.commit();
  }
}
