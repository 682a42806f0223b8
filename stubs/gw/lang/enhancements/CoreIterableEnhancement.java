// Stands in for the scripting runtime's iterable enhancement: static helpers over Java iterables.
package gw.lang.enhancements;

import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class CoreIterableEnhancement {
  public static int getCount(Iterable<?> items, LazyTypeResolver elementType) {
    int count = 0;
    for (Object item : items) {
      count++;
    }
    return count;
  }

  /** An array of the element type holding the items in order. */
  public static Object[] toTypedArray(Iterable<?> items, LazyTypeResolver elementType) {
    List<Object> list = new ArrayList<>();
    items.forEach(list::add);
    return list.toArray((Object[]) Array.newInstance(elementType.get().getBackingClass(), list.size()));
  }
}
