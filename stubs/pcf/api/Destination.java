// Stands in for the host platform's destination: each way of opening a location puts it on the
// page stack.
package pcf.api;

public interface Destination {
  Location push();

  default Location go() {
    return push();
  }

  default Location drilldown() {
    return push();
  }

  default Location printPage() {
    return push();
  }
}
