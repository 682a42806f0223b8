// Stands in for the host platform's sending of a file to the web client: keeps the file last sent.
package gw.api.web;

public class WebClientFile {
  private static WebFile lastSent;

  public static void send(WebFile file) {
    lastSent = file;
  }

  public static WebFile getLastSent() {
    return lastSent;
  }
}
