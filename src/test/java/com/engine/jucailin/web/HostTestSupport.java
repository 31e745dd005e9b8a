/*
 * Base class for the web tests. It starts the host once on a free port, points it at an in-memory
 * H2 database and clears the plug-in's tables before each test. Its helpers build requests to
 * /api/jucailin/path, parse the JSON answer and hand back its "data" object. The static port is
 * shared by every subclass, so later test classes reuse the server started by the first.
 */
package com.engine.jucailin.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import host.HostLauncher;
import weaver.conn.RecordSet;

/**
 * Starts the host stand-in once, on a free port and an in-memory database, and empties the tables
 * before each test.
 */
abstract class HostTestSupport {

    /**
     * 0 means the host has not been started yet in this JVM.
     */
    private static int port;

    @BeforeAll
    static void startHost() throws Exception {
        if (port == 0) {
            // DB_CLOSE_DELAY=-1 keeps the in-memory database alive when connections close.
            // IGNORECASE=TRUE makes string comparisons case-insensitive, which the keyword tests
            // rely on.
            System.setProperty("kq.db.url", "jdbc:h2:mem:kqtest;DB_CLOSE_DELAY=-1;IGNORECASE=TRUE");
            // Port 0 lets the OS choose a free port, and the real one is then read from the first
            // connector.
            Server server = HostLauncher.start(0);
            port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
    }

    @BeforeEach
    void emptyTables() {
        // Every table a test fills must be listed here, or its rows leak into the next test.
        for (String table : new String[] {"kq_cycle_setting", "kq_cycle", "kq_cycle_dt1", "kq_calendar_name", "kq_HolidaySet", "hrmdepartment"}) {
            sql("delete from " + table);
        }
    }

    static void sql(String sql, Object... params) {
        // The SQL text is the failure message, so a failed fixture statement names itself.
        assertTrue(new RecordSet().executeUpdate(sql, params), sql);
    }

    /** GETs /api/jucailin/path with name/value pairs and returns the answer's data. */
    static JSONObject get(String path, String... query) throws Exception {
        return data(open("GET", path, query));
    }

    static JSONObject post(String path, String... query) throws Exception {
        return data(open("POST", path, query));
    }

    /** A request to /api/jucailin/path with name/value pairs in its query. */
    static HttpURLConnection open(String method, String path, String... query) throws Exception {
        StringBuilder url = new StringBuilder("http://localhost:" + port + "/api/jucailin/" + path + "?");
        // query holds name, value pairs. An odd count throws on query[i + 1]. Only values are
        // URL-encoded, and a trailing & is left on the URL.
        for (int i = 0; i < query.length; i += 2) {
            url.append(query[i]).append('=').append(URLEncoder.encode(query[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    private static JSONObject data(HttpURLConnection connection) throws Exception {
        // getInputStream throws for error statuses, so tests that expect 405 use open and read
        // getResponseCode instead.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body as one token.
            JSONObject answer = JSON.parseObject(scanner.useDelimiter("\\A").next());
            // Any answer whose "status" is not true fails the test, with the full answer as the
            // message.
            assertEquals(true, answer.get("status"), answer.toJSONString());
            return answer.getJSONObject("data");
        }
    }

    /**
     * Wildcard paths such as $.datas[*].id return a list, which the tests compare to expected
     * lists.
     */
    static Object at(Object data, String path) {
        return JSONPath.eval(data, path);
    }
}
