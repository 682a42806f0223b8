// Stands in for the scripting runtime's enhancement of arrays: static helpers over Java arrays.
package gw.lang.enhancements;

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
}
