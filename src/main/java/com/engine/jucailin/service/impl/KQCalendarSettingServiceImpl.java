package com.engine.jucailin.service.impl;

import com.engine.core.impl.Service;
import com.engine.jucailin.cmd.calendar.GetCalendarSettingFormCmd;
import com.engine.jucailin.cmd.calendar.GetCalendarSettingListCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.GetCalendarSettingTreeCmd;
import com.engine.jucailin.service.KQCalendarSettingService;

import java.util.Map;

/**
 * 日历设置
 */
public class KQCalendarSettingServiceImpl extends Service implements KQCalendarSettingService{

    /**
     * commandExecutor and user come from the Service base class. Each method wraps one command
     * built from the caller's params and that user.
     */
    @Override
    public Map<String, Object> getCalendarSettingList(Map<String, Object> params) {
        return commandExecutor.execute(new GetCalendarSettingListCmd(params, user));
    }

    @Override
    public Map<String, Object> getCalendarSettingForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetCalendarSettingFormCmd(params, user));
    }

    @Override
    public Map<String, Object> getCalendarSettingTree(Map<String, Object> params) {
        // The tree command comes from the holidaySet subpackage, unlike the other two commands.
        return commandExecutor.execute(new GetCalendarSettingTreeCmd(params, user));
    }
}
