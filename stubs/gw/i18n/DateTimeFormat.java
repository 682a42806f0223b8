// Stands in for the host platform's date format lengths, as java.text styles.
package gw.i18n;

import java.text.DateFormat;

public enum DateTimeFormat {
  SHORT(DateFormat.SHORT);

  public final int style;

  DateTimeFormat(int style) {
    this.style = style;
  }
}
