// Stands in for the scripting runtime's deferred types of common classes.
package gw.lang.reflect;

public class ClassLazyTypeResolver extends LazyTypeResolver {
  public static final ClassLazyTypeResolver String = new ClassLazyTypeResolver(java.lang.String.class);
  public static final ClassLazyTypeResolver Integer = new ClassLazyTypeResolver(java.lang.Integer.class);

  private ClassLazyTypeResolver(Class<?> cls) {
    super(() -> TypeSystem.get(cls));
  }
}
