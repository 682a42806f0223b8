// Stands in for the scripting runtime's "as" coercion: plain conversions, else ClassCastException.
package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class TypeAsTransformer {
  /**
   * This stub ignores the coercer, unlike Gosu's runtime, and makes only the conversions below;
   * other pairs throw ClassCastException, and Integer or Long drop any fraction, so "3.7" gives 3.
   */
  public static Object coerceValue(Object value, IType type, RuntimeCoercer coercer) {
    Class<?> target = type.getBackingClass();
    if (value == null || target.isInstance(value)) {
      return value;
    }
    if (target == String.class) {
      return String.valueOf(value);
    }
    if (target == Boolean.class || target == boolean.class) {
      return Boolean.valueOf(value.toString());
    }
    if (Number.class.isAssignableFrom(target) && (value instanceof Number || value instanceof String)) {
      BigDecimal number = new BigDecimal(value.toString().trim());
      if (target == Integer.class) {
        return number.intValue();
      }
      if (target == Long.class) {
        return number.longValue();
      }
      if (target == Double.class) {
        return number.doubleValue();
      }
      if (target == BigDecimal.class) {
        return number;
      }
    }
    if (target.isArray() && value instanceof Collection) {
      Collection<?> items = (Collection<?>) value;
      Object array = Array.newInstance(target.getComponentType(), items.size());
      int i = 0;
      for (Object item : items) {
        Array.set(array, i++, item);
      }
      return array;
    }
    if (target.isAssignableFrom(ArrayList.class) && value instanceof Object[]) {
      return new ArrayList<>(Arrays.asList((Object[]) value));
    }
    throw new ClassCastException(value.getClass().getName() + " cannot be coerced to " + type.getName());
  }
}
