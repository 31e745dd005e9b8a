/*
 * Returns the paged list of cycle detail rows from kq_cycle_dt1 for the current user, built the
 * same way as the cycle setting list. Deleted rows are hidden, an optional department parameter
 * narrows the result, and the table's columns and row actions go into the returned map. The
 * department and cyclestate columns name ListConversionMethod methods as transforms and pass them
 * the user's language.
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
 *周期设置明细
 */
public class GetCycledetailListCmd extends AbstractCommonCommand<Map<String,Object>> {

    public GetCycledetailListCmd(Map<String, Object> params, User user){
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
        // A missing department becomes an empty string, which leaves the department filter off.
        String department = Util.null2String(params.get("department"));


        String backFields = "a.id,a.cyclestate,a.memo,a.close_date,a.close_time,a.department";

        String sqlFrom = " kq_cycle_dt1 a";

        // Same soft-delete filter as the settings list: a null delete_type counts as not deleted.
        String sqlWhere = " (a.delete_type is null or  a.delete_type <> '1') ";
        if (department.length() > 0) {
            // The value is converted with Util.getIntValue before concatenation, so only an
            // integer reaches the SQL; for example, department "23" appends and a.department = 23.
            sqlWhere = sqlWhere + " and a.department = " + Util.getIntValue(department);
        }

        // A page key different from the settings list keeps this table's page size setting
        // separate.
        String pageId = PageUidFactory.getHrmPageUid("KQCycledetailList");

        WeaTable table = new WeaTable();
        table.setPageID(pageId);
        table.setPageUID(pageId + "_" + user.getUID());
        // The page size is looked up by page id and user id, so each user can have their own size
        // for this list.
        String pageSize = PageIdConst.getPageSize(pageId, user.getUID());
        table.setPagesize(pageSize);

        table.setBackfields(backFields);

        table.setSqlform(sqlFrom);
        table.setSqlwhere(sqlWhere);
        table.setSqlprimarykey("id");
        table.setSqlorderby("id");

        table.getColumns().addAll(tableFields());
        table.setOperates(getWeaTableOperates());
        WeaResultMsg result = new WeaResultMsg(false);
        result.putAll(table.makeDataResult());
        result.success();
        retmap.putAll(result.getResultMap());

        return retmap;
    }

    private List<WeaTableColumn> tableFields() {
        return new ArrayList<WeaTableColumn>() {
            {
				// Five visible columns of 20% each follow the hidden id column.
				add(new WeaTableColumn("id").setDisplay(WeaBoolAttr.FALSE));
				// setTransmethod names a static method by its full class path, and setOtherpara
				// passes the user's language id as a string argument to it.
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(546320, user.getLanguage()), "department",
                        "department").setTransmethod("com.engine.jucailin.util.ListConversionMethod.getDepartMentName").setOtherpara(user.getLanguage()+"").setColumn("department"));//部门
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(602, user.getLanguage()), "cyclestate",
                        "cyclestate").setTransmethod("com.engine.jucailin.util.ListConversionMethod.getCycledetailstate").setOtherpara(user.getLanguage()+"").setColumn("cyclestate"));//考勤状态
				// close_date and close_time have no transform, so their stored values are shown as
				// they are.
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(546321, user.getLanguage()), "close_date"));//关账日期
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(546322, user.getLanguage()), "close_time"));//关账时段
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(85, user.getLanguage()), "memo"));//备注
			}
        };
    }

    /**
     * Offers a third action, doEdit, in addition to the delete and log actions that the settings
     * list also has.
     */
    private WeaTableOperates getWeaTableOperates() {
        WeaTableOperates weaTableOperates = new WeaTableOperates();
        weaTableOperates.setOperate(new ArrayList<WeaTableOperate>() {
            {
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(91, user.getLanguage()), "javascript:doDel()", "1"));
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(83, user.getLanguage()), "javascript:onLog()", "2"));
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(93, user.getLanguage()), "javascript:doEdit()", "3"));
            }
        });
        return weaTableOperates;
    }

}
