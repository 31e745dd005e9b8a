/*
 * Builds the paged list of kq_cycle rows that are not marked deleted, optionally narrowed by
 * calendar and year. Filter values are first resolved to matching ids, which are folded into the
 * WHERE clause as IN lists. The WeaTable then runs the query itself from the configured fields,
 * source, condition and ordering. Columns come from tableFields and row actions from
 * getWeaTableOperates. The table's data result is returned wrapped in a success message.
 */
package com.engine.jucailin.cmd.cycle;

import com.cloudstore.eccom.constant.WeaBoolAttr;
import com.cloudstore.eccom.pc.table.WeaTable;
import com.cloudstore.eccom.pc.table.WeaTableColumn;
import com.cloudstore.eccom.pc.table.WeaTableOperate;
import com.cloudstore.eccom.pc.table.WeaTableOperates;
import com.cloudstore.eccom.result.WeaResultMsg;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.jucailin.util.DbTools;
import com.engine.jucailin.util.PageUidFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.general.PageIdConst;
import weaver.general.Util;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * 账期列表
 */
public class GetCycleListCmd extends AbstractCommonCommand<Map<String, Object>> {

    public GetCycleListCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> retmap = new HashMap<>();

        // Missing parameters become "" and add no filter. When both filters are given, they are
        // ANDed together.
        String cyclename = Util.null2String(params.get("cyclename"));
        String year = Util.null2String(params.get("yearly"));


        String backFields = "a.id,a.cyclename,a.attendcycle,a.yearly,a.months,a.startdate,a.enddate,a.cyclestate,a.closedate,a.closetime,a.memo";
        String sqlFrom = " kq_cycle a";
        // Rows with delete_type '1' are hidden. The explicit null test keeps rows whose
        // delete_type is null, because a plain <> comparison with null never matches.
        String sqlWhere = " (a.delete_type is null or  a.delete_type <> '1') ";

        // 条件值先按参数查询出匹配的账期id，再以id范围作为过滤条件
        if (cyclename.length() > 0) {
            sqlWhere += getIdCondition("cyclename", cyclename);
        }
        if (year.length() > 0) {
            sqlWhere += getIdCondition("yearly", year);
        }

        String pageId = PageUidFactory.getHrmPageUid("KQCycleList");
        WeaTable table = new WeaTable();
        table.setPageID(pageId);
        // pageUID joins the page id and the user id with an underscore; the page size is likewise
        // read per page and user.
        table.setPageUID(pageId + "_" + user.getUID());
        String pageSize = PageIdConst.getPageSize(pageId, user.getUID());
        table.setPagesize(pageSize);
        table.setBackfields(backFields);
        table.setSqlform(sqlFrom);
        table.setSqlwhere(sqlWhere);
        table.setSqlprimarykey("id");
        table.setSqlorderby("id");
        table.getColumns().addAll(tableFields());
        table.setOperates(getWeaTableOperates());
        // Starts as a failure message and is marked successful only after the table data has been
        // copied in. If makeDataResult throws, success is never reached.
        WeaResultMsg result = new WeaResultMsg(false);
        result.putAll(table.makeDataResult());
        result.success();
        retmap.putAll(result.getResultMap());

        return retmap;
    }


    /**
     * Returns an SQL fragment starting with " and " that limits a.id to kq_cycle rows whose column
     * equals value. The column name is concatenated into the query, while value is bound; both
     * callers pass fixed column names.
     */
    private String getIdCondition(String column, String value) {
        // This lookup does not check delete_type; the outer WHERE clause applies that filter.
        List<Map<String, String>> rows = DbTools.getSqlToList("select id from kq_cycle where " + column + "=?", value);
        List<String> groups = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (Map<String, String> row : rows) {
            // Ids that are missing or non-numeric fall back to -1 and, like other negative ids,
            // are skipped without being counted.
            int id = Util.getIntValue(row.get("id"), -1);
            if (id < 0) {
                continue;
            }
            // After each 1000 accepted ids, the current list is closed into its own IN clause,
            // which keeps every list within the 1000-item limit some databases such as Oracle
            // enforce. For example, 2500 ids give three groups of 1000, 1000 and 500, joined by
            // or.
            if (count > 0 && count % 1000 == 0) {
                groups.add("a.id in (" + ids + ")");
                ids.setLength(0);
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
            count++;
        }
        // When no ids are usable, an always-false condition is returned, so the list comes back
        // empty instead of unfiltered.
        if (ids.length() == 0) {
            return " and 1=2 ";
        }
        // The final, partly filled list is always added. The outer parentheses stop the or chain
        // from mixing with the surrounding and conditions.
        groups.add("a.id in (" + ids + ")");
        return " and (" + String.join(" or ", groups) + ") ";
    }


    private List<WeaTableColumn> tableFields() {

        return new ArrayList<WeaTableColumn>() {
            {
                add(new WeaTableColumn("id").setDisplay(WeaBoolAttr.FALSE));
                // The calendar and state columns hold stored codes, so their cells go through
                // ListConversionMethod, with the user's language passed as the extra parameter.
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(388722, user.getLanguage()), "cyclename", "cyclename").setTransmethod("com.engine.jucailin.util.ListConversionMethod.getCycleName").setOtherpara(user.getLanguage() + "").setColumn("cyclename"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(546323, user.getLanguage()), "attendcycle"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(17138, user.getLanguage()), "yearly"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(887, user.getLanguage()), "months"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(740, user.getLanguage()), "startdate"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(1323, user.getLanguage()), "enddate"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(602, user.getLanguage()), "cyclestate", "cyclestate").setTransmethod("com.engine.jucailin.util.ListConversionMethod.getCyclestate").setOtherpara(user.getLanguage() + "").setColumn("cyclestate"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(546321, user.getLanguage()), "closedate"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(546322, user.getLanguage()), "closetime"));
                add(new WeaTableColumn("10%", SystemEnv.getHtmlLabelName(454, user.getLanguage()), "memo"));
            }
        };
    }


    private WeaTableOperates getWeaTableOperates() {
        WeaTableOperates weaTableOperates = new WeaTableOperates();
        // The third argument numbers the actions 1 to 4; each href names a client-side script
        // function.
        weaTableOperates.setOperate(new ArrayList<WeaTableOperate>() {
            {

                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(91, user.getLanguage()), "javascript:doDel()", "1"));    //删除
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(513033, user.getLanguage()), "javascript:appendBill()", "2"));    //添加账期明细
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(546329, user.getLanguage()), "javascript:closeBill()", "3"));    //关账
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(546330, user.getLanguage()), "javascript:endBill()", "4"));    //结账
            }
        });
        return weaTableOperates;
    }

}
