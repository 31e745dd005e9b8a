package com.cloudstore.eccom.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host platform's list result: the table's data and a success flag.
 */
public class WeaResultMsg {

    private final Map<String, Object> resultMap = new HashMap<>();

    public WeaResultMsg(boolean success) {
        resultMap.put("success", success);
    }

    public void putAll(Map<String, Object> data) {
        resultMap.putAll(data);
    }

    public void success() {
        resultMap.put("success", true);
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }
}
