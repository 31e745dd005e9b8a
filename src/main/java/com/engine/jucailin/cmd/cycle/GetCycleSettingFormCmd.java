/*
 * Builds the edit form for one cycle setting. execute reads an optional billid from params and
 * loads that row of kq_cycle_setting through DbTools. It turns five field definitions into
 * SearchConditionItem objects via HrmFieldSearchConditionComInfo for the current user. Each field
 * is prefilled from the loaded row only when the row was found, and otherwise gets an empty
 * string, so one command serves both new and existing records. All items are returned as one group
 * under the key "condition".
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
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.general.Util;
import weaver.hrm.User;

/**
 *周期设置
 */
public class GetCycleSettingFormCmd extends AbstractCommonCommand<Map<String,Object>> {

    /**
     * Stores the request parameters and user in the inherited fields that execute reads; params
     * must not be null, since execute calls params.get on it directly.
     */
    public GetCycleSettingFormCmd(Map<String, Object> params, User user){
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        // No business log context is supplied, since this command only reads data to build a form.
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        Map<String,Object> retmap = new HashMap<>();

        List<Map<String,Object>> groupList = new ArrayList<>();
        Map<String,Object> groupItem = new HashMap<>();
        // One empty option list is created here and the same instance is set on every item below,
        // so none of these fields receives any choices.
        List<SearchConditionOption> optionsList = new ArrayList<>();
        List<Object> itemList = new ArrayList<>();
        //条件过滤
        HrmFieldSearchConditionComInfo hrmFieldSearchConditionComInfo = new HrmFieldSearchConditionComInfo();
        SearchConditionItem searchConditionItem = null;
        // Util.null2String turns a missing billid into an empty string, which skips the lookup and
        // leaves every field blank, as for a new record.
        String billid = Util.null2String(params.get("billid"));
        boolean hasFieldvalue = false;
        Map<String, String> dataMap = Maps.newHashMap();
        if(billid.length() != 0) {
            // The id is bound as a query parameter; a result with no entries leaves hasFieldvalue
            // false, so every field below falls back to an empty value.
            dataMap = DbTools.getSqlToMap("select * from kq_cycle_setting where id=?", billid);
            if(dataMap.size() > 0) {
                hasFieldvalue = true;
            }
        }
		// The same bean and item variables are reused for each field, but every block creates a
		// fresh HrmFieldBean, so no setting carries over from the previous field.
		HrmFieldBean hrmFieldBean = null;
		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("organzation");
		hrmFieldBean.setFieldlabel("17868");//分部
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
		hrmFieldBean.setType("164");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		// The map keys are the table's column names, so a row whose organzation column holds "12"
		// prefills this field with "12"; a null column becomes an empty string.
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("organzation")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
		searchConditionItem.setOptions(optionsList);
        // Marked as required; attendance_organization below gets no rules, which makes it the only
        // optional field in this form.
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);

        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("attendance_organization");
        hrmFieldBean.setFieldlabel("511548");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.TEXTAREA.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);

        hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("attendance_organization")):"");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setOptions(optionsList);
        itemList.add(searchConditionItem);

		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("cyclename");
		hrmFieldBean.setFieldlabel("388722");//周期名称
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.INPUT.getKey());
		hrmFieldBean.setType("1");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("cyclename")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
		searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("required|string");
		itemList.add(searchConditionItem);

		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("ifdefault");
		hrmFieldBean.setFieldlabel("149");//是否默认
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.CHECKBOX.getKey());
		hrmFieldBean.setType("1");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(2);
		// The checkbox is prefilled with whatever string the ifdefault column holds, with no
		// conversion here.
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("ifdefault")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
		searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("required|string");
		itemList.add(searchConditionItem);

		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("memo");
		hrmFieldBean.setFieldlabel("85");//备注
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.TEXTAREA.getKey());
		hrmFieldBean.setType("1");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(2);
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("memo")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
		searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("required|string");
		itemList.add(searchConditionItem);

        // The order in which items were added is the order in which the fields are returned.
        groupItem.put("items",itemList);
        groupList.add(groupItem);
        retmap.put("condition",groupList);

        return retmap;
    }
}
