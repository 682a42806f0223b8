// Stands in for the host platform's theme colours of page widgets.
package gw.api.web.color;

public enum GWColor {
  THEME_ACTION_NEUTRAL, THEME_ALERT_SUCCESS, THEME_ALERT_ERROR, THEME_ALERT_WARNING
}
