package com.api.browser.bean;

import java.util.List;

/**
 * Stand-in for the host platform's form item: holds what it is given.
 */
public class SearchConditionItem {

    public String conditionType;
    public String label;
    public String domkey;
    public String value;
    public int viewAttr;
    public String rules;
    public List<SearchConditionOption> options;
    public BrowserBean browserConditionParam;

    public SearchConditionItem(String conditionType, String label, String domkey) {
        this.conditionType = conditionType;
        this.label = label;
        this.domkey = domkey;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setOptions(List<SearchConditionOption> options) {
        this.options = options;
    }

    public BrowserBean getBrowserConditionParam() {
        return browserConditionParam;
    }
}
