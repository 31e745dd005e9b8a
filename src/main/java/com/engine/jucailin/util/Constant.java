/*
 * Holds shared table names: modeToTable maps a table name to a code string, and kq_cycle names the
 * cycle table.
 */
package com.engine.jucailin.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量 map
 */
public class Constant {

    public static final Map<String, String> modeToTable = new HashMap<String, String>() {{
        put("kq_cycle_setting", "1");
        put("kq_calendar_name", "2");//工作日历
    }};

    public final static String kq_cycle = "kq_cycle";
}
