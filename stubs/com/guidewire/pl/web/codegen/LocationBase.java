// Stands in for the host platform's location base: destinations, the page stack and edit mode.
package com.guidewire.pl.web.codegen;

import gw.pl.persistence.core.Bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pcf.api.Destination;
import pcf.api.Location;

public class LocationBase extends ScopeBase implements Location {
  private static final List<LocationBase> STACK = new ArrayList<>();
  private static final Class<?> LOCATION_WIDGET_CLASS = com.guidewire.pl.web.navigation.Location.class;
  private final com.guidewire.pl.web.navigation.Location widget = new com.guidewire.pl.web.navigation.Location(this);
  private boolean editing;
  private Map<Bean, Map<Field, Object>> beforeEditing;

  private static com.guidewire.pl.web.navigation.Location __widgetOf(ScopeBase scope, Class<?> locationClass, Class<?> widgetClass) {
    return ((LocationBase) scope).widget;
  }

  public static Destination __newDestinationForLocation(Class<? extends LocationBase> cls, Object[] args, int index) {
    return new Destination() {
      @Override
      public Location push() {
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
          if (location.startsInEditMode()) {
            location.startEditing();
          }
          return location;
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }

      /** Goes to the location as the page: the locations under it are closed. */
      @Override
      public Location go() {
        STACK.clear();
        return push();
      }
    };
  }

  /** Whether the location opens in edit mode: by its variable startInEditMode, unless a page always does. */
  protected boolean startsInEditMode() {
    return Boolean.TRUE.equals(variables.get("startInEditMode"));
  }

  /** The location on top of the page stack, or null. */
  public static LocationBase getTopLocation() {
    return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
  }

  /** Empties the page stack. */
  public static void clearStack() {
    STACK.clear();
  }

  /** Puts back every bean made, removed or changed since editing started. */
  public void cancel() {
    STACK.remove(this);
    if (editing) {
      Bean.restore(beforeEditing);
    }
    editing = false;
  }

  public void commit() {
    STACK.remove(this);
    editing = false;
  }

  /** Takes the point that cancel() goes back to. */
  public void startEditing() {
    if (!editing) {
      beforeEditing = Bean.snapshot();
    }
    editing = true;
  }

  public boolean isInEditMode() {
    return editing;
  }
}
