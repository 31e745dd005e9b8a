package host;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.servlet.ServletContainer;

import weaver.conn.RecordSet;

/**
 * Stand-in for the host platform that loads the plug-in: it runs the schema scripts (the
 * plug-in's kq-schema.sql and the host's own hrm-schema.sql), then serves the JAX-RS resources of
 * the package com.api at /api/* with Jersey in Jetty. A form body's parameters are request
 * parameters, as in a servlet host.
 * Settings: -Dkq.port (default 8080) and -Dkq.db.url (default RecordSet.DEFAULT_URL).
 */
public class HostLauncher {

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("kq.port", 8080)).join();
    }

    public static Server start(int port) throws Exception {
        for (String script : new String[] {"kq-schema.sql", "hrm-schema.sql"}) {
            if (!new RecordSet().executeUpdate("runscript from 'classpath:/" + script + "'")) {
                throw new IllegalStateException("schema script failed: " + script);
            }
        }
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder jersey = new ServletHolder(new ServletContainer() {
            @Override
            public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
                // Jetty reads a form body into the parameters only before Jersey takes its stream.
                request.getParameterMap();
                super.service(request, response);
            }
        });
        jersey.setInitParameter(ServerProperties.PROVIDER_PACKAGES, "com.api");
        context.addServlet(jersey, "/api/*");
        Server server = new Server(port);
        server.setHandler(context);
        server.start();
        return server;
    }
}
