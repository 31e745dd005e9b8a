package host;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.server.ServerProperties;
import org.glassfish.jersey.servlet.ServletContainer;

import weaver.conn.RecordSet;

/**
 * Stand-in for the host platform that loads the plug-in: it runs the schema scripts (the
 * plug-in's kq-schema.sql and the host's own hrm-schema.sql), then serves the JAX-RS resources of
 * the package com.api at /api/* with Jersey in Jetty.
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
        context.addServlet(ServletContainer.class, "/api/*").setInitParameter(ServerProperties.PROVIDER_PACKAGES, "com.api");
        Server server = new Server(port);
        server.setHandler(context);
        server.start();
        return server;
    }
}
