// Stands in for the host platform's date enhancement: formats a date with java.text.
package gw.util;

import gw.i18n.DateTimeFormat;

import java.text.DateFormat;
import java.util.Date;

public class GWBaseDateEnhancement {
  public static String formatDate(Date date, DateTimeFormat format) {
    return date == null ? null : DateFormat.getDateInstance(format.style).format(date);
  }
}
