/*
 * Builds the two filter fields for the cycle list: a year select and a calendar select. Both
 * option lists come from the distinct values found in kq_cycle rows not marked deleted, so only
 * years and calendars actually in use are offered. Calendar options keep the stored setting id as
 * their key and take their label from getCycleNameMap. The result uses the same {condition:
 * [{items: [...]}]} shape as the form command.
 */
package com.engine.jucailin.cmd.cycle;

import com.api.browser.bean.SearchConditionItem;
import com.api.browser.bean.SearchConditionOption;
import com.api.hrm.bean.HrmFieldBean;
import com.api.hrm.util.HrmFieldSearchConditionComInfo;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.jucailin.enums.FieldHtmlTypeEnum;
import com.engine.jucailin.util.DbTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import weaver.hrm.User;

/**
 * 账期列表查询条件
 */

public class GetCycleSearchConditionCmd extends AbstractCommonCommand<Map<String, Object>> {

    public GetCycleSearchConditionCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<String, Object>();

        List<Map<String, Object>> groupList = new ArrayList<Map<String, Object>>();
        Map<String, Object> groupItem = new HashMap<String, Object>();
        List<Object> itemList = new ArrayList<>();

        HrmFieldSearchConditionComInfo hrmFieldSearchConditionComInfo = new HrmFieldSearchConditionComInfo();

        SearchConditionItem searchConditionItem = null;
        HrmFieldBean hrmFieldBean = null;

        //年度
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("yearly");
        hrmFieldBean.setFieldlabel("17138");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.SELECT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        List<SearchConditionOption> optionsList = new ArrayList<SearchConditionOption>();
        // group by returns each year once. With no ORDER BY, the option order depends on the
        // database.
        String sql = "select yearly from kq_cycle where (delete_type is null or  delete_type <> '1') group by yearly";
        List<Map<String, String>> dataList = DbTools.getSqlToList(sql);
        // The first row becomes the preselected option. With no rows, the select gets an empty
        // option list.
        if (dataList.size() > 0) {
            optionsList.add(new SearchConditionOption(dataList.get(0).get("yearly"), dataList.get(0).get("yearly"), true));
            for (int i = 1; i < dataList.size(); i++) {
                optionsList.add(new SearchConditionOption(dataList.get(i).get("yearly"), dataList.get(i).get("yearly")));
            }
        }
        searchConditionItem.setOptions(optionsList);
        itemList.add(searchConditionItem);

        //月历名称
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("cyclename");
        hrmFieldBean.setFieldlabel("388722");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.SELECT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        // The map is loaded once and reused for every option label, instead of querying once per
        // calendar.
        Map<String, String> cycleMap = getCycleNameMap();
        List<SearchConditionOption> cycleOptionsList = new ArrayList<SearchConditionOption>();
        sql = "select cyclename from kq_cycle  where (delete_type is null or  delete_type <> '1') group by cyclename";

        List<Map<String, String>> cyclenames = DbTools.getSqlToList(sql);
        if (cyclenames.size() > 0) {
            // The key is the stored setting id. Its label is null when that id has no non-deleted
            // kq_cycle_setting row, for example when the setting is marked deleted.
            cycleOptionsList.add(new SearchConditionOption(cyclenames.get(0).get("cyclename"), cycleMap.get(cyclenames.get(0).get("cyclename")), true));
            for (int i = 1; i < cyclenames.size(); i++) {
                cycleOptionsList.add(new SearchConditionOption(cyclenames.get(i).get("cyclename"), cycleMap.get(cyclenames.get(i).get("cyclename"))));
            }
        }

        searchConditionItem.setOptions(cycleOptionsList);
        itemList.add(searchConditionItem);

        groupItem.put("items", itemList);
        groupList.add(groupItem);
        resultMap.put("condition", groupList);

        return resultMap;
    }


    /**
     * 获取 月历名称 id name 对应关系
     */
    public Map<String, String> getCycleNameMap() {
        // Maps each non-deleted kq_cycle_setting id to its name. Collectors.toMap throws
        // IllegalStateException if an id repeats and NullPointerException if a cyclename is null;
        // either exception fails the whole command.
        String sql = "select id,cyclename from kq_cycle_setting where (delete_type is null or  delete_type <> '1') ";
        List<Map<String, String>> dataList = DbTools.getSqlToList(sql);
        return dataList.stream().collect(Collectors.toMap(e -> e.get("id"), e -> e.get("cyclename")));
    }


}
