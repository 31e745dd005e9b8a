/*
 * Builds the import dialog for holiday settings as two form groups returned under condition, with
 * status always "1". The first group shows the template path in an input item, next to a file
 * upload item. The second group holds six numbered instruction lines, and the first of them links
 * to the same template. The template path depends on the user's language id.
 */
package com.engine.jucailin.cmd.calendar.holidaySet;

import com.api.browser.bean.SearchConditionItem;
import com.api.browser.util.ConditionFactory;
import com.api.browser.util.ConditionType;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

public class GetImportFormWithCalendarSetCmd extends AbstractCommonCommand<Map<String, Object>> {

    public GetImportFormWithCalendarSetCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<>();
        List<Map<String, Object>> groupList = new ArrayList<>();
        Map<String, Object> groupItem = new HashMap<>();
        List<Object> itemList = new ArrayList<>();
        SearchConditionItem searchConditionItem = null;

        // Language ids 9 and 8 switch to other template folders; any other id keeps this default
        // path.
        String filePath = "/hrm/import/templet/KQHolidaySetWithCalendarSet.xls";
        if (user.getLanguage() == 9) {
            filePath = "/hrm/import/templet/traditional/KQHolidaySetWithCalendarSet.xls";
        } else if (user.getLanguage() == 8) {
            filePath = "/hrm/import/templet/englisgh/KQHolidaySetWithCalendarSet.xls";
        }

        groupItem.put("title", SystemEnv.getHtmlLabelName(384128, user.getLanguage()));
        groupItem.put("defaultshow", true);

        ConditionFactory conditionFactory = new ConditionFactory(user);

        // The input item carries the template path as its value, and the same filePath is reused
        // as the link on the first instruction line.
        searchConditionItem = conditionFactory.createCondition(ConditionType.INPUT, 28576, "templet");
        searchConditionItem.setValue(filePath);
        itemList.add(searchConditionItem);

        // The upload item is given no value, so it starts empty.
        searchConditionItem = conditionFactory.createCondition(ConditionType.RESOURCEIMG, 16630, "excelfile");
        itemList.add(searchConditionItem);

        groupItem.put("items", itemList);
        groupList.add(groupItem);

        // itemList and groupItem are replaced with new objects rather than cleared, because the
        // first group in groupList still holds the old ones.
        Map<String, Object> itemMap = null;
        itemList = new ArrayList<>();
        groupItem = new HashMap<>();
        groupItem.put("title", SystemEnv.getHtmlLabelName(33803, user.getLanguage()));
        groupItem.put("defaultshow", true);

        itemMap = new HashMap<>();
        // index orders the instruction lines from 0 to 5; only this first line has a link.
        itemMap.put("index", 0);
        itemMap.put("value", SystemEnv.getHtmlLabelName(383083, user.getLanguage()));
        itemMap.put("link", filePath);
        itemList.add(itemMap);

        itemMap = new HashMap<>();
        itemMap.put("index", 1);
        itemMap.put("value", SystemEnv.getHtmlLabelName(125452, user.getLanguage()));
        itemList.add(itemMap);

        itemMap = new HashMap<>();
        itemMap.put("index", 2);
        itemMap.put("value", SystemEnv.getHtmlLabelName(546307, user.getLanguage()));
        itemList.add(itemMap);

        itemMap = new HashMap<>();
        itemMap.put("index", 3);
        itemMap.put("value", SystemEnv.getHtmlLabelName(389753, user.getLanguage()));
        itemList.add(itemMap);


        itemMap = new HashMap<>();
        itemMap.put("index", 4);
        itemMap.put("value", SystemEnv.getHtmlLabelName(389754, user.getLanguage()));
        itemList.add(itemMap);

        itemMap = new HashMap<>();
        itemMap.put("index", 5);
        itemMap.put("value", SystemEnv.getHtmlLabelName(389992, user.getLanguage()));
        itemList.add(itemMap);

        groupItem.put("items", itemList);
        groupList.add(groupItem);
        resultMap.put("condition", groupList);
        // No path in this method reports failure, so status is always "1".
        resultMap.put("status", "1");
        return resultMap;
    }

}
