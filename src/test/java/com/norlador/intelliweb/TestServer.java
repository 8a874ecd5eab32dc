package com.norlador.intelliweb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.junit.Assert;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Jetty 9.4 serving src/test/webapp at /app on a free port of 127.0.0.1, started once for all tests.
 */
public class TestServer {
    /**
     * Null until the first start; the null check in start relies on it so a second call does not
     * build another server.
     */
    private static Server server;
    /**
     * Filled from getLocalPort after start, because the connector is given no port and binds a
     * free one.
     */
    private static int port;

    /**
     * Status and UTF-8 body of one answer; for statuses of 400 or more the body is the error
     * stream's text.
     */
    public static class Response {
        public final int status;
        public final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Starts Jasper inside the web app, as a container's JSP support does. */
    static class JspStarter extends AbstractLifeCycle implements ServletContextHandler.ServletContainerInitializerCaller {
        private final ServletContextHandler context;

        JspStarter(ServletContextHandler context) {
            this.context = context;
            context.setAttribute("org.apache.tomcat.JarScanner", new StandardJarScanner());
            // the library's descriptor lies in target/classes, not in a jar of WEB-INF/lib
            context.setAttribute("org.eclipse.jetty.tlds",
                    Collections.singletonList(TestServer.class.getResource("/META-INF/intelliweb.tld")));
        }

        /**
         * Runs Jasper's initializer with the web app's class loader as the thread's context loader
         * so JSP support loads from the app; finally puts the previous loader back even when
         * startup throws.
         */
        protected void doStart() throws Exception {
            ClassLoader old = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(context.getClassLoader());
            try {
                new JettyJasperInitializer().onStartup(null, context.getServletContext());
            } finally {
                Thread.currentThread().setContextClassLoader(old);
            }
        }
    }

    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        WebAppContext context = new WebAppContext("src/test/webapp", "/app");
        // Parent-first loading: classes come from the test classpath first, so static state the
        // app writes is the same state the tests read.
        context.setParentLoaderPriority(true);
        context.setAttribute("javax.servlet.context.tempdir", new java.io.File("target/jetty-tmp"));
        // Registered as a managed bean, it starts together with the context, so Jasper is set up
        // before any page is served.
        context.addBean(new JspStarter(context), true);
        server.setHandler(context);
        server.start();
        port = connector.getLocalPort();
    }

    public static Response get(String path) throws Exception {
        return send("GET", path, null, null);
    }

    public static Response post(String path, String contentType, String body) throws Exception {
        return send("POST", path, contentType, body);
    }

    /** GETs path and checks that it answers 200 with each of parts in its markup. */
    public static void assertRendered(String path, String... parts) throws Exception {
        Response r = get(path);
        Assert.assertEquals(200, r.status);
        for (String part : parts)
            Assert.assertTrue(part, r.body.contains(part));
    }

    /** GETs path and checks that it fails with 500 and message. */
    public static void assertFails(String path, String message) throws Exception {
        Response r = get(path);
        Assert.assertEquals(500, r.status);
        Assert.assertTrue(r.body, r.body.contains(message));
    }

    public static URL url(String path) throws Exception {
        // Boots the server on first use, so no test needs a setup method.
        start();
        return new URL("http://127.0.0.1:" + port + "/app" + path);
    }

    private static Response send(String method, String path, String contentType, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) url(path).openConnection();
        con.setRequestMethod(method);
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", contentType);
            OutputStream out = con.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        int status = con.getResponseCode();
        // getInputStream throws for error statuses, so 400 and above read the error stream; that
        // can be null when there is no body, hence the check below.
        InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;)
                bytes.write(buffer, 0, n);
            in.close();
        }
        return new Response(status, bytes.toString("UTF-8"));
    }
}
