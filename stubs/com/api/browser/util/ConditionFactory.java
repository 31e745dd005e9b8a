package com.api.browser.util;

import com.api.browser.bean.SearchConditionItem;

import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * Stand-in for the host platform's form item factory.
 */
public class ConditionFactory {

    private final User user;

    public ConditionFactory(User user) {
        this.user = user;
    }

    public SearchConditionItem createCondition(ConditionType type, int labelId, String domkey) {
        return new SearchConditionItem(type.name(), SystemEnv.getHtmlLabelName(labelId, user.getLanguage()), domkey);
    }
}
