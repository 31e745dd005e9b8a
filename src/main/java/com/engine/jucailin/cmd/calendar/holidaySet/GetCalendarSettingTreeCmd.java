/*
 * Builds a two-level tree for picking a calendar: a fixed root with id "0" and one child per row
 * of kq_calendar_name, optionally filtered by a name keyword. The tree is returned under the key
 * rootCompany.
 */
package com.engine.jucailin.cmd.calendar.holidaySet;

import com.api.hrm.bean.TreeNode;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.jucailin.util.DbTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.general.Util;
import weaver.hrm.User;

public class GetCalendarSettingTreeCmd extends AbstractCommonCommand<Map<String, Object>> {

    public GetCalendarSettingTreeCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        TreeNode root = new TreeNode();

        // Trimmed first, so a keyword of only spaces counts as empty and applies no filter.
        String keyword = Util.null2String(params.get("keyword")).trim().toLowerCase();
        root.setId("0");
        root.setName("日历设置");
        root.setType("0");
        root.setIcon("icon-coms-LargeArea");
        List<TreeNode> groups = new ArrayList<>();

        // The where 1=1 lets the optional condition be added with a plain "and".
        String sql = "select id,calendar_name from kq_calendar_name where 1=1";

        if (keyword.length() > 0) {
            // The keyword is passed as a parameter, so no character of it can alter the SQL.
            sql += " and calendar_name like ? ";
        }

        // Wraps the keyword in % so that it matches anywhere in the name; for example, "ab"
        // becomes "%ab%".
        List<Map<String, String>> dataList = keyword.length() > 0 ? DbTools.getSqlToList(sql, "%" + keyword + "%") : DbTools.getSqlToList(sql);
        for (Map<String, String> data : dataList) {
            TreeNode group = new TreeNode();
            group.setId(data.get("id"));
            group.setName(data.get("calendar_name"));
            // Each calendar node points at the root through pid "0", and each one can be clicked.
            group.setPid("0");
            group.setType("1");
            group.setCanClick(true);
            group.setIcon("icon-coms-LargeArea");
            groups.add(group);
        }

        // The root is marked as a parent only when at least one calendar was found.
        root.setIsParent(groups.size() > 0);
        root.setSubs(groups);
        Map<String, Object> treeObj = new HashMap<>();
        treeObj.put("rootCompany", root);
        return treeObj;
    }
}
