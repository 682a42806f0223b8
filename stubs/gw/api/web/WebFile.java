// Stands in for the host platform's web file: an uploaded or downloaded file's name and bytes.
package gw.api.web;

public class WebFile {
  private final String name;
  private final byte[] bytes;

  public WebFile(String name, byte[] bytes) {
    this.name = name;
    this.bytes = bytes;
  }

  public String getName() {
    return name;
  }

  public byte[] getBytes() {
    return bytes;
  }
}
