// Stands in for the host platform's persisted entity: an in-memory store holds every bean made.
package gw.pl.persistence.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bean {
  private static final List<Bean> STORE = new ArrayList<>();
  private static long nextId = 1;

  /** A list that a field held at the snapshot, with the items it held then. */
  private record HeldList(List<Object> list, List<Object> items) { }

  private final long id = nextId++;

  public Bean() {
    STORE.add(this);
  }

  public long getID() {
    return id;
  }

  /** Deletes this bean from the store. */
  public void remove() {
    STORE.remove(this);
  }

  /** The stored beans of a class, in the order they were made. */
  public static <T> List<T> all(Class<T> cls) {
    List<T> beans = new ArrayList<>();
    for (Bean bean : STORE) {
      if (cls.isInstance(bean)) {
        beans.add(cls.cast(bean));
      }
    }
    return beans;
  }

  /** Empties the store. */
  public static void resetStore() {
    STORE.clear();
  }

  /** Every stored bean with the values of its fields (lists with their items), for restore() to put back. */
  @SuppressWarnings("unchecked")
  public static Map<Bean, Map<Field, Object>> snapshot() {
    Map<Bean, Map<Field, Object>> snapshot = new LinkedHashMap<>();
    for (Bean bean : STORE) {
      Map<Field, Object> values = new HashMap<>();
      for (Class<?> cls = bean.getClass(); cls != Bean.class; cls = cls.getSuperclass()) {
        for (Field field : cls.getDeclaredFields()) {
          if (!Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            Object value = value(field, bean);
            values.put(field, value instanceof List<?> list ? new HeldList((List<Object>) list, new ArrayList<>(list)) : value);
          }
        }
      }
      snapshot.put(bean, values);
    }
    return snapshot;
  }

  /** Puts the store and each bean's fields back as they were at the snapshot: a list field gets its list and its items back. */
  public static void restore(Map<Bean, Map<Field, Object>> snapshot) {
    STORE.clear();
    STORE.addAll(snapshot.keySet());
    snapshot.forEach((bean, values) -> values.forEach((field, value) -> {
      if (value instanceof HeldList heldList) {
        if (!heldList.items().equals(heldList.list())) {
          heldList.list().clear();
          heldList.list().addAll(heldList.items());
        }
        value = heldList.list();
      }
      if (!Modifier.isFinal(field.getModifiers())) {
        try {
          field.set(bean, value);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }));
  }

  private static Object value(Field field, Bean bean) {
    try {
      return field.get(bean);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
