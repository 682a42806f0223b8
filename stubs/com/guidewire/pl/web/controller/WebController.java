// Stands in for the host platform's web controller: the application's base URL, from the
// bizrules.baseURL setting.
package com.guidewire.pl.web.controller;

public class WebController {
  public String getBaseURL() {
    return System.getProperty("bizrules.baseURL", "http://localhost:8080/");
  }
}
