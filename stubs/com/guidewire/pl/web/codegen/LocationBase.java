// Stands in for the host platform's location base: destinations, the page stack and edit mode.
package com.guidewire.pl.web.codegen;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;

import pcf.api.Destination;
import pcf.api.Location;

public class LocationBase extends ScopeBase implements Location {
  private static final List<LocationBase> STACK = new ArrayList<>();
  private static final Class<?> LOCATION_WIDGET_CLASS = com.guidewire.pl.web.navigation.Location.class;
  private final com.guidewire.pl.web.navigation.Location widget = new com.guidewire.pl.web.navigation.Location(this);
  private boolean editing;

  private static com.guidewire.pl.web.navigation.Location __widgetOf(ScopeBase scope, Class<?> locationClass, Class<?> widgetClass) {
    return ((LocationBase) scope).widget;
  }

  public static Destination __newDestinationForLocation(Class<? extends LocationBase> cls, Object[] args, int index) {
    return () -> {
      try {
        LocationBase location = cls.getDeclaredConstructor().newInstance();
        for (Method method : cls.getMethods()) {
          if (method.getName().equals("createDestination") && method.getParameterCount() == args.length) {
            Parameter[] parameters = method.getParameters();
            for (int i = 0; i < args.length; i++) {
              location.variables.put(parameters[i].getName().replaceFirst("^\\$", ""), args[i]);
            }
          }
        }
        STACK.add(location);
        return location;
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    };
  }

  /** The location on top of the page stack, or null. */
  public static LocationBase getTopLocation() {
    return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
  }

  /** Empties the page stack. */
  public static void clearStack() {
    STACK.clear();
  }

  public void cancel() {
    STACK.remove(this);
  }

  public void commit() {
    STACK.remove(this);
  }

  public void startEditing() {
    editing = true;
  }

  public boolean isInEditMode() {
    return editing;
  }
}
