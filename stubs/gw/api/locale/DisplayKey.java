// Stands in for the host platform's display texts: the key followed by its arguments.
package gw.api.locale;

import java.util.Arrays;
import java.util.stream.Collectors;

public class DisplayKey {
  public static String get(String key, Object... args) {
    return args.length == 0 ? key
        : key + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
  }
}
