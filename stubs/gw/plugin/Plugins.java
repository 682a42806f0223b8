// Stands in for the host platform's plugin registry: the instances that the host registers under a
// class, such as the application's IBizRulesPlugin or the metadata of each lookup table.
package gw.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plugins {
  private static final Map<Class<?>, List<Object>> REGISTERED = new HashMap<>();

  public static <T> void register(Class<T> cls, T instance) {
    REGISTERED.computeIfAbsent(cls, c -> new ArrayList<>()).add(instance);
  }

  /** The instance registered last under the class, or null. */
  public static <T> T get(Class<T> cls) {
    List<T> all = getAll(cls);
    return all.isEmpty() ? null : all.get(all.size() - 1);
  }

  /** Every instance registered under the class, in the order registered. */
  public static <T> List<T> getAll(Class<T> cls) {
    List<T> all = new ArrayList<>();
    REGISTERED.getOrDefault(cls, List.of()).forEach(instance -> all.add(cls.cast(instance)));
    return all;
  }

  /** Forgets every registered instance. */
  public static void clear() {
    REGISTERED.clear();
  }
}
