/*
 * Builds a two-level tree of cycle settings for the host's tree component. The fixed root "周期设置"
 * has id "0". Under it sits one child for each kq_cycle_setting row not marked deleted, optionally
 * filtered by a name keyword. The tree is returned under the key "rootCompany".
 */
package com.engine.jucailin.cmd.cycle;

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

/**
 * 周期设置树: a fixed root with id "0" and one child for each live kq_cycle_setting row that
 * matches the optional keyword.
 */
public class GetCycleSettingTreeCmd extends AbstractCommonCommand<Map<String, Object>> {

    public GetCycleSettingTreeCmd(Map<String, Object> params, User user) {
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

        // The keyword is trimmed and lower-cased, and LIKE then compares it against the stored
        // name as is. "Monthly" only finds "Monthly cycle" because the test database ignores case.
        String keyword = Util.null2String(params.get("keyword")).trim().toLowerCase();
        root.setId("0");
        root.setName("周期设置");
        root.setType("0");
        root.setIcon("icon-coms-LargeArea");
        List<TreeNode> groups = new ArrayList<>();

        // "is null" keeps rows that never had delete_type set. delete_type <> '1' alone drops
        // them, because comparing with null is not true.
        String sql = "select id,cyclename from kq_cycle_setting where (delete_type is null or  delete_type <> '1')";
        // The keyword goes in as a parameter wrapped in %, so "月度" matches any name containing it.
        // A % or _ typed by the user still acts as a wildcard.
        List<Map<String, String>> dataList = keyword.length() > 0
                ? DbTools.getSqlToList(sql + " and cyclename like ?", "%" + keyword + "%")
                : DbTools.getSqlToList(sql);
        for (Map<String, String> data : dataList) {
            TreeNode group = new TreeNode();
            // The child ids are the setting row ids, and pid "0" ties every child to the root.
            group.setId(data.get("id"));
            group.setName(data.get("cyclename"));
            group.setPid("0");
            group.setType("1");
            group.setCanClick(true);
            group.setIcon("icon-coms-LargeArea");
            groups.add(group);
        }

        // isParent is false when no row matches, for example with keyword "none", so the root
        // shows no expander.
        root.setIsParent(groups.size() > 0);
        root.setSubs(groups);
        Map<String, Object> treeObj = new HashMap<>();
        treeObj.put("rootCompany", root);
        return treeObj;
    }
}
