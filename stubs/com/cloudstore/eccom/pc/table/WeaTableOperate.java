package com.cloudstore.eccom.pc.table;

/**
 * Stand-in for the host platform's row operation: holds what it is given.
 */
public class WeaTableOperate {

    public String text;
    public String linkbaseurl;
    public String index;

    public WeaTableOperate(String text, String linkbaseurl, String index) {
        this.text = text;
        this.linkbaseurl = linkbaseurl;
        this.index = index;
    }
}
