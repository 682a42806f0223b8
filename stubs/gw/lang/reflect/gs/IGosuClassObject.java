// Stands in for the scripting runtime's marker of classes that report their own type.
package gw.lang.reflect.gs;

import gw.lang.reflect.IType;

public interface IGosuClassObject {
  IType getIntrinsicType();
}
