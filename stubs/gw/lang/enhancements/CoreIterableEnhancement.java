// Stands in for the scripting runtime's iterable enhancement: static helpers over Java iterables.
package gw.lang.enhancements;

import gw.lang.reflect.LazyTypeResolver;

public class CoreIterableEnhancement {
  public static int getCount(Iterable<?> items, LazyTypeResolver elementType) {
    int count = 0;
    for (Object item : items) {
      count++;
    }
    return count;
  }
}
