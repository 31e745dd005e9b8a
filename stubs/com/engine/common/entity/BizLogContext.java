/*
 * Holds an audit entry's types and parameters; setParams keeps the caller's map itself.
 */
package com.engine.common.entity;

import com.engine.common.constant.BizLogSmallType4Hrm;
import com.engine.common.constant.BizLogType;

import java.util.Map;

/**
 * Stand-in for the host platform's audit log entry: holds what it is given.
 */
public class BizLogContext {

    public BizLogType logType;
    public BizLogSmallType4Hrm belongType;
    public BizLogSmallType4Hrm logSmallType;
    public Map<String, Object> params;

    public void setLogType(BizLogType logType) {
        this.logType = logType;
    }

    public void setBelongType(BizLogSmallType4Hrm belongType) {
        this.belongType = belongType;
    }

    public void setLogSmallType(BizLogSmallType4Hrm logSmallType) {
        this.logSmallType = logSmallType;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
