// Stands in for the host platform's theme colours of page elements such as icons.
package gw.api.web.color;

public enum GWColor {
  THEME_ALERT_ERROR
}
