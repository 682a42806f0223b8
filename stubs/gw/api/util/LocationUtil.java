// Stands in for the host platform's location helper: a location edits in its own bundle when it
// was started in edit mode itself.
package gw.api.util;

import pcf.api.Location;

public class LocationUtil {
  public static boolean hasOwnBundle(Location location) {
    return location != null && location.isInEditMode();
  }
}
