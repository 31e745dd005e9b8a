package com.engine.kq.bean;

/**
 * Stand-in for the host platform's toolbar button types.
 */
public enum RightMenuType {
    BTN_Addnew, BTN_Import, BTN_Init, BTN_log, BTN_COLUMN
}
