// Stands in for the scripting runtime's deferred type: the type is resolved on first use.
package gw.lang.reflect;

import java.util.function.Supplier;

public class LazyTypeResolver {
  private final Supplier<IType> resolver;
  private IType type;

  public LazyTypeResolver(Supplier<IType> resolver) {
    this.resolver = resolver;
  }

  public IType get() {
    if (type == null) {
      type = resolver.get();
    }
    return type;
  }
}
