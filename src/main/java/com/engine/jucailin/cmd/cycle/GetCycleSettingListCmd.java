/*
 * Returns the paged list of cycle settings for the current user. execute builds a WeaTable over
 * kq_cycle_setting that hides rows flagged as deleted and can filter by a cyclename substring. It
 * attaches the display columns from tableFields and the row actions from getWeaTableOperates. It
 * then copies the table's data result, marked successful, into the returned map.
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
 *周期设置
 */
public class GetCycleSettingListCmd extends AbstractCommonCommand<Map<String,Object>> {

    public GetCycleSettingListCmd(Map<String, Object> params, User user){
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
        String cyclename = Util.null2String(params.get("cyclename"));


        String backFields = "a.id,a.ifdefault,a.cyclename,a.memo";

        String sqlFrom = " kq_cycle_setting a";

        // A delete_type of '1' marks a row as deleted; the explicit null test keeps rows that
        // never had the flag set, because NULL <> '1' is not true in SQL and would drop them.
        String sqlWhere = " (a.delete_type is null or  a.delete_type <> '1') ";
        if (cyclename.length() > 0) {
            // The filter text is concatenated into the SQL with each single quote doubled, as SQL
            // string literals require; for example, O'Neil becomes like '%O''Neil%'.
            sqlWhere = sqlWhere + " and a.cyclename like '%" + cyclename.replace("'", "''") + "%' ";
        }

        String pageId = PageUidFactory.getHrmPageUid("KQCycleSettingList");

        WeaTable table = new WeaTable();
        table.setPageID(pageId);
        // The UID appends the user id to the page id; for example, user 7 gets pageId + "_7".
        table.setPageUID(pageId + "_" + user.getUID());
        String pageSize = PageIdConst.getPageSize(pageId, user.getUID());
        table.setPagesize(pageSize);

        table.setBackfields(backFields);

        table.setSqlform(sqlFrom);
        table.setSqlwhere(sqlWhere);
        table.setSqlprimarykey("id");
        // Ordering by the primary key keeps row order the same from page to page.
        table.setSqlorderby("id");

        table.getColumns().addAll(tableFields());
        table.setOperates(getWeaTableOperates());
        WeaResultMsg result = new WeaResultMsg(false);
        result.putAll(table.makeDataResult());
        result.success();
        retmap.putAll(result.getResultMap());

        return retmap;
    }

    /**
     * Column headers are looked up in the user's language; id is selected but hidden, and three
     * visible columns of 20% each follow it.
     */
    private List<WeaTableColumn> tableFields() {
        return new ArrayList<WeaTableColumn>() {
            {
				add(new WeaTableColumn("id").setDisplay(WeaBoolAttr.FALSE));
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(195, user.getLanguage()), "cyclename"));//周期名称
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(149, user.getLanguage()), "ifdefault"));//是否默认
				add(new WeaTableColumn("20%", SystemEnv.getHtmlLabelName(85, user.getLanguage()), "memo"));//备注
			}
        };
    }

    /**
     * 表格操作列表
     */
    private WeaTableOperates getWeaTableOperates() {
        // Each action is labelled in the user's language and runs a client-side script function
        // named in the link text.
        WeaTableOperates weaTableOperates = new WeaTableOperates();
        weaTableOperates.setOperate(new ArrayList<WeaTableOperate>() {
            {
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(91, user.getLanguage()), "javascript:doDel()", "1"));
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(83, user.getLanguage()), "javascript:onLog()", "2"));
            }
        });
        return weaTableOperates;
    }

}
