package com.engine.jucailin.cmd.common;

import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.conn.RecordSet;
import weaver.general.Util;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * 通用更新: sets each column of params "data" on the row "id" of the table params "tableName".
 * The table and column names come from the service, the values and the id go in as parameters.
 */
public class UpdateDataCommonCmd extends AbstractCommonCommand<Map<String, Object>> {

    public UpdateDataCommonCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<>();
        String tableName = Util.null2String(params.get("tableName"));
        Map<String, Object> data = (Map<String, Object>) params.get("data");
        List<Object> values = new ArrayList<>(data.values());
        values.add(Util.null2String(params.get("id")));
        String updateSql = "update " + tableName + " set " + String.join("=?,", data.keySet()) + "=? where id=?";
        boolean flag = new RecordSet().executeUpdate(updateSql, values.toArray());
        resultMap.put("sign", flag ? "1" : "-1");
        resultMap.put("message", SystemEnv.getHtmlLabelName(flag ? 83551 : 84544, user.getLanguage()));
        return resultMap;
    }
}
