// Stands in for the scripting runtime's array enhancement: helpers over Java arrays.
package gw.lang.enhancements;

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
}
