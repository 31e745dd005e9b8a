package com.api.hrm.util;

import com.api.browser.bean.BrowserBean;
import com.api.browser.bean.SearchConditionItem;
import com.api.hrm.bean.HrmFieldBean;

import weaver.general.Util;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * Stand-in for the host platform's form item builder. Html type "3" is a browser field, whose
 * browser bean gets the field's type.
 */
public class HrmFieldSearchConditionComInfo {

    public SearchConditionItem getSearchConditionItem(HrmFieldBean field, User user) {
        String label = SystemEnv.getHtmlLabelName(Util.getIntValue(field.fieldlabel), user.getLanguage());
        SearchConditionItem item = new SearchConditionItem(field.fieldhtmltype, label, field.fieldname);
        item.setValue(field.fieldvalue);
        item.viewAttr = field.viewAttr;
        if ("3".equals(field.fieldhtmltype)) {
            item.browserConditionParam = new BrowserBean(field.type);
        }
        return item;
    }
}
