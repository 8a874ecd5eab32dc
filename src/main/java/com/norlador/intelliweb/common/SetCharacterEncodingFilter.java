package com.norlador.intelliweb.common;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * SetCharacterEncoding filter.<br>
 *
 */
public class SetCharacterEncodingFilter implements Filter {

  /**
   * the filter configuration object we are associated with. if this value is
   * null, this filter instance is not currently configured.
   */
  private FilterConfig filterConfig = null;

  /** encoding*/
  private String encoding = "ASCII";

  /**
   * Init method.
   *
   * @param filterConfig
   * @throws ServletException
   */
  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
    // The init parameter, when given, replaces the "ASCII" field default.
    String param = filterConfig.getInitParameter("encoding");
    if (param != null) {
      this.encoding = param;
    }
  }

  /**
   * Destroy method.
   */
  public void destroy() {
    this.filterConfig = null;
    this.encoding = null;
  }

  /**
   * doFilter method.
   *
   * @param request
   * @param response
   * @param chain
   * @throws IOException
   * @throws ServletException
   */
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    // Requires an HTTP request. Any other ServletRequest fails this cast.
    HttpServletRequest req = (HttpServletRequest) request;
    // This only takes effect before the body or parameters are first read, so this filter must run
    // before anything that reads them.
    req.setCharacterEncoding(this.encoding);
    chain.doFilter(request, response);
  }
}
