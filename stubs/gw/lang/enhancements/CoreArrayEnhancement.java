// Stands in for the scripting runtime's array enhancement: helpers over Java arrays.
package gw.lang.enhancements;

import gw.lang.function.Function1;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoreArrayEnhancement {
  public static boolean isHasElements(Object[] array) {
    return array.length > 0;
  }

  public static boolean isIsEmpty(Object[] array) {
    return array.length == 0;
  }

  public static <T> List<T> fastList(T[] array) {
    return Arrays.asList(array);
  }

  public static <T> List<T> toList(T[] array) {
    return new ArrayList<>(Arrays.asList(array));
  }

  /** An array of the element type holding, in order, the elements for which the block is true. */
  public static Object[] where(Object[] array, LazyTypeResolver elementType, Function1 condition) {
    List<Object> kept = new ArrayList<>();
    for (Object element : array) {
      if ((Boolean) condition.invoke(element)) {
        kept.add(element);
      }
    }
    return kept.toArray((Object[]) Array.newInstance(elementType.get().getBackingClass(), kept.size()));
  }
}
