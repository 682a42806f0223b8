// Stands in for the host platform's service registry: the web controller.
package com.guidewire.pl.system.dependency;

import com.guidewire.pl.web.controller.WebController;

public class PLDependencies {
  private static final WebController WEB_CONTROLLER = new WebController();

  public static WebController getWebController() {
    return WEB_CONTROLLER;
  }
}
