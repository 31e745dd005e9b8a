package com.engine.jucailin.enums;

/**
 * 字段类型: the html type codes that HrmFieldBean.setFieldhtmltype takes.
 */
public enum FieldHtmlTypeEnum {

    INPUT("1"),//单行文本
    TEXTAREA("2"),//多行文本
    BROWSER("3"),//浏览按钮
    CHECKBOX("4"),//复选框
    SELECT("5");//选择框

    private final String key;

    FieldHtmlTypeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
