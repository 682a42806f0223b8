// Stands in for the scripting runtime's field lookup: a declared field, made accessible.
package gw.internal.gosu.ir.transform;

import java.lang.reflect.Field;

public class AbstractElementTransformer {
  public static Field getDeclaredField(Class<?> cls, String name) throws NoSuchFieldException {
    Field field = cls.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }
}
