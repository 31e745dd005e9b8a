package com.engine.jucailin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.conn.RecordSet;

/**
 * 数据库查询工具: rows as maps of lower-case column name to value.
 */
public class DbTools {

    /**
     * The first row, or an empty map when the query finds none.
     */
    public static Map<String, String> getSqlToMap(String sql, Object... params) {
        List<Map<String, String>> dataList = getSqlToList(sql, params);
        return dataList.isEmpty() ? new HashMap<>() : dataList.get(0);
    }

    public static List<Map<String, String>> getSqlToList(String sql, Object... params) {
        List<Map<String, String>> dataList = new ArrayList<>();
        RecordSet recordSet = new RecordSet();
        recordSet.executeQuery(sql, params);
        while (recordSet.next()) {
            Map<String, String> data = new HashMap<>();
            for (int i = 1; i <= recordSet.getColCounts(); i++) {
                String column = recordSet.getColumnName(i).toLowerCase();
                data.put(column, recordSet.getString(column));
            }
            dataList.add(data);
        }
        return dataList;
    }
}
