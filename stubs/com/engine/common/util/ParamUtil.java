package com.engine.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the host platform's ParamUtil: each request parameter to its value as a String.
 */
public class ParamUtil {

    public static Map<String, Object> request2Map(HttpServletRequest request) {
        Map<String, Object> params = new HashMap<>();
        for (String name : Collections.list(request.getParameterNames())) {
            params.put(name, request.getParameter(name));
        }
        return params;
    }
}
