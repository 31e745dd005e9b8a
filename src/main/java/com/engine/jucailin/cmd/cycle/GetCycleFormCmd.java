/*
 * Builds the form definition used to view, edit or create one kq_cycle row. When the billid
 * parameter matches a row, that row's columns prefill the fields; otherwise every field starts
 * empty. Each field is described by a fresh HrmFieldBean, which HrmFieldSearchConditionComInfo
 * turns into a SearchConditionItem for the current user. The item is then given its validation
 * rules and appended to a single items list, in display order. The month-calendar field also looks
 * up its kq_cycle_setting name so the browser can show it. The result has the shape {condition:
 * [{items: [...]}]}, with exactly one group.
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
 * 账期表单
 */
public class GetCycleFormCmd extends AbstractCommonCommand<Map<String, Object>> {

    /**
     * Stores the request parameters and user in inherited fields; execute reads only billid from
     * params and passes user to every item conversion.
     */
    public GetCycleFormCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        // Returns null, so this command supplies no business-log context.
        return null;
    }


    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> retmap = new HashMap<>();

        // groupItem and groupList stay empty until every item has been built, and are filled at
        // the very end.
        List<Map<String, Object>> groupList = new ArrayList<Map<String, Object>>();
        Map<String, Object> groupItem = new HashMap<String, Object>();
        List<SearchConditionOption> optionsList = new ArrayList<SearchConditionOption>();
        List<Object> itemList = new ArrayList<>();

        // One converter instance builds every item below.
        HrmFieldSearchConditionComInfo hrmFieldSearchConditionComInfo = new HrmFieldSearchConditionComInfo();

        SearchConditionItem searchConditionItem = null;
        // A missing billid becomes an empty string through null2String, which takes the new-record
        // path.
        String billid = Util.null2String(params.get("billid"));
        // Turns true only when billid is non-empty and the lookup returns at least one column. For
        // example, billid "7" with no row 7 leaves it false, and the form opens empty like a new
        // record.
        boolean hasFieldvalue = false;          //是否有值
        Map<String, String> dataMap = Maps.newHashMap();
        if (billid.length() != 0) {
            // Reads the whole row by id with a bound parameter. When billid is empty, dataMap
            // stays the empty map created above.
            dataMap = DbTools.getSqlToMap("select * from kq_cycle where id=?", billid);
            if (dataMap.size() > 0) {
                hasFieldvalue = true;
            }
        }

        HrmFieldBean hrmFieldBean = null;


        //组织范围
        hrmFieldBean = new HrmFieldBean();
        // Every block below follows the same steps: configure a new bean, convert it, set rules,
        // then append. Items appear in the form in the order they are appended.
        hrmFieldBean.setFieldname("organzation");
        hrmFieldBean.setFieldlabel("17868");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        hrmFieldBean.setType("164");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        // Each field name doubles as the kq_cycle column read from dataMap, so renaming a field
        // also changes which column prefills it.
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("organzation")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        // Fields given "required|string" carry that rule; fields given an empty string carry no
        // rule at all.
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);


        //月历名称
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("cyclename");
        hrmFieldBean.setFieldlabel("388722");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        // The stored cyclename value is used below as the id of a kq_cycle_setting row, not as a
        // display name.
        hrmFieldBean.setType("cycleset");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("cyclename")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        //新建账期 选择月历 显示月历名称
        List<Map<String, Object>> replaceDatas = new ArrayList<>();
        // datas gets its id before the name lookup, but is added to replaceDatas only once a name
        // is found. replaceDatas therefore holds zero or one entry.
        Map<String, Object> datas = new HashMap<>();
        //查看或编辑账期 单据已经选择月历 显示所选择的月历名称
        if (hasFieldvalue && !Util.null2String(dataMap.get("cyclename")).equals("")) {
            datas.put("id", dataMap.get("cyclename"));
            String sql = "select id,cyclename from kq_cycle_setting where (delete_type is null or  delete_type <> '1') and id=?";
            List<Map<String, String>> dataList = DbTools.getSqlToList(sql, dataMap.get("cyclename"));
            // A setting that is deleted or gone finds no row, and no name is shown.
            if (!dataList.isEmpty()) {
                datas.put("name", dataList.get(0).get("cyclename"));
                replaceDatas.add(datas);
            }
        }
        // Called on every path; for a new record or an unmatched id the list is empty.
        searchConditionItem.getBrowserConditionParam().setReplaceDatas(replaceDatas);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);


        //账期名称(考勤周期)
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("attendcycle");
        hrmFieldBean.setFieldlabel("546323");
        // A plain input rather than a browser, prefilled with the raw attendcycle column text.
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.INPUT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("attendcycle")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);
        //年度
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("yearly");
        hrmFieldBean.setFieldlabel("17138");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.INPUT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("yearly")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);
        //月份
        hrmFieldBean = new HrmFieldBean();
        // months is prefilled with the raw column text; no parsing or range check happens here.
        hrmFieldBean.setFieldname("months");
        hrmFieldBean.setFieldlabel("887");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.INPUT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("months")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);
        //开始日期
        hrmFieldBean = new HrmFieldBean();
        // startdate and enddate use the same browser type, and nothing in this command checks that
        // the end date follows the start date.
        hrmFieldBean.setFieldname("startdate");
        hrmFieldBean.setFieldlabel("740");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        hrmFieldBean.setType("2");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("startdate")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);
        //结束日期
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("enddate");
        hrmFieldBean.setFieldlabel("1323");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        hrmFieldBean.setType("2");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("enddate")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("required|string");
        itemList.add(searchConditionItem);
        //账期状态
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("cyclestate");
        hrmFieldBean.setFieldlabel("602");
        // A select field; its value is matched against the option keys set below.
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.SELECT.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("cyclestate")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        optionsList = new ArrayList<>();
        // Keys "0", "1" and "2" are the strings compared with the prefilled cyclestate. The true
        // argument flags key "0" as the default selection.
        optionsList.add(new SearchConditionOption("0", "待关账", true));
        optionsList.add(new SearchConditionOption("1", "已关账"));
        optionsList.add(new SearchConditionOption("2", "已结账"));
        searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);
        //关账日期
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("closedate");
        hrmFieldBean.setFieldlabel("546321");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        hrmFieldBean.setType("2");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("closedate")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);
        //关账时间
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("closetime");
        hrmFieldBean.setFieldlabel("546322");
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.BROWSER.getKey());
        hrmFieldBean.setType("19");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(3);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("closetime")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setOptions(optionsList);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);
        //备注
        hrmFieldBean = new HrmFieldBean();
        hrmFieldBean.setFieldname("memo");
        hrmFieldBean.setFieldlabel("454");
        // A textarea; a null memo becomes an empty string, and any other text is passed through
        // unchanged.
        hrmFieldBean.setFieldhtmltype(FieldHtmlTypeEnum.TEXTAREA.getKey());
        hrmFieldBean.setType("1");
        hrmFieldBean.setIsFormField(true);
        hrmFieldBean.setViewAttr(2);
        hrmFieldBean.setFieldvalue(hasFieldvalue ? Util.null2String(dataMap.get("memo")) : "");
        searchConditionItem = hrmFieldSearchConditionComInfo.getSearchConditionItem(hrmFieldBean, user);
        searchConditionItem.setRules("");
        itemList.add(searchConditionItem);

        // The accumulated items are attached only here, so all fields land in one group under the
        // condition key.
        groupItem.put("items", itemList);
        groupList.add(groupItem);
        retmap.put("condition", groupList);

        return retmap;
    }

}
