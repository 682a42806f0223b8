// Stands in for the scripting runtime's type of a template.
package gw.lang.reflect.gs;

import gw.lang.reflect.IType;

public interface ITemplateType extends IType {
}
