// Stands in for the scripting runtime's type: a Java class, its type arguments erased.
package gw.lang.reflect;

public interface IType {
  String getName();

  String getRelativeName();

  Class<?> getBackingClass();

  IType getParameterizedType(IType... typeArguments);

  IType getArrayType();
}
