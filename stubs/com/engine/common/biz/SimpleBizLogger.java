package com.engine.common.biz;

import com.engine.common.entity.BizLogContext;

import java.util.ArrayList;
import java.util.List;

import weaver.hrm.User;

/**
 * Stand-in for the host platform's audit logger: it keeps the contexts that it is given and
 * writes no audit table, so the query and target settings are not used.
 */
public class SimpleBizLogger {

    private final List<BizLogContext> bizLogContexts = new ArrayList<>();

    public void setUser(User user) {
    }

    public void setMainSql(String sql, String primaryKey) {
    }

    public void setMainPrimarykey(String primaryKey) {
    }

    public void setMainTargetNameMethod(String method, String params) {
    }

    public void before(BizLogContext bizLogContext) {
        bizLogContexts.add(bizLogContext);
    }

    public List<BizLogContext> getBizLogContexts() {
        return bizLogContexts;
    }
}
