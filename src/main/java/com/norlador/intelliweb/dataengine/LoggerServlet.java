/*
 * Accepts a request body from a client and passes it, with the client's IP address and the current
 * time, to logRequest. The shown logRequest does nothing, so the text is recorded only in debug
 * logs unless a subclass overrides logRequest.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilString;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoggerServlet extends HttpServlet {
    private static Log logger = Log.getLogger(LoggerServlet.class);

    public void service(HttpServletRequest request, HttpServletResponse response
            ) throws ServletException, IOException, DataEngineException {

        logger.logDebug("LoggerServlet....service....");
        String cilentIP = request.getRemoteAddr();        
        logger.logDebug("cilentIP:" + cilentIP);
        String user = null;        
        // Reads the entire body as one string; no parsing is applied.
        String message = UtilString.slurp(request.getInputStream());        
        logger.logDebug("message:" + message);
        logRequest(cilentIP,
                new java.util.Date (System.currentTimeMillis()),
                message);
    }

    /**
     * Protected hook that receives each logged request; subclasses can override it to store the
     * entry.
     */
    protected void logRequest (String cilentIP,
                            Date createDate,
                            String message) {
    }
}
