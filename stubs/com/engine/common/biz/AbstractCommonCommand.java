package com.engine.common.biz;

import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.Command;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import weaver.hrm.User;

/**
 * Stand-in for the host platform's command base: the user, the request parameters and the log
 * hooks.
 */
public abstract class AbstractCommonCommand<T> implements Command<T> {

    protected User user;

    protected Map<String, Object> params;

    public abstract BizLogContext getLogContext();

    public List<BizLogContext> getLogContexts() {
        return Collections.emptyList();
    }

    protected void writeLog(Object message) {
        if (message instanceof Throwable) {
            ((Throwable) message).printStackTrace();
        } else {
            System.err.println(message);
        }
    }
}
