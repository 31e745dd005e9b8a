/*
 * Decides which toolbar buttons, and whether a delete selector, to show on the holiday-setting
 * page of one calendar. The result depends on the user's add, delete and log rights and on whether
 * the caller marks the view as a list. An empty calendarId or "0", the root id built by
 * GetCalendarSettingTreeCmd, gets an empty button list. Buttons are added to btnMenu in a fixed
 * order: new, import, init, log, then custom.
 */
package com.engine.jucailin.cmd.calendar.holidaySet;

import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.kq.bean.RightMenu;
import com.engine.kq.bean.RightMenuType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.general.Util;
import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

public class GetRightMenuWithCalendarSetCmd extends AbstractCommonCommand<Map<String, Object>> {
    public GetRightMenuWithCalendarSetCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<>();
        List<Object> rightMenuList = new ArrayList<>();
        int languageId = user.getLanguage();

        RightMenu rightMenu = null;
        String calendarId = Util.null2String(params.get("calendarId"));

        // Without a real calendar selected, the page gets no buttons at all and the rights are not
        // checked.
        if ("".equals(calendarId) || calendarId.equals("0")) {
            resultMap.put("btnMenu", rightMenuList);
            return resultMap;
        }

        // Only the exact string "true" turns on list mode; any other value or a missing one means
        // false.
        boolean isList = Util.null2String(params.get("isList")).equals("true");

        boolean canAdd = HrmUserVarify.checkUserRight("KQHolidaySetAdd:Add", user);
        boolean canDelete = HrmUserVarify.checkUserRight("KQHolidaySetDelete:Delete", user);
        boolean canLog = HrmUserVarify.checkUserRight("KQHolidaySet:Log", user);

        if (canAdd) {
            rightMenu = new RightMenu(languageId, RightMenuType.BTN_Addnew, "new", true);
            rightMenuList.add(rightMenu);
        }

        if (canAdd) {
            rightMenu = new RightMenu(languageId, RightMenuType.BTN_Import, "import", true);
            rightMenuList.add(rightMenu);
        }

        // init is offered only outside the list view, and only to users who may add.
        if (canAdd && !isList) {
            rightMenu = new RightMenu(languageId, RightMenuType.BTN_Init, "init", true);
            rightMenuList.add(rightMenu);
        }

        // In the list view, users with the delete right get buttonSelect with two entries, key "0"
        // (selected by default) and key "1". Outside the list view, buttonSelect is not put into
        // the result at all.
        if (canDelete && isList) {
            List<Map<String, Object>> menuList = new ArrayList<>();
            if (canDelete) {
                Map<String, Object> menuMap = new HashMap<>();
                menuMap.put("key", "0");
                menuMap.put("show", SystemEnv.getHtmlLabelName(32136, user.getLanguage()));
                menuMap.put("selected", true);
                menuList.add(menuMap);
                menuMap = new HashMap<>();
                menuMap.put("key", "1");
                menuMap.put("show", SystemEnv.getHtmlLabelName(19015, user.getLanguage()));
                menuList.add(menuMap);
            }
            resultMap.put("buttonSelect", menuList);
        }

        if (canLog) {
            rightMenu = new RightMenu(languageId, RightMenuType.BTN_log, "log", false);
            rightMenuList.add(rightMenu);
        }

        // The column customization button depends only on list mode, not on any right.
        if (isList) {
            rightMenu = new RightMenu(languageId, RightMenuType.BTN_COLUMN, "custom", false);
            rightMenuList.add(rightMenu);
        }

        resultMap.put("btnMenu", rightMenuList);
        return resultMap;
    }
}
