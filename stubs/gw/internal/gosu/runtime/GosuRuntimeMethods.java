// Stands in for the scripting runtime's reflective calls and type lookup.
package gw.internal.gosu.runtime;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GosuRuntimeMethods {
  public static IType getType(Object object) {
    return TypeSystem.get(object.getClass());
  }

  /** Calls a method, non-public ones too; an exception from the call comes out unwrapped. */
  public static Object invokeMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object receiver, Object[] args)
      throws Exception {
    Method method = cls.getDeclaredMethod(name, parameterTypes);
    method.setAccessible(true);
    try {
      return method.invoke(receiver, args);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof Error) {
        throw (Error) e.getCause();
      }
      throw (Exception) e.getCause();
    }
  }
}
