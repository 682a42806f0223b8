// Stands in for the scripting runtime's iterable enhancement: static helpers over Java iterables.
package gw.lang.enhancements;

import gw.lang.function.Function1;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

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

  /** The result of the block for each item, in order. */
  public static List<Object> map(Iterable<?> items, Function1 mapper) {
    List<Object> results = new ArrayList<>();
    items.forEach(item -> results.add(mapper.invoke(item)));
    return results;
  }

  public static String join(Iterable<?> items, String separator) {
    StringJoiner joined = new StringJoiner(separator);
    items.forEach(item -> joined.add(String.valueOf(item)));
    return joined.toString();
  }
}
