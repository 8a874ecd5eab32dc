package com.norlador.intelliweb.common;

/**
 * Save the common information of current and open other windows need
 *
 */
public class WebInfo {

  private String contextPath;

  /**
   * One eagerly created instance shared by all callers. contextPath is null until it is set.
   */
  private static WebInfo instance = new WebInfo();

  public static WebInfo getInstance() {
    return instance;
  }

  public void setContextPath(String contextPath) {
    this.contextPath = contextPath;
  }

  public String getContextPath() {
    return contextPath;
  }
}
