/*
 * Holds a list column's settings as public fields; each setter returns the column so calls can be
 * chained, and display starts as TRUE.
 */
package com.cloudstore.eccom.pc.table;

import com.cloudstore.eccom.constant.WeaBoolAttr;

/**
 * Stand-in for the host platform's list column: its key, header and the method that turns its
 * value into display text.
 */
public class WeaTableColumn {

    public String width;
    public String text;
    public String column;
    public String orderkey;
    public WeaBoolAttr display = WeaBoolAttr.TRUE;
    public String transmethod;
    public String otherpara;

    public WeaTableColumn(String column) {
        this.column = column;
    }

    public WeaTableColumn(String width, String text, String column) {
        this(width, text, column, null);
    }

    public WeaTableColumn(String width, String text, String column, String orderkey) {
        this.width = width;
        this.text = text;
        this.column = column;
        this.orderkey = orderkey;
    }

    public WeaTableColumn setDisplay(WeaBoolAttr display) {
        this.display = display;
        return this;
    }

    public WeaTableColumn setTransmethod(String transmethod) {
        this.transmethod = transmethod;
        return this;
    }

    public WeaTableColumn setOtherpara(String otherpara) {
        this.otherpara = otherpara;
        return this;
    }

    public WeaTableColumn setColumn(String column) {
        this.column = column;
        return this;
    }
}
