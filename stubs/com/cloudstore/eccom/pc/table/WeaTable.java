/*
 * The page id, page UID, page size and primary key setters keep nothing, so makeDataResult builds
 * one query from the other four parts and returns every row it finds.
 */
package com.cloudstore.eccom.pc.table;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import weaver.conn.RecordSet;

/**
 * Stand-in for the host platform's list table. It does no paging: makeDataResult runs the list's
 * query and returns every row under "datas", each value passed through its column's transmethod
 * ("pkg.Class.method", called with the value and the column's otherpara).
 */
public class WeaTable {

    private String backfields;
    private String sqlform;
    private String sqlwhere;
    private String sqlorderby;
    private final List<WeaTableColumn> columns = new ArrayList<>();
    private WeaTableOperates operates;

    public void setPageID(String pageID) {
    }

    public void setPageUID(String pageUID) {
    }

    public void setPagesize(String pagesize) {
    }

    public void setSqlprimarykey(String sqlprimarykey) {
    }

    public void setBackfields(String backfields) {
        this.backfields = backfields;
    }

    public void setSqlform(String sqlform) {
        this.sqlform = sqlform;
    }

    public void setSqlwhere(String sqlwhere) {
        this.sqlwhere = sqlwhere;
    }

    public void setSqlorderby(String sqlorderby) {
        this.sqlorderby = sqlorderby;
    }

    public List<WeaTableColumn> getColumns() {
        return columns;
    }

    public void setOperates(WeaTableOperates operates) {
        this.operates = operates;
    }

    public Map<String, Object> makeDataResult() {
        RecordSet recordSet = new RecordSet();
        if (!recordSet.executeQuery("select " + backfields + " from " + sqlform + " where " + sqlwhere + " order by " + sqlorderby)) {
            throw new IllegalStateException("list query failed");
        }
        List<Map<String, String>> datas = new ArrayList<>();
        while (recordSet.next()) {
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i <= recordSet.getColCounts(); i++) {
                String name = recordSet.getColumnName(i).toLowerCase();
                row.put(name, transform(name, recordSet.getString(name)));
            }
            datas.add(row);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("datas", datas);
        result.put("columns", columns);
        result.put("operates", operates);
        return result;
    }

    private String transform(String name, String value) {
        for (WeaTableColumn column : columns) {
            if (name.equals(column.column) && column.transmethod != null) {
                int dot = column.transmethod.lastIndexOf('.');
                try {
                    Class<?> owner = Class.forName(column.transmethod.substring(0, dot));
                    Method method = owner.getMethod(column.transmethod.substring(dot + 1), String.class, String.class);
                    // A non-static transmethod runs on a new instance made with the owner's
                    // no-argument constructor, once for each value.
                    Object target = Modifier.isStatic(method.getModifiers()) ? null : owner.newInstance();
                    return (String) method.invoke(target, value, column.otherpara);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(column.transmethod, e);
                }
            }
        }
        return value;
    }
}
