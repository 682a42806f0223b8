// Stands in for the scripting runtime's type: a Java class with its type arguments.
package gw.lang.reflect;

public interface IType {
  String getName();

  String getRelativeName();

  Class<?> getBackingClass();

  IType getParameterizedType(IType... typeArguments);

  IType getArrayType();
}
