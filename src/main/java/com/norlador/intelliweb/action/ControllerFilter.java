/*
 * Servlet filter that passes each request down its chain while marking it with a request
 * attribute. Because of the mark, the filter's own step runs only once per request, even when a
 * forward or include sends the same request through the filter again.
 */
package com.norlador.intelliweb.action;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ControllerFilter implements Filter {
	private FilterConfig filterConfig = null;

	//处理过的请求，会在request往下发的过程中增加该后缀，避免多次拦截
	public static final String ALREADY_FILTERED_SUFFIX = ".INTELLIWEBFILTERED";

	private String dispatchUrl = "/a.jsp";

	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		// Replaces the default with the "url" init parameter, which is null when the filter
		// configuration does not set it.
		dispatchUrl = filterConfig.getInitParameter("url");
	}

	public void destroy() {
		filterConfig = null;
		dispatchUrl = null;
		return;
	}

	public void doFilter(ServletRequest oreq, ServletResponse wrsp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) oreq;
		HttpServletResponse rsp = (HttpServletResponse) wrsp;
		String alreadyFilteredName = getAlreadyFilteredAttributeName();
		// A request that already carries the marker, or that a subclass excludes by overriding
		// isExcluded, goes straight down the chain.
		if (req.getAttribute(alreadyFilteredName) != null || isExcluded(req)) {
			chain.doFilter(req, rsp);
		} else {
			// The marker is set before continuing, so any nested pass through this filter takes
			// the branch above.
			req.setAttribute(alreadyFilteredName, Boolean.TRUE);
			filterOrForward(req, rsp, chain);
		}
	}

	private void forwardToUrl(HttpServletRequest req, HttpServletResponse rsp, String purl) throws ServletException, IOException {
		ServletContext sc = req.getSession().getServletContext();

		RequestDispatcher rd = sc.getRequestDispatcher(dispatchUrl);

		rd.forward(req, rsp);

	}

	protected String getAlreadyFilteredAttributeName() {
		String name = filterConfig.getFilterName();
		if (name == null) {
			name = getClass().getName();
		}
		// Example: a filter named controller marks requests with the attribute
		// controller.INTELLIWEBFILTERED.
		return name + ALREADY_FILTERED_SUFFIX;
	}

	protected boolean isExcluded(HttpServletRequest req) throws ServletException {
		return false;
	}

	private void filterOrForward(HttpServletRequest req, HttpServletResponse rsp, FilterChain chain) throws IOException, ServletException {
		// The input stream is not opened here: once it is, the container no longer reads a posted
		// form into the parameters. A container never gives a null stream, so every request
		// continues down the chain.
		chain.doFilter(req, rsp);
	}
}
