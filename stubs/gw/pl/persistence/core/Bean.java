// Stands in for the host platform's persisted entity: an in-memory store holds every bean made.
package gw.pl.persistence.core;

import java.util.ArrayList;
import java.util.List;

public class Bean {
  private static final List<Bean> STORE = new ArrayList<>();
  private static long nextId = 1;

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
}
