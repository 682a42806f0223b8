// Stands in for the scripting runtime's member access: creates and sets a missing entity property.
package gw.internal.gosu.ir.transform.expression;

import java.lang.reflect.Method;

public class MemberAccessTransformer {
  public static Object autoCreateEntityInstance(Object owner, String ownerType, String property) {
    try {
      Class<?> type = owner.getClass().getMethod("get" + property).getReturnType();
      Object value = type.getDeclaredConstructor().newInstance();
      owner.getClass().getMethod("set" + property, type).invoke(owner, value);
      return value;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
