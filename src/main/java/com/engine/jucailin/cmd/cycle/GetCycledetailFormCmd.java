/*
 * Builds the edit form for one cycle detail row, loaded by billid from kq_cycle_dt1, following the
 * same pattern as the cycle setting form. Each field becomes a SearchConditionItem through
 * HrmFieldSearchConditionComInfo and is prefilled only when the row exists. Unlike that form, only
 * the cyclestate select receives options. The memo field has an empty rules string, while the
 * other four are required. The items are returned as a single group under "condition".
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
 *周期设置明细
 */
public class GetCycledetailFormCmd extends AbstractCommonCommand<Map<String,Object>> {

    /**
     * Keeps params and user for execute; params must be non-null, since billid is read from it
     * directly.
     */
    public GetCycledetailFormCmd(Map<String, Object> params, User user){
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
        // Created empty and filled only in the cyclestate block; the other items never have this
        // list attached.
        List<SearchConditionOption> optionsList = new ArrayList<>();
        List<Object> itemList = new ArrayList<>();
        //条件过滤
        HrmFieldSearchConditionComInfo hrmFieldSearchConditionComInfo = new HrmFieldSearchConditionComInfo();
        SearchConditionItem searchConditionItem = null;
        // An absent or empty billid skips the query, so every field starts blank.
        String billid = Util.null2String(params.get("billid"));
        boolean hasFieldvalue = false;
        Map<String, String> dataMap = Maps.newHashMap();
        if(billid.length() != 0) {
            // Same lookup as the setting form but against kq_cycle_dt1, with the id bound as a
            // parameter; an empty result leaves hasFieldvalue false.
            dataMap = DbTools.getSqlToMap("select * from kq_cycle_dt1 where id=?", billid);
            if(dataMap.size() > 0) {
                hasFieldvalue = true;
            }
        }
		HrmFieldBean hrmFieldBean = null;
		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("department");
		hrmFieldBean.setFieldlabel("546320");//部门
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
		hrmFieldBean.setType("4");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("department")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);

        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("cyclestate");
        hrmFieldBean.setFieldlabel("602");//考勤状态
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.SELECT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        // The stored cyclestate string is used as the initial value; for a new record it is empty.
        hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("cyclestate")):"");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        // Options are added after the item is built and then attached; the keys "0" and "1" pair
        // with the two labels, and only the first option is built with the extra true argument.
        optionsList.add(new SearchConditionOption("0", "开账",true));
        optionsList.add(new SearchConditionOption("1", "关账"));
        searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);

		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("close_date");
		hrmFieldBean.setFieldlabel("546321");//关账日期
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
		hrmFieldBean.setType("2");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		// As with the other fields, a row that lacks close_date or holds null there yields an
		// empty string, not null.
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("close_date")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);

		hrmFieldBean = new HrmFieldBean();
		hrmFieldBean.setFieldname("close_time");
		hrmFieldBean.setFieldlabel("546322");//关账时段
		hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
		hrmFieldBean.setType("19");
		hrmFieldBean.setIsFormField(true);
		hrmFieldBean.setViewAttr(3);
		hrmFieldBean.setFieldvalue(hasFieldvalue?Util.null2String(dataMap.get("close_time")):"");
		searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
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
        // An empty rules string leaves memo as the one field here without required validation.
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);

        // The five items keep the order in which they were added above.
        groupItem.put("items",itemList);
        groupList.add(groupItem);
        retmap.put("condition",groupList);

        return retmap;
    }
}
