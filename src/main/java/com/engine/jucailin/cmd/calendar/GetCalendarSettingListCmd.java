/*
 * Builds the paged calendar list for the host's WeaTable component. Each kq_calendar_name row
 * appears with a hidden id and its name across the full width, and every row offers two
 * operations. execute configures the table's SQL pieces and takes the columns from tableFields and
 * the row actions from getWeaTableOperates. It then lets makeDataResult produce the data, wraps
 * that in a successful WeaResultMsg and copies the result map into the response.
 */
package com.engine.jucailin.cmd.calendar;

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
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * 日历设置列表
 */
public class GetCalendarSettingListCmd extends AbstractCommonCommand<Map<String,Object>> {

    public GetCalendarSettingListCmd(Map<String, Object> params, User user){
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

        // One page id for this list. The page UID below appends the user id, and the page size is
        // looked up for the pair of page id and user id.
        String pageId = PageUidFactory.getHrmPageUid("KQCalendarSettingList");

        WeaTable table = new WeaTable();
        table.setPageID(pageId);
        table.setPageUID(pageId + "_" + user.getUID());
        table.setPagesize(PageIdConst.getPageSize(pageId, user.getUID()));

        // The table assembles its query from these pieces. With where 1=1 every calendar is
        // listed, and ordering by id gives 默认日历 before 工厂日历 for ids 1 and 2.
        table.setBackfields("a.id,a.calendar_name");
        table.setSqlform(" kq_calendar_name a");
        table.setSqlwhere(" 1=1 ");
        // The primary key names the column the table uses to tell rows apart; it must be one of
        // the back fields above.
        table.setSqlprimarykey("id");
        table.setSqlorderby("id");

        table.getColumns().addAll(tableFields());
        table.setOperates(getWeaTableOperates());
        // The message starts as failed and is switched to success only after makeDataResult has
        // returned and its entries are copied in.
        WeaResultMsg result = new WeaResultMsg(false);
        result.putAll(table.makeDataResult());
        result.success();
        retmap.putAll(result.getResultMap());

        return retmap;
    }

    /**
     * The double-brace initializer is an anonymous ArrayList subclass that keeps a reference to
     * this command, so it can read user for the label language.
     */
    private List<WeaTableColumn> tableFields() {
        return new ArrayList<WeaTableColumn>() {
            {
				// The id column is fetched but hidden, so each row carries its id to the client
				// without showing it.
				add(new WeaTableColumn("id").setDisplay(WeaBoolAttr.FALSE));
				add(new WeaTableColumn("100%", SystemEnv.getHtmlLabelName(195, user.getLanguage()), "calendar_name"));//日历名称
			}
        };
    }

    private WeaTableOperates getWeaTableOperates() {
        WeaTableOperates weaTableOperates = new WeaTableOperates();
        weaTableOperates.setOperate(new ArrayList<WeaTableOperate>() {
            {
                // Each operation has a label resolved in the user's language, a javascript href
                // the client runs and an index string ("1", "2") as its third argument.
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(91, user.getLanguage()), "javascript:doDel()", "1"));
                add(new WeaTableOperate(SystemEnv.getHtmlLabelName(83, user.getLanguage()), "javascript:onLog()", "2"));
            }
        });
        return weaTableOperates;
    }

}
