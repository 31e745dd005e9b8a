package com.api.browser.util;

/**
 * Stand-in for the host platform's form item kinds.
 */
public enum ConditionType {
    INPUT, RESOURCEIMG
}
