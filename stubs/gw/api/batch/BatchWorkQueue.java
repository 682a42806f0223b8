// Stands in for the host platform's batch processing: started work waits until the host's part
// runs it.
package gw.api.batch;

import java.util.ArrayList;
import java.util.List;

public class BatchWorkQueue {
  private static final List<Runnable> STARTED = new ArrayList<>();

  public static void start(Runnable work) {
    STARTED.add(work);
  }

  /** Runs the started work, in the order it was started. */
  public static void runStarted() {
    while (!STARTED.isEmpty()) {
      STARTED.remove(0).run();
    }
  }
}
