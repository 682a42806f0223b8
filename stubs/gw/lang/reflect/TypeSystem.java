// Stands in for the scripting runtime's type system: types of Java classes by name or class.
package gw.lang.reflect;

import java.lang.reflect.Array;

public class TypeSystem {
  public static IType get(Class<?> cls) {
    return new JavaType(cls);
  }

  /** A dotted nested name resolves to the nested class. */
  public static IType getByFullName(String name, String module) {
    String binaryName = name;
    while (true) {
      try {
        return get(Class.forName(binaryName));
      } catch (ClassNotFoundException e) {
        int dot = binaryName.lastIndexOf('.');
        if (dot < 0) {
          throw new IllegalArgumentException("no type " + name);
        }
        binaryName = binaryName.substring(0, dot) + '$' + binaryName.substring(dot + 1);
      }
    }
  }

  /** Any type may stand for a template type as well. */
  private static class JavaType implements IType, gw.lang.reflect.gs.ITemplateType {
    private final Class<?> cls;

    JavaType(Class<?> cls) {
      this.cls = cls;
    }

    public String getName() {
      return cls.getName().replace('$', '.');
    }

    public String getRelativeName() {
      return cls.getSimpleName();
    }

    public Class<?> getBackingClass() {
      return cls;
    }

    public IType getParameterizedType(IType... arguments) {
      return this;
    }

    public IType getArrayType() {
      return new JavaType(Array.newInstance(cls, 0).getClass());
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof JavaType && ((JavaType) o).cls == cls;
    }

    @Override
    public int hashCode() {
      return cls.hashCode();
    }

    @Override
    public String toString() {
      return getName();
    }
  }
}
