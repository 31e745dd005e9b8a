package com.engine.common.constant;

/**
 * Stand-in for the host platform's HR audit log subtypes.
 */
public enum BizLogSmallType4Hrm {
    HRM_ENGINE_KQ_HOLIDAYSET
}
