package com.cloudstore.eccom.pc.table;

import java.util.List;

/**
 * Stand-in for the host platform's row operations of a list.
 */
public class WeaTableOperates {

    public List<WeaTableOperate> operate;

    public void setOperate(List<WeaTableOperate> operate) {
        this.operate = operate;
    }
}
