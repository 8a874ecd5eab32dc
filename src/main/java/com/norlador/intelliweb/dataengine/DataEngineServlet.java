/*
 * Entry point for data-engine calls: service handles every HTTP method by building an
 * ActionContext and a DataEngineProcessor, running parse, dispatch and build in that order, and
 * writing the JSON text with the configured content type.
 */
package com.norlador.intelliweb.dataengine;

import com.norlador.intelliweb.action.ActionContext;
import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.util.UtilMessage;
import com.norlador.intelliweb.util.UtilProperties;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 数据引擎
 */
public class DataEngineServlet extends HttpServlet {
    private static Log logger = Log.getLogger(DataEngineServlet.class);


    public void service(HttpServletRequest request,
                        HttpServletResponse response
            ) throws ServletException, IOException, DataEngineException {
        logger.logDebug("DataEngineServlet....service....");

        ActionContext context = new ActionContext(request, response);
        DataEngineProcessor process = new DataEngineProcessor(context);

        //调用数据引擎进行处理
        process.parseRequest();
        // An InvocationTargetException from the action is logged rather than rethrown, so a
        // response is still built from whatever message and dataset state was set before the
        // failure.
        try {
            process.dispatch();
        } catch (InvocationTargetException ite) {
            logger.logError(UtilMessage.getErrorMessage("", ite, request));
            ite.printStackTrace();
        }

        String res = process.buildResponse();
        // The content type comes from the intelliweb.page.contentType property.
        response.setContentType(UtilProperties.getProperty("intelliweb.page.contentType"));
        response.getWriter().print(res);
    }
}
