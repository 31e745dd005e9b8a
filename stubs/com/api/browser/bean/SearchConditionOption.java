package com.api.browser.bean;

/**
 * Stand-in for the host platform's select option: holds what it is given.
 */
public class SearchConditionOption {

    public String key;
    public String showname;
    public boolean selected;

    public SearchConditionOption(String key, String showname) {
        this(key, showname, false);
    }

    public SearchConditionOption(String key, String showname, boolean selected) {
        this.key = key;
        this.showname = showname;
        this.selected = selected;
    }
}
