/*
 * Builds the add/edit form for one calendar name as a single required text field "calendar_name",
 * prefilled from the kq_calendar_name row named by params "billid". DbTools.getSqlToMap reads that
 * row. An HrmFieldBean describes the field, and HrmFieldSearchConditionComInfo turns it into a
 * SearchConditionItem for the current user. The item is then nested as condition, then one group,
 * then its items list.
 */
package com.engine.jucailin.cmd.calendar;

import com.api.browser.bean.SearchConditionItem;
import com.api.hrm.bean.HrmFieldBean;
import com.api.hrm.util.HrmFieldSearchConditionComInfo;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.jucailin.enums.FieldHtmlTypeEnum;
import com.engine.jucailin.util.DbTools;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.general.Util;
import weaver.hrm.User;

/**
 * 日历设置表单: blank, or filled from the kq_calendar_name row "billid".
 */
public class GetCalendarSettingFormCmd extends AbstractCommonCommand<Map<String,Object>> {

    /**
     * Stores the request parameters and the user in the inherited fields that execute reads.
     */
    public GetCalendarSettingFormCmd(Map<String, Object> params, User user){
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        Map<String,Object> retmap = new HashMap<>();

        List<Map<String,Object>> groupList = new ArrayList<>();
        Map<String,Object> groupItem = new HashMap<>();
        List<Object> itemList = new ArrayList<>();
        HrmFieldSearchConditionComInfo hrmFieldSearchConditionComInfo = new HrmFieldSearchConditionComInfo();
        // A missing billid becomes "", so the length check below skips the query.
        String billid = Util.null2String(params.get("billid"));
        Map<String, String> dataMap = Maps.newHashMap();
        // With no billid, dataMap stays empty. An id with no row (such as "99") also gives an
        // empty map from getSqlToMap. In both cases the field value below comes out as "".
        if(billid.length() != 0) {
            dataMap = DbTools.getSqlToMap("select * from kq_calendar_name where id=?", billid);
        }
		HrmFieldBean hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("calendar_name");
		hrmFieldBean.setFieldlabel("195");//日历名称
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.INPUT.getKey());
		hrmFieldBean.setType("1");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		// null2String maps a missing column to "", so a blank form and an unknown bill look the
		// same to the client.
		hrmFieldBean.setFieldvalue(Util.null2String(dataMap.get("calendar_name")));
		SearchConditionItem searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        // Rules go on the converted item, after getSearchConditionItem, which marks the name as a
        // required string.
        searchConditionItem.setRules("required|string");
		itemList.add(searchConditionItem);

        // The nesting gives the path condition[0].items[0], which is where the tests read the
        // field's value.
        groupItem.put("items",itemList);
        groupList.add(groupItem);
        retmap.put("condition",groupList);

        return retmap;
    }
}
