package com.api.browser.bean;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host platform's browser field settings: its type and the chosen values shown.
 */
public class BrowserBean {

    public String type;
    public List<Map<String, Object>> replaceDatas;

    public BrowserBean(String type) {
        this.type = type;
    }

    public void setReplaceDatas(List<Map<String, Object>> replaceDatas) {
        this.replaceDatas = replaceDatas;
    }
}
