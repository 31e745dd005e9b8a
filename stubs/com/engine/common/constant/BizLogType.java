package com.engine.common.constant;

/**
 * Stand-in for the host platform's audit log types.
 */
public enum BizLogType {
    HRM_ENGINE
}
