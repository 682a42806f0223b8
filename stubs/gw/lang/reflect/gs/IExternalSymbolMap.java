// Stands in for the scripting runtime's symbols handed to a template: its arguments by name.
package gw.lang.reflect.gs;

public interface IExternalSymbolMap {
  Object getValue(String name);
}
